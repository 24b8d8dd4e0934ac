package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's API handle (the SDK is not served by any registry; WeChat is
 * another program). WXAPIFactory makes the one implementation.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** True only when the WeChat package is installed. */
    boolean isWXAppInstalled();

    /** Hands the request to WeChat as an intent; false when WeChat is missing. */
    boolean sendReq(SendMessageToWX.Req req);
}
