package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's message (the SDK is not served by any registry).
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public Object mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
