/*
 * IntentService on a worker thread named "ActivityRecognitionService" that does nothing with the
 * intents it receives.
 */
package com.dalnevik.gravysdk.gold.client;

import android.app.IntentService;
import android.content.Intent;

public class ActivityRecognitionIntentService extends IntentService{

	public ActivityRecognitionIntentService() {
		super("ActivityRecognitionService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}

}
