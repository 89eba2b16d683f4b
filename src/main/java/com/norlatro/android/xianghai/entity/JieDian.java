/*
 * Maps a locally kept node to the xUtils table JieDian. Each field is a column of the same name,
 * and all are text except the integer id.
 */
package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A node kept locally by the older node form (A_NewJieDianActivity); people is the JSON of its
 * ss_fu list.
 */
@Table(name = "JieDian")
public class JieDian {
    /**
     * autoGen lets the database assign id on insert. A new node leaves it at 0, and no setter
     * exists for it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "people")
    private String people;
    @Column(name = "miaoshu")
    private String miaoshu;
    @Column(name = "time")
    private String time;
    @Column(name = "share")
    private String share;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
