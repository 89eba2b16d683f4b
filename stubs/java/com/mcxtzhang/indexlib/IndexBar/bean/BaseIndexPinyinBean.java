// Stand-in for IndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib): the base of a row that an
// index bar files under its target text.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    /** The text the row is filed under. */
    public abstract String getTarget();

    /** Whether the target is Chinese text to be turned into pinyin first. */
    public abstract boolean isNeedToPinyin();

    /** Whether the row's group shows a header above it. */
    public abstract boolean isShowSuspension();
}
