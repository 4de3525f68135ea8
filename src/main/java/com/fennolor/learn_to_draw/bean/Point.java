/*
 * Each point records its creation time from the uptime clock, which wall-clock changes do not
 * affect, so velocityFrom measures real time elapsed between two points.
 */
package com.fennolor.learn_to_draw.bean;

import android.os.SystemClock;

/**
 * A touch point of a stroke with the time it was made; a point whose x + y is 0 marks the finger
 * leaving the screen.
 */
public class Point {
    private float x;
    private float y;
    /**
     * Taken when the Point object is built, not from the MotionEvent's timestamp.
     */
    private final long time = SystemClock.uptimeMillis();

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** Speed from the previous point in px per ms; 0 without a previous point or elapsed time. */
    public float velocityFrom(Point prev) {
        if (prev == null || time <= prev.time) {
            return 0;
        }
        // Example: 30 px right and 40 px down over 10 ms gives a distance of 50, and 50 / 10 = 5
        // px per ms.
        return (float) Math.hypot(x - prev.x, y - prev.y) / (time - prev.time);
    }
}
