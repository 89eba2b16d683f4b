// Stand-in for the ColorOS push SDK's message type (com.coloros.mcssdk.mode.SptDataMessage).
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
