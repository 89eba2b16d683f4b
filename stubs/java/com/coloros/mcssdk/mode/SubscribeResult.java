// Stand-in for the ColorOS push SDK's alias/tag result (com.coloros.mcssdk.mode.SubscribeResult).
package com.coloros.mcssdk.mode;

public class SubscribeResult {
    private final String content;

    public SubscribeResult(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
