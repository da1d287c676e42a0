/*
 * Callback contract that receives a countdown's remaining time in milliseconds on each tick and a
 * call when it completes.
 */
package com.alravik.android.news.features.video;

public interface CounterListener {
    public void onFinish();
    public void onTick(long millisUntilFinished);
}
