package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's emoji message object (the SDK is not served by any registry).
 */
public class WXEmojiObject {
    public byte[] emojiData;

    public void setEmojiData(byte[] emojiData) {
        this.emojiData = emojiData;
    }
}
