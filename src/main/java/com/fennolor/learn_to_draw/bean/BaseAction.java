/*
 * A plain holder filled through setters. Points are added in place through the live list that
 * getPoints returns, and that list is never replaced.
 */
package com.fennolor.learn_to_draw.bean;

import java.util.ArrayList;
import java.util.List;

/** One stroke: its points, the brush class that draws it, its radius and colour. */
public class BaseAction {
    private final List<Point> points = new ArrayList<>();
    private String brushName;
    private float radius;
    private int color;

    public List<Point> getPoints() {
        return points;
    }

    public void setBrushName(String brushName) {
        this.brushName = brushName;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Takes an int but stores a float, so getRadius returns a whole number when the radius was set
     * here.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
