// Stand-in for FlipShareView's ShareItem (me.wangyuwei.flipshare): one menu entry, its text and colours.
package me.wangyuwei.flipshare;

public class ShareItem {
    final String title;
    final int titleColor, bgColor;

    public ShareItem(String title, int titleColor, int bgColor) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
    }
}
