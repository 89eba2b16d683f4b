// Stand-in for the ColorOS push SDK's message type (com.coloros.mcssdk.mode.AppMessage).
package com.coloros.mcssdk.mode;

public class AppMessage {
    private String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
