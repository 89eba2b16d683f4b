/*
 * Plain mutable pair built by the app, not parsed; the code may be null, so anything that compares
 * or sends it has to allow for that.
 */
package com.norlatro.android.xianghai.entity;

/**
 * One entry of the flow-sort filter: its name and code (null for "全部").
 */
public class may_sh {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
