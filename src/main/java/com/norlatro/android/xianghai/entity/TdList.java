/*
 * Write-only pair: T names the kind and D holds every chosen value as a list, so one select can
 * carry several values.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * A select's form value: its kind in T ("drowdowm") and the chosen values in D.
 */
public class TdList {
    private String T;
    private List<String> D;

    public void setT(String T) {
        this.T = T;
    }

    public void setD(List<String> D) {
        this.D = D;
    }
}
