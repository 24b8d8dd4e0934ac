/*
 * Extends the detail fragment to wire up its lifecycle. Before the base onCreate runs, it fills
 * prefs and emotion from the activity and the arguments. It keeps the inflated root so
 * findViewById can look up views, and it binds views and click handlers once the view exists.
 * Event handlers and UI calls are reposted to a main-looper Handler, so the base versions always
 * run on the main thread. runRootCommand instead runs the base version as a background task.
 * builder() returns the builder that stores the emotion under the same key that is read back here.
 */
package com.quaravel.emotion.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.otto.DownloadEvent;
import com.quaravel.emotion.otto.EmotionImportResultEvent;
import com.quaravel.emotion.pref.Commonpref_;
import com.quaravel.emotion.widget.GridViewWithHeaderAndFooter;
import com.quaravel.emotion.widget.WeChatActionButton;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmotionDetailFragment_
        extends EmotionDetailFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Argument key shared with the builder's withEmotion; if the two differ, emotion is never
     * injected.
     */
    public static final String ARG_EMOTION = "emotion";
    private View rootView_;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever
     * thread called the overriding method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the static registerOnViewChangedListener call
        // inside initialize registers with it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so prefs and emotion are already set when the base class's
        // onCreate executes.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // rather than failing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so any lookup made from then on returns null instead of
        // reaching a detached view.
        rootView_ = null;
        super.onDestroyView();
    }

    private void initialize(Bundle savedInstanceState) {
        // Built from the activity the fragment is attached to at onCreate time.
        prefs = new Commonpref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and only then calls initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static EmotionDetailFragment_$FragmentBuilder_ builder() {
        return new EmotionDetailFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout yields null; the casts assume each id, when present, is the
        // named widget type.
        gridView = ((GridViewWithHeaderAndFooter) hasViews.findViewById(R.id.grid_view));
        previewImage = ((SimpleDraweeView) hasViews.findViewById(R.id.preview_image));
        wechatButton = ((WeChatActionButton) hasViews.findViewById(R.id.wechat_button));
        // Only the two click targets are null-checked before their listeners are attached.
        if (wechatButton != null) {
            wechatButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view)
                {
                    onDownloadButtonClick();
                }
            }
            );
        }
        View view_share = hasViews.findViewById(R.id.share_button);
        if (view_share != null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view)
                {
                    showShareDialog();
                }
            }
            );
        }
        initViews();
    }

    private void injectFragmentArguments() {
        // With no arguments or no emotion key, the field keeps whatever value it already holds.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ARG_EMOTION)) {
                emotion = ((Emotion) args_.getSerializable(ARG_EMOTION));
            }
        }
    }

    @Override
    @Subscribe
    public void onEmotionImportResultEvent(final EmotionImportResultEvent event) {
        // Posting defers the base handler to the main looper even when the event arrives on the UI
        // thread, so it runs after the current message finishes.
        handler.post(new Runnable() {


            @Override
            public void run() {
                EmotionDetailFragment_.super.onEmotionImportResultEvent(event);
            }
        });
    }

    @Override
    @Subscribe
    public void onDownloadEvent(final DownloadEvent event) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                EmotionDetailFragment_.super.onDownloadEvent(event);
            }
        });
    }

    @Override
    public void showDownloadComplete() {
        handler.post(new Runnable() {


            @Override
            public void run() {
                EmotionDetailFragment_.super.showDownloadComplete();
            }
        });
    }

    @Override
    public void setDownloadButtonVisible(final boolean visible) {
        // The flag is captured as final so the posted Runnable passes the caller's value to the
        // base method.
        handler.post(new Runnable() {


            @Override
            public void run() {
                EmotionDetailFragment_.super.setDownloadButtonVisible(visible);
            }
        });
    }

    @Override
    public void runRootCommand() {
        // The base method runs as a BackgroundExecutor task, off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EmotionDetailFragment_.super.runRootCommand();
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught handler together with the
                    // worker thread, so it is reported like an uncaught crash instead of vanishing
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
