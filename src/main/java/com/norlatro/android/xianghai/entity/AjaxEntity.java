/*
 * A plain id and name pair with getters and setters, filled and read by the form code that picks
 * the option.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A picked option of a form field (person, department or organization): its id and name.
 */
public class AjaxEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
