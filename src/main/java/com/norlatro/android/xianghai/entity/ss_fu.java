/*
 * Holds only what its setters put in; with no getters, it is only of use as something to
 * serialize.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A person of a local node (JieDian.people), as Gson writes it: {"id":code,"name":name}.
 */
public class ss_fu {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
