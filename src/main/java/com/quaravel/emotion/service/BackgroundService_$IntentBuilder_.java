/*
 * Builds the intent that starts BackgroundService_ with the startDownload action and the Emotion
 * stored as the "emotion" extra, which is the key BackgroundService_.onHandleIntent reads back.
 */
package com.quaravel.emotion.service;

import android.content.Context;

import com.quaravel.emotion.bean.Emotion;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class BackgroundService_$IntentBuilder_ extends ServiceIntentBuilder<BackgroundService_$IntentBuilder_> {
	public BackgroundService_$IntentBuilder_(Context context) {
		super(context, BackgroundService_.class);
	}

	public BackgroundService_$IntentBuilder_ startDownload(Emotion emotion) {
		action("startDownload");
		return this.putEmotion(emotion);
	}

	public BackgroundService_$IntentBuilder_ putEmotion(Emotion emotion) {
		return super.extra("emotion", emotion);
	}
}
