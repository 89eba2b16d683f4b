/*
 * xUtils maps each field to the named column of table a_shu_2; values go in only through the
 * setters, and this class offers no getter to read a saved row back.
 */
package com.norlatro.android.xianghai.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The saved login: the login screen stores the user token in yuming and the server address in oa.
 */
@Table(name = "a_shu_2")
public class a_shu_2 {
    /**
     * Primary key generated by the database when the row is inserted, so callers never set it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "user")
    private String user;
    @Column(name = "pass")
    private String pass;
    @Column(name = "yuming")
    private String yuming;
    @Column(name = "code")
    private String code;
    @Column(name = "oa")
    private String oa;
    @Column(name = "name")
    private String name;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setYuming(String yuming) {
        this.yuming = yuming;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOa(String oa) {
        this.oa = oa;
    }

    public void setName(String name) {
        this.name = name;
    }
}
