/*
 * Describes each drawing tool by a numeric id from 1 to 8, a brush class name, four drawables and
 * an umengId string key. Tools are looked up by id or by constant name, and each lookup returns
 * null when nothing matches. Bucket has no brush class, and Eraser has only its first drawable,
 * with the other three 0. clsName can be reassigned at run time, which changes it for every user
 * of the constant.
 */
package com.fennolor.learn_to_draw.widget;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.brush.Car;
import com.fennolor.learn_to_draw.brush.ChuSeXian;
import com.fennolor.learn_to_draw.brush.Crayon;
import com.fennolor.learn_to_draw.brush.Eraser;
import com.fennolor.learn_to_draw.brush.Fluorescence;
import com.fennolor.learn_to_draw.brush.Marker;
import com.fennolor.learn_to_draw.brush.Pencil;

public enum PenEnum {
    Pencil_Line(1, ChuSeXian.class.getName(), R.drawable.pencil_bottom, R.drawable.pencil_color, R.drawable.pencil_top, R.drawable.pencil, "pen_pencil"),
    Pencil(2, Pencil.class.getName(), R.drawable.pencil_bottom, R.drawable.pencil_color, R.drawable.pencil_top, R.drawable.pencil, "pencil_color"),
    Fluorescence(3, Fluorescence.class.getName(), R.drawable.fluorescence_bottom, R.drawable.fluorescence_color, R.drawable.fluorescence_top, R.drawable.pencil, "fluorescence"),
    Marker(4, Marker.class.getName(), R.drawable.marker_bottom, R.drawable.marker_color, R.drawable.marker_top, R.drawable.marker, "marker"),
    Crayon(5, Crayon.class.getName(), R.drawable.crayon_bottom, R.drawable.crayon_color, R.drawable.crayon_top, R.drawable.crayon, "crayon"),
    Bucket(6, null, R.drawable.bucket_bottom, R.drawable.bucket_color, R.drawable.bucket_top, R.drawable.bucket, "bucket"),
    Eraser(7, Eraser.class.getName(), R.drawable.eraser, 0, 0, 0, "eraser"),
    /**
     * Magic_Pen starts on the Car brush; setClsName can switch it to another class name.
     */
    Magic_Pen(8, Car.class.getName(), R.drawable.magicpen_bottom, R.drawable.magicpen_color, R.drawable.magicpen_top, R.drawable.magicpen, "magic_pen");

    private PenEnum(int id, String clsName, int bottomResId, int colorResId, int topResId, int colorfulResId, String umengId) {
        this.id = id;
        this.clsName = clsName;
        this.bottomResId = bottomResId;
        this.colorResId = colorResId;
        this.topResId = topResId;
        this.colorfulResId = colorfulResId;
        this.umengId = umengId;
    }


    /**
     * Linear search over values(), which builds a new array on each call; an id outside 1..8, such
     * as 0, returns null.
     */
    public static PenEnum getPenEnum(int id) {
        for (int i = 0; i < PenEnum.values().length; i++) {
            if (id == PenEnum.values()[i].getId()) {
                return PenEnum.values()[i];
            }
        }
        return null;
    }

    private int id;

    private String clsName;

    private int bottomResId;

    private int colorResId;

    private int topResId;

    private int colorfulResId;

    private String umengId;


    public static PenEnum[] getAll() {
        return new PenEnum[]{Pencil_Line, Pencil, Fluorescence, Marker, Crayon, Bucket, Eraser, Magic_Pen};
    }

    /**
     * Matches the constant name exactly and case-sensitively: "Pencil" gives Pencil, "pencil"
     * gives null. A null name is not caught, because Enum.valueOf throws NullPointerException for
     * it.
     */
    public static PenEnum getPenEnum(String name) {
        try {
            return PenEnum.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getClsName() {
        return clsName;
    }

    public int getBottomResId() {
        return bottomResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getTopResId() {
        return topResId;
    }

    public int getColorfulResId() {
        return colorfulResId;
    }

    /**
     * Each enum constant is a single shared instance, so this change is seen process-wide until it
     * is set again.
     */
    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public String getUmengId() {
        return umengId;
    }
}
