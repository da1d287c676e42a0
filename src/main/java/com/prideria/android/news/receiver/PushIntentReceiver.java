/*
 * Subclasses the alravik library's PushIntentReceiver unchanged, exposing it under this app's
 * package.
 */
package com.prideria.android.news.receiver;

public class PushIntentReceiver extends com.alravik.android.news.receiver.PushIntentReceiver {
}
