package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK (not served by any registry; QQ is another program): a share hands the
 * bundle to QQ as an intent for its package, and QQ's answer comes back through
 * onActivityResultData.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.mobileqq.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.mobileqq.SHARE_TO_QZONE";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QQ, REQUEST_QQ_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QZONE, REQUEST_QZONE_SHARE, params, listener);
    }

    private void share(Activity activity, String action, int requestCode, Bundle params, IUiListener listener) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-6, "未安装QQ", QQ_PACKAGE));
            return;
        }
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtra("appId", appId).putExtras(params);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands QQ's answer to a share back to the listener; false for a request that is not one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
