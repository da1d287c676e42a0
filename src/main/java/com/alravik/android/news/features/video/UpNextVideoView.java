/*
 * Shows the video that plays next, with a numeric countdown and a circular progress ring. setData
 * fills the headline, length and thumbnail and prepares a fresh, unstarted timer. startCountDown
 * runs that timer, cancel stops it and hides the counter, and resetProgress shows the counter
 * again with a new unstarted timer. The inner timer ticks each second, updates the number, starts
 * the ring on its first tick and forwards ticks and completion to the CounterListener.
 * startCountDown needs setData or resetProgress first, since only they create the timer.
 */
package com.alravik.android.news.features.video;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravik.android.common.ui.view.CircularProgressBar;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;

public class UpNextVideoView extends LinearLayout {

    private TextView countDown;
    private TextView title;
    private TextView time;
    private FlexGlideImageView thumbnail;
    /**
     * -1 until setData stores a duration in seconds.
     */
    private int countdown = -1;
    private static final long MS_TO_SEC_CONVERTER = 1000;
    private CircularProgressBar circularProgressBar;
    private CountDownTimer countDownTimer;
    private CounterListener listener;

    public RelativeLayout counterAndProgress;

    public UpNextVideoView(Context context) {
        super(context);
        init(context);
    }

    public UpNextVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpNextVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public UpNextVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the same layout that ContinuousVideoListAdapter uses for its rows and relabels its
     * header with the up-next text. All child views are looked up once here for setData and the
     * timer.
     */
    public void init(Context context) {
        inflate(context, R.layout.up_next_video_view, this);

        TextView upNextTitle = findViewById(R.id.up_next_related_text);
        upNextTitle.setText(R.string.up_next_text);
        title = findViewById(R.id.video_title);
        time = findViewById(R.id.video_time);
        countDown = findViewById(R.id.countdown_counter);
        thumbnail = findViewById(R.id.video_thumbnail);
        circularProgressBar = findViewById(R.id.progress_bar);
        counterAndProgress = findViewById(R.id.counter_and_progress);
    }

    /**
     * Set up layout for the View
     * @param video             Video data
     * @param countdown         duration of the countdown in seconds
     * @param listener          receives the countdown's onTick and onFinish events
     */
    public void setData(Video video, int countdown, CounterListener listener) {

        title.setText(video.getHeadline());
        // The length string is shown as given, unlike the adapter, which formats it.
        time.setText(video.getLength());
        this.countdown = countdown;
        this.listener = listener;
        thumbnail.setImageUrl(video.getThumbnail());
        countDown.setText(String.valueOf(countdown));
        // Set text size.
        TypedValue typedValue = new TypedValue();
        // The dimension resource is read as a raw float and passed to setTextSize(float), which
        // treats the value as scaled pixels.
        getResources().getValue(R.dimen.nextUpVideoCountdown, typedValue, true);
        float videoCountdownSize = typedValue.getFloat();
        countDown.setTextSize(videoCountdownSize);
        // The previous timer is cancelled before it is replaced, so two timers never drive the
        // same text and listener.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is built but not started; startCountDown begins it.
        countDownTimer = new MyCountDownTimer(this.countdown, listener);
}

    public void startCountDown() {
        countDownTimer.start();
    }

    /**
     * Null-checked because cancel may come before any setData. The counter is hidden whether or
     * not a timer existed.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        counterAndProgress.setVisibility(View.GONE);
    }

    /**
     * Builds a new unstarted timer from the stored countdown and listener, which also resets the
     * ring; startCountDown must be called again to run it.
     */
    public void resetProgress() {
        counterAndProgress.setVisibility(View.VISIBLE);
        countDownTimer = new MyCountDownTimer(this.countdown, listener);
    }

    private class MyCountDownTimer extends CountDownTimer {
        int durationInSeconds = 0;
        int progressCount = 0;
        CounterListener listener;

        public MyCountDownTimer(int durationInSeconds, CounterListener listener) {
            // The duration and interval are in milliseconds: a countdown of 5 gives 5000 ms,
            // ticking every 1000 ms. Resetting the ring here means every new timer clears it.
            super(durationInSeconds * MS_TO_SEC_CONVERTER, MS_TO_SEC_CONVERTER);
            circularProgressBar.reset();
            this.durationInSeconds = durationInSeconds;
            this.listener = listener;
        }

        @Override
        public void onTick(long millis) {
            // Integer division floors the remaining time, so 4999 ms shows 4.
            long timeToDisplay = millis / MS_TO_SEC_CONVERTER;
            countDown.setText(String.valueOf(timeToDisplay));
            // progressCount only guards a one-time call: the ring animation starts on the first
            // tick, using durationInSeconds - 1 and the outer countdown field.
            if (progressCount == 0) {
                circularProgressBar.setDataAnimated(durationInSeconds - 1, durationInSeconds - 1, countdown);
                progressCount++;
            }
            // The listener may be null when setData received none; ticks then only update this
            // view.
            if (listener != null) {
                this.listener.onTick(millis);
            }
        }

        @Override
        public void onFinish() {
            // Completion is only forwarded; the view neither hides the counter nor clears the
            // timer itself.
            if (listener != null) {
                this.listener.onFinish();
            }
        }
    }
}
