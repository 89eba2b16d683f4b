// Stand-in for the vivo push SDK's notification message (com.vivo.push.model.UPSNotificationMessage).
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String title;
    private String content;

    public UPSNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
