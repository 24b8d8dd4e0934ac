package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * Stand-in for the WeChat SDK's factory (the SDK is not served by any registry). Its API checks
 * for the WeChat package and hands each request to it as an intent carrying what the request
 * holds.
 */
public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_SEND_MESSAGE = "com.tencent.mm.sdk.SEND_MESSAGE";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                WXMediaMessage message = req.message;
                Intent intent = new Intent(ACTION_SEND_MESSAGE)
                        .setPackage(WECHAT_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("appId", registeredAppId)
                        .putExtra("scene", req.scene)
                        .putExtra("transaction", req.transaction)
                        .putExtra("title", message.title)
                        .putExtra("description", message.description)
                        .putExtra("thumbData", message.thumbData);
                if (message.mediaObject instanceof WXEmojiObject) {
                    intent.putExtra("emojiData", ((WXEmojiObject) message.mediaObject).emojiData);
                } else if (message.mediaObject instanceof WXWebpageObject) {
                    intent.putExtra("webpageUrl", ((WXWebpageObject) message.mediaObject).webpageUrl);
                }
                context.startActivity(intent);
                return true;
            }
        };
    }
}
