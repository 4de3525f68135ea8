/*
 * Holds one drawing entry: its number, a resource string and whether it is free. getSvg copies
 * these into a new SvgEntity, encoding the free flag as 1 or 0.
 */
package com.fennolor.learn_to_draw.bean;

import app.ads.SvgEntity;

public class Svg {

    private boolean free;
    private int num;
    private String res;

    public int getNum() {
        return num;
    }

    public String getRes() {
        return res;
    }

    /**
     * Each call builds a fresh SvgEntity, so changes to the result do not affect this object.
     */
    public SvgEntity getSvg() {
        SvgEntity entity = new SvgEntity();
        entity.setFree(isFree() ? 1 : 0);
        entity.setNumber(num);
        entity.setPath(res);
        return entity;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
