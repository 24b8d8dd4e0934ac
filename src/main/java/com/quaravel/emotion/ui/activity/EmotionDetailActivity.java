/*
 * Shows one Emotion in a card fragment and shares emoji and images to WeChat and QQ. The emotion
 * arrives as an intent extra, and initViews, which runs once the views exist, sets the title,
 * places the fragment and creates the two SDK clients that the share methods need. shareEmoji and
 * shareImageToQq run on a background thread: each first looks for the image bytes in the image
 * pipeline's disk caches and downloads only on a miss, then hands the result to the SDK. Errors
 * reach the user through showToast, which is marked to run on the UI thread.
 */
package com.quaravel.emotion.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.FormatHelper;
import com.quaravel.emotion.support.util.Logger;
import com.quaravel.emotion.support.util.OkHttpUtil;
import com.quaravel.emotion.support.util.Util;
import com.quaravel.emotion.ui.fragment.EmotionDetailFragment_;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okio.BufferedSink;
import okio.Okio;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_emotion_detail)
public class EmotionDetailActivity extends BaseSwipeBackActivity {

    @ViewById
    Toolbar toolbar;

    @Inject
    DeviceHelper deviceHelper;

    @Inject
    OkHttpUtil okHttpUtil;

    @Inject
    FormatHelper formatHelper;

    /**
     * Read from the intent extra of the same name before initViews runs; initViews dereferences
     * it, so opening this screen without the extra ends in a NullPointerException.
     */
    @Extra
    Emotion emotion;

    /**
     * Both stay null until setupSdks runs from initViews, and the share methods dereference them
     * without checks.
     */
    private IWXAPI wxApi;
    private Tencent tencent;

