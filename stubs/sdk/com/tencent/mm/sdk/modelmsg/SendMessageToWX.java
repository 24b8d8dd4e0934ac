package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's send-message request (the SDK is not served by any registry).
 */
public class SendMessageToWX {
    public static class Req {
        /** A chat. */
        public static final int WXSceneSession = 0;
        /** Moments. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
