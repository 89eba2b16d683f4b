/*
 * Write-only holder: a name and a flag set through the setters, with no getters here to read them.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A name with a flag, as the test screen cc builds it.
 */
public class WD {
    private String name;
    private boolean bd;

    public void setName(String name) {
        this.name = name;
    }

    public void setBd(boolean bd) {
        this.bd = bd;
    }
}
