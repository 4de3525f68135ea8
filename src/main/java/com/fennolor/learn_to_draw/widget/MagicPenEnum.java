/*
 * Lists the five magic-pen stamps, tying each to a view id, two drawables, a brush class name and
 * an umengId string key. Callers read these through getters. getAll returns a new array in
 * declaration order on each call, so changing that array leaves the enum untouched.
 */
package com.fennolor.learn_to_draw.widget;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.brush.Car;
import com.fennolor.learn_to_draw.brush.Flower;
import com.fennolor.learn_to_draw.brush.Heart;
import com.fennolor.learn_to_draw.brush.IceCream;
import com.fennolor.learn_to_draw.brush.Star;

public enum MagicPenEnum {

    /**
     * Arguments, in order: view id, drawable, the matching _click drawable, brush class name and
     * umengId key.
     */
    Car(R.id.magic_car, R.drawable.ic_car_draw, R.drawable.ic_car_draw_click, Car.class.getName(), "magic_car"),
    Ice_Cream(R.id.magic_ice_cream, R.drawable.ic_icecream_draw, R.drawable.ic_icecream_draw_click, IceCream.class.getName(), "magic_ice_cream"),
    Star(R.id.magic_star, R.drawable.ic_star_draw, R.drawable.ic_star_draw_click, Star.class.getName(), "magic_star"),
    Flower(R.id.magic_flower, R.drawable.ic_flower_draw, R.drawable.ic_flower_draw_click, Flower.class.getName(), "magic_flower"),
    Heart(R.id.magic_heart, R.drawable.ic_heart_draw, R.drawable.ic_heart_draw_click, Heart.class.getName(), "magic_heart");

    private MagicPenEnum(int id, int resId, int disableResId, String clsName, String umengId) {
        this.id = id;
        this.resId = resId;
        this.disableResId = disableResId;
        this.clsName = clsName;
        this.umengId = umengId;
    }

    private int id;

    private int resId;

    private int disableResId;

    private String clsName;

    private String umengId;

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public String getClsName() {
        return clsName;
    }

    public static MagicPenEnum[] getAll() {
        return new MagicPenEnum[]{Car, Ice_Cream, Star, Flower, Heart};
    }


    public int getDisableResId() {
        return disableResId;
    }

    public String getUmengId() {
        return umengId;
    }
}
