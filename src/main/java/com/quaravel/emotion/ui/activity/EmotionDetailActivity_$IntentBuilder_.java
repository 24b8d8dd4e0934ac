/*
 * Builds the intent that opens EmotionDetailActivity_ and starts it from a Context, a platform
 * Fragment or a support Fragment. It remembers which one it was given so that the result returns
 * to the caller that asked for it.
 */
package com.quaravel.emotion.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.quaravel.emotion.bean.Emotion;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class EmotionDetailActivity_$IntentBuilder_ extends ActivityIntentBuilder<EmotionDetailActivity_$IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public EmotionDetailActivity_$IntentBuilder_(Context context) {
        super(context, EmotionDetailActivity_.class);
    }

    /**
     * Uses the fragment's activity as the context, so the fragment must be attached when the
     * builder is created.
     */
    public EmotionDetailActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), EmotionDetailActivity_.class);
        fragment_ = fragment;
    }

    public EmotionDetailActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), EmotionDetailActivity_.class);
        supportFragment_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment takes priority, then the platform fragment, then an Activity
        // context. A plain Context cannot receive a result, so in that case the intent is only
        // started and requestCode is dropped.
        if (supportFragment_!= null) {
            supportFragment_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // The options bundle is passed only on Jelly Bean and later, the first level with
                // that overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    public EmotionDetailActivity_$IntentBuilder_ putEmotion(Emotion emotion) {
        // Stored under the emotion key, the same key that EmotionDetailActivity_ reads back as
        // EXTRA_EMOTION.
        return super.extra("emotion", emotion);
    }

}
