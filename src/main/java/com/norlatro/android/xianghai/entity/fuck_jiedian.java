/*
 * xUtils table holding one node snapshot: values go in only through the setters, each field maps
 * to the column named in its annotation, and share is the only int column, the rest being text.
 */
package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A node of the task last opened, copied by the task detail: creator, task and node names, dates,
 * the node's id (share) and its description.
 */
@Table(name = "fuck_jiedian")
public class fuck_jiedian {
    /**
     * The row's own key, generated on insert and unrelated to the node's id kept in share.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "renwuName")
    private String renwuName;
    @Column(name = "jiedianName")
    private String jiedianName;
    @Column(name = "starttime")
    private String starttime;
    @Column(name = "endTime")
    private String endTime;
    /**
     * The node's id is stored as an int, so a textual id has to be converted before it is passed
     * to setShare.
     */
    @Column(name = "share")
    private int share;
    @Column(name = "TaskDescription")
    private String TaskDescription;

    public void setName(String name) {
        this.name = name;
    }

    public void setRenwuName(String renwuName) {
        this.renwuName = renwuName;
    }

    public void setJiedianName(String jiedianName) {
        this.jiedianName = jiedianName;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setShare(int share) {
        this.share = share;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this.
     */
    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }
}
