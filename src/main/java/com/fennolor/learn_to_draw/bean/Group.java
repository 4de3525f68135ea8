/*
 * getCategory copies name and title into a new entity on each call. getSvgs returns the stored
 * list itself, which is null until it is filled.
 */
package com.fennolor.learn_to_draw.bean;

import app.ads.CategoryEntity;

import java.util.List;

/**
 * One category of res/raw/resourse.xml as XmlBeanParser fills it: its name, title and templates.
 */
public class Group {

    private String name;
    private String title;
    private List<Svg> svgs;

    /**
     * Builds a new CategoryEntity on each call, without an id.
     */
    public CategoryEntity getCategory() {
        return new CategoryEntity(null, name, title);
    }

    public List<Svg> getSvgs() {
        return svgs;
    }
}
