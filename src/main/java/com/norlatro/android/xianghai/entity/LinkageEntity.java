/*
 * Holds one chosen level's value, text and level, all fixed by the constructor; there are no
 * getters.
 */
package com.norlatro.android.xianghai.entity;

/**
 * One chosen level of a linkage field: the option's value and text, and its level ("1" to "3").
 */
public class LinkageEntity {
    private String value;
    private String text;
    private String level;

    public LinkageEntity(String value, String text, String level) {
        this.value = value;
        this.text = text;
        this.level = level;
    }
}
