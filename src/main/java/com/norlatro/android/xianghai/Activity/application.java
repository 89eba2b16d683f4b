/*
 * Starts xUtils, the map SDK and the push helper once per process. It also keeps the session
 * strings that screens read and write through getters and setters. Every session field stays null
 * until its setter runs. daoConfig exists only once onCreate has run.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Application;
import android.os.Build;

import com.bravador.mixpush.MixPushServiceHelper;

import com.baidu.mapapi.BMapManager;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The app's Application: starts xUtils and holds the signed-in session (server address, token,
 * person code and user name) that every screen reads.
 */
public class application extends Application {
    private String Url_wo;
    private String User_token;
    private String UserCode;
    private String Name;
    private String Getui_cid;
    private int iscoold;
    /** Where the personal centre reads the newest version's number. */
    private String Version_url = "http://203.0.113.10:10002/appdata/download/version.js";
    private DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils has to be initialized before any x.* call, including database work that uses
        // daoConfig.
        x.Ext.init(this);
        BMapManager.init(this);
        // This only describes a database named xianghai.db at version 1. Nothing is opened here.
        daoConfig = new DbManager.DaoConfig().setDbName("xianghai.db").setDbVersion(1);
        // The manufacturer string is lowercased before it is passed on, so "ABC" arrives as "abc".
        MixPushServiceHelper.init(Build.MANUFACTURER.toLowerCase(), this);
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public String getUrl_wo() {
        return Url_wo;
    }

    public void setUrl_wo(String url_wo) {
        Url_wo = url_wo;
    }

    public String getUser_token() {
        return User_token;
    }

    public void setUser_token(String user_token) {
        User_token = user_token;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGetui_cid() {
        return Getui_cid;
    }

    public void setGetui_cid(String getui_cid) {
        Getui_cid = getui_cid;
    }

    public String getVersion_url() {
        return Version_url;
    }

    public void setVersion_url(String version_url) {
        Version_url = version_url;
    }

    public void setIscoold(int iscoold) {
        this.iscoold = iscoold;
    }
}