    @AfterViews
    void initViews() {
        setupToolbar(toolbar);
        setTitle(emotion.getTitle());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_card, EmotionDetailFragment_.builder().withEmotion(emotion).build())
                .commit();
        setupSdks();
    }

    private void setupSdks() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    /**
     * Posts a link card to the WeChat timeline scene; the passed title becomes the description and
     * the launcher icon, converted to bytes, becomes the thumbnail.
     */
    public void shareToWeChatWebpage(String title) {
        if (!wxApi.isWXAppInstalled()) {
            showToast(getString(R.string.wechat_uninstalled));
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.share-page.example/2016/01/19/emotion/";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "救命！一大波逗比表情已经饥渴难耐";
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        msg.thumbData = Util.bitmapToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Runs off the UI thread in the subclass, so the blocking cache reads and downloads here do
     * not stall the screen; it can call showToast because that method is marked for the UI thread.
     */
    @Background
    public void shareEmoji(String thumbPath, String originPath) {
        if (!wxApi.isWXAppInstalled()) {
            showToast(getString(R.string.wechat_uninstalled));
            return;
        }

        // Both images are looked up in the cache before either is downloaded, each missing one is
        // fetched on its own, and a failure of either one ends the share with a toast.
        byte[] originBytes = loadCachedImage(Uri.parse(originPath));
        byte[] thumbBytes = loadCachedImage(Uri.parse(thumbPath));
        if (originBytes == null) {
            originBytes = downloadImage(originPath);
        }
        if (thumbBytes == null) {
            thumbBytes = downloadImage(thumbPath);
        }
        if (originBytes == null || thumbBytes == null) {
            showToast("分享失败");
            return;
        }
        Logger.debug("origin:" + originBytes.length);
        Logger.debug("thumb:" + thumbBytes.length);

        sendEmojiToWeChat(originBytes, thumbBytes);
    }

    /**
     * Builds the encoded cache key the image pipeline uses for this URI and reads the stored
     * bytes, trying the main disk cache before the small-image one. Returns null on a miss in both
     * or on any exception, and callers take that as the cue to download.
     */
    private byte[] loadCachedImage(Uri uri) {
        byte[] bytes = null;
        if (uri != null) {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
            try {
                if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                    bytes = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey).read();
                } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                    bytes = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey).read();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Blocking fetch through okHttpUtil; any exception, including a failed body read, is swallowed
     * and the result is null.
     */
    private byte[] downloadImage(String uri) {
        byte[] bytes = null;
        try {
            bytes = okHttpUtil.get(uri).body().bytes();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * Sends the full emoji bytes, with a thumbnail shrunk by compressThumbnail, to a single chat
     * (the session scene) rather than to the timeline.
     */
    void sendEmojiToWeChat(byte[] emojiBytes, byte[] thumbBytes) {
        WXEmojiObject emoji = new WXEmojiObject();
        emoji.setEmojiData(emojiBytes);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = emoji;
        msg.thumbData = compressThumbnail(thumbBytes);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("emoji");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, so emoji and 1234 give emoji1234;
     * requests sent in different milliseconds carry different ids.
     */
    private String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Re-encodes the thumbnail as JPEG, lowering quality in steps of 10 until the size in KB by
     * integer division is at most 32. A 33,791-byte result gives 32 and stops the loop, while
     * 33,792 bytes gives 33 and compresses again.
     */
    private byte[] compressThumbnail(byte[] bytes) {
        int quality = 50;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        while (outputStream.toByteArray().length / 1024 > 32) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 10;
        }
        return outputStream.toByteArray();
    }

    @Background
    public void shareImageToQq(String imagePath) {
        // Any one of the four QQ package names counts as installed.
        if (!deviceHelper.isPackageInstalled("com.tencent.mobileqqi")
                && !deviceHelper.isPackageInstalled("com.tencent.mobileqq")
                && !deviceHelper.isPackageInstalled("com.tencent.qqlite")
                && !deviceHelper.isPackageInstalled("com.tencent.minihd.qq")) {
            showToast("还未安装QQ");
            return;
        }

        // Cached bytes are written and shared first. The download runs only when that left no file
        // behind; a file left by an earlier share is shared as it is.
        byte[] bytes = loadCachedImage(Uri.parse(imagePath));
        String name = formatHelper.getFileNameFromUrl(imagePath);
        // Files go under emotion/cache on external storage and are named from the URL, so a later
        // share of the same URL finds the file written by this one.
        String cacheDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "emotion/cache";
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDirPath + File.separator + name);
        if (bytes != null && bytes.length > 0) {
            try {
                // The sink is closed in finally so the file is flushed before it is shared and the
                // handle is released even if write throws.
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(cacheFile));
                try {
                    bufferedSink.write(bytes);
                } finally {
                    bufferedSink.close();
                }
                shareToQq(cacheFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!cacheFile.exists()) {
            try {
                okHttpUtil.download(imagePath, cacheFile);
                shareToQq(cacheFile.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                showToast("分享失败");
            }
        } else if (bytes == null || bytes.length == 0) {
            shareToQq(cacheFile.getPath());
        }
    }

    @UiThread
    void shareToQq(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", imagePath);
        bundle.putString("appName", getString(R.string.app_name));
        bundle.putInt("req_type", 5);
        bundle.putInt("cflag", 2);
        tencent.shareToQQ(EmotionDetailActivity.this, bundle, uiListener);
    }

    /**
     * Shares a fixed link with a title and summary to Qzone; unlike shareToQq it takes no
     * arguments and runs on the caller's thread.
     */
    public void shareToQzone() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("targetUrl", "http://www.share-page.example/2016/01/19/emotion/");
        bundle.putString("title", "救命！一大波逗比表情已经饥渴难耐");
        bundle.putString("summary", "我在表情精灵发现一大波逗比表情，还支持微信批量导入，快来看看吧");
        tencent.shareToQzone(EmotionDetailActivity.this, bundle, uiListener);
    }

    /**
     * Only errors are shown to the user; completion and cancel are ignored.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
            showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards SDK results to uiListener, and is skipped when the client was never created
        // because initViews has not run.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Marked for the UI thread so the background methods above can report failures through it.
     */
    @UiThread
    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

}
