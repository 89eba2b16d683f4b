package com.norlatro.android.xianghai.ExpandableListView;

/**
 * A person row of a search-result tree.
 */
public class Child {
    private String username;
    private String headphoto;
    private String mood;

    public String getUsername() {
        return username;
    }

    public String getMood() {
        return mood;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }
}
