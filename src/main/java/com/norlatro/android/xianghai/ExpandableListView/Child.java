/*
 * Holds one person row of a search-result tree: its username, headphoto and mood. Only username
 * and mood can be read back.
 */
package com.norlatro.android.xianghai.ExpandableListView;

/**
 * A person row of a search-result tree.
 */
public class Child {
    private CharSequence username;
    private String headphoto;
    private String mood;

    public CharSequence getUsername() {
        return username;
    }

    public String getMood() {
        return mood;
    }

    /** A CharSequence, so a Spannable title keeps its colours. */
    public void setUsername(CharSequence username) {
        this.username = username;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }
}
