/*
 * Concrete subclass that the intent builder opens. It reads the emotion extra, finds the toolbar
 * and calls initViews once the content view is set, and it moves the annotated methods onto their
 * threads. shareToQq and showToast post to a main-looper handler, while shareEmoji and
 * shareImageToQq run through BackgroundExecutor. A notifier is swapped in around super.onCreate
 * and restored afterwards, and setContentView then fires it.
 */
package com.quaravel.emotion.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmotionDetailActivity_ extends EmotionDetailActivity implements HasViews, OnViewChangedListener {

    public static final String EXTRA_EMOTION = "emotion";

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so emotion is already set when the superclass
        // chain runs, and the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means injection and the swipe-back helper
        // already exist when onViewChanged runs initViews.
        setContentView(R.layout.activity_emotion_detail);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so every call runs onViewChanged and therefore
        // initViews again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static EmotionDetailActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new EmotionDetailActivity_$IntentBuilder_(context);
    }

    public static EmotionDetailActivity_$IntentBuilder_ intentBuilder(Fragment fragment) {
        return new EmotionDetailActivity_$IntentBuilder_(fragment);
    }

    public static EmotionDetailActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EmotionDetailActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back press is handled by hand on the first key press (repeat count 0);
        // in all cases the event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // toolbar is null when the layout has no R.id.toolbar, and setupToolbar then skips the
        // action bar.
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves emotion unchanged, so it stays null on first creation.
            if (extras_.containsKey(EXTRA_EMOTION)) {
                emotion = (Emotion) extras_.getSerializable(EXTRA_EMOTION);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent replaces emotion; the views are not rebuilt.
        injectExtras_();
    }

    @Override
    public void shareToQq(final String imagePath) {
        // Posting to the main looper is what makes the UiThread marking hold when this is called
        // from a background task.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                EmotionDetailActivity_.super.shareToQq(imagePath);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                EmotionDetailActivity_.super.showToast(message);
            }
        });
    }

    @Override
    public void shareEmoji(final String thumbPath, final String originPath) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    EmotionDetailActivity_.super.shareEmoji(thumbPath, originPath);
                } catch (Throwable e) {
                    // Any Throwable from the share goes to the default uncaught-exception handler
                    // instead of ending silently on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void shareImageToQq(final String imagePath) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    EmotionDetailActivity_.super.shareImageToQq(imagePath);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
