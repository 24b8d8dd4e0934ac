/*
 * Backs a list view of Emotion items, building or reusing one EmotionListItemView per row and
 * binding the emotion at that position to it. Tapping a row opens that emotion's detail screen and
 * fires two emotionApi calls, one that records the emotion as recent and one that records a stat
 * with the value 1, and ignores their results. The injected context must be set before rows are
 * drawn, and emotionApi before a row is tapped.
 */
package com.quaravel.emotion.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaravel.emotion.api.EmotionApi;
import com.quaravel.emotion.bean.BaseResult;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.quaravel.emotion.ui.view.EmotionListItemView;
import com.quaravel.emotion.ui.view.EmotionListItemView_;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class EmotionListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setEmotions is called; setEmotions keeps the
     * passed list itself rather than a copy.
     */
    private List<Emotion> emotions = new ArrayList<>();

    @Inject
    EmotionApi emotionApi;

    @Inject
    Context context;

    @Override
    public Object getItem(int position) {
        return getEmotion(position);
    }

    public void setEmotions(List<Emotion> emotions) {
        this.emotions = emotions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emotions.size();
    }

    public Emotion getEmotion(int position) {
        return emotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the same emotion can get a different id after
        // setEmotions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionListItemView view = null;
        if (convertView == null) {
            view = EmotionListItemView_.build(context);
        } else {
            // The cast requires that every recycled row handed back is an EmotionListItemView
            // built by this adapter.
            view = (EmotionListItemView) convertView;
        }

        // Final so the click listener can capture this row's emotion; the listener is replaced on
        // every bind, so a recycled view never opens the previous row's emotion.
        final Emotion emotion = getEmotion(position);
        view.bind(emotion);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting an activity from a non-Activity Context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag lets this start work with whatever Context
                // was injected.
                EmotionDetailActivity_.intentBuilder(context)
                        .putEmotion(emotion)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .start();
                // Subscribing is what starts the request; the empty callbacks discard the result
                // and any error, so a failed call is silent.
                emotionApi.recordRecentEmotion(emotion.getId()).subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                    }
                });

                // Records a stat with the value 1 for this emotion, again ignoring the outcome.
                emotionApi.recordStat(emotion.getId(), 1).subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                    }
                });
            }
        });
        return view;
    }
}
