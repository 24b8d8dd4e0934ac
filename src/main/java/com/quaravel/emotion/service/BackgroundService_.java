/*
 * Routes intents to BackgroundService.startDownload. onHandleIntent matches the action string,
 * reads the Emotion from the "emotion" extra and passes it on, and builder returns the intent
 * builder that writes those same keys. Intents with another action or without extras do nothing.
 */
package com.quaravel.emotion.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaravel.emotion.bean.Emotion;

public final class BackgroundService_ extends BackgroundService {
	public static final String ACTION_START_DOWNLOAD = "startDownload";
	public static final String EXTRA_EMOTION = "emotion";

	public static BackgroundService_$IntentBuilder_ builder(Context context) {
		return new BackgroundService_$IntentBuilder_(context);
	}

	@Override
	public void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		String action = intent.getAction();
		if ("startDownload".equals(action)) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				super.startDownload((Emotion)extras.getSerializable("emotion"));
			}
		}

	}
}
