/*
 * Stand-in for the 360° SDK class LSPlayerControls (com.zenleria.android.sdk), written from its
 * callers: the player's control panel. It binds a play/pause button, an audio mute button, a seek
 * bar and a position label to the content of an LSPlayerFragment, and shows the playback state the
 * content reports.
 */
package com.zenleria.android.sdk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import fi.solnotec.orion360.OrionContentBase;
import fi.solnotec.orion360.OrionContentGroup;
import fi.solnotec.orion360.OrionContentListener;
import fi.solnotec.orion360.extension.ControlPanel;

public class LSPlayerControls extends ControlPanel {

    private ImageButton mPlayButton;
    private int mPlayImageResId;
    private int mPauseImageResId;
    private int mEndedImageResId;

    private ImageButton mMuteButton;
    private int mSoundImageResId;
    private int mMuteImageResId;
    /**
     * The player stand-in decodes no audio, so this state is only kept and shown on the button.
     */
    private boolean mAudioMuted = false;

    private SeekBar mSeekBar;
    private TextView mPositionLabel;
    private boolean mSeekBarTracking = false;

    /** Playback state as the content last reported it. */
    private boolean mPlaying = false;
    private boolean mEnded = false;
    private int mPositionMs = 0;

    private final OrionContentListener mContentListener = new ContentStateListener();

    /**
     * Creates the control panel and binds it to the player fragment.
     */
    public LSPlayerControls(LSPlayerFragment player) {
        super(player);
    }

    /**
     * Binds the play button: a click pauses playing content and plays paused content.
     *
     * @param playImageResId image shown while the content is paused.
     * @param pauseImageResId image shown while the content plays.
     * @param endedImageResId image shown once the content has stopped or completed.
     */
    public void setPlayButton(ImageButton button, int playImageResId, int pauseImageResId, int endedImageResId) {
        if (mPlayButton != null) {
            mPlayButton.setOnClickListener(null);
        }
        mPlayButton = button;
        mPlayImageResId = playImageResId;
        mPauseImageResId = pauseImageResId;
        mEndedImageResId = endedImageResId;
        if (mPlayButton != null) {
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlaying) {
                        pause();
                    } else {
                        play();
                    }
                }
            });
        }
        updatePlayButton();
    }

    /**
     * Binds the mute button: a click switches between sound and mute.
     *
     * @param soundImageResId image shown while the sound is on.
     * @param muteImageResId image shown while the sound is muted.
     */
    public void setAudioMuteButton(ImageButton button, int soundImageResId, int muteImageResId) {
        if (mMuteButton != null) {
            mMuteButton.setOnClickListener(null);
        }
        mMuteButton = button;
        mSoundImageResId = soundImageResId;
        mMuteImageResId = muteImageResId;
        if (mMuteButton != null) {
            mMuteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAudioMuted = !mAudioMuted;
                    updateMuteButton();
                }
            });
        }
        updateMuteButton();
    }

    /**
     * Binds the seek bar: it follows the content's duration and position, and seeks the content
     * where the user lets go of it.
     */
    public void setSeekBar(SeekBar seekBar) {
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(null);
        }
        mSeekBar = seekBar;
        mSeekBarTracking = false;
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) {
                        updatePositionLabel(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    mSeekBarTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    mSeekBarTracking = false;
                    seekTo(bar.getProgress());
                }
            });
        }
    }

    /**
     * Binds the label that shows the playback position.
     */
    public void setPositionLabel(TextView label) {
        mPositionLabel = label;
        updatePositionLabel(mPositionMs);
    }

    @Override
    protected void onControlledContentChanged(OrionContentGroup oldContent, OrionContentGroup newContent) {
        if (oldContent != null) {
            oldContent.unregisterUpdateListener(mContentListener);
        }
        mPlaying = false;
        mEnded = false;
        mPositionMs = 0;
        if (newContent != null) {
            newContent.registerUpdateListener(mContentListener);
        }
        updatePlayButton();
        updatePositionLabel(mPositionMs);
    }

    private void updatePlayButton() {
        if (mPlayButton == null) {
            return;
        }
        int resId = mEnded ? mEndedImageResId : (mPlaying ? mPauseImageResId : mPlayImageResId);
        if (resId != 0) {
            mPlayButton.setImageResource(resId);
        }
    }

    private void updateMuteButton() {
        if (mMuteButton == null) {
            return;
        }
        int resId = mAudioMuted ? mMuteImageResId : mSoundImageResId;
        if (resId != 0) {
            mMuteButton.setImageResource(resId);
        }
    }

    private void updatePositionLabel(int positionMs) {
        if (mPositionLabel != null) {
            mPositionLabel.setText(formatTime(positionMs));
        }
    }

    /**
     * Formats milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    private static String formatTime(int ms) {
        int totalSeconds = Math.max(ms, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Follows the content's reports to keep the controls in step with it.
     */
    private class ContentStateListener implements OrionContentListener {
        @Override
        public void onSourceURIChanged(OrionContentBase content, String uri) {
            mPlaying = false;
            mEnded = false;
            mPositionMs = 0;
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            updatePlayButton();
            updatePositionLabel(mPositionMs);
        }

        @Override
        public void onInvalidURI(OrionContentBase content, String uri) {
            mPlaying = false;
            updatePlayButton();
        }

        @Override
        public void onVideoStarted(OrionContentBase content, String uri) {
            mPlaying = true;
            mEnded = false;
            updatePlayButton();
        }

        @Override
        public void onVideoPaused(OrionContentBase content, String uri) {
            mPlaying = false;
            updatePlayButton();
        }

        @Override
        public void onVideoStopped(OrionContentBase content, String uri) {
            mPlaying = false;
            mEnded = true;
            updatePlayButton();
        }

        @Override
        public void onVideoCompleted(OrionContentBase content, String uri) {
            mPlaying = false;
            mEnded = true;
            updatePlayButton();
        }

        @Override
        public void onVideoSizeChanged(OrionContentBase content, String uri, int width, int height) {
        }

        @Override
        public void onVideoBufferingStart(OrionContentBase content, String uri) {
        }

        @Override
        public void onVideoBufferingEnd(OrionContentBase content, String uri) {
        }

        @Override
        public void onVideoBufferingUpdate(OrionContentBase content, String uri, int fromPercent, int toPercent) {
            if (mSeekBar != null && mSeekBar.getMax() > 0) {
                mSeekBar.setSecondaryProgress(mSeekBar.getMax() * toPercent / 100);
            }
        }

        @Override
        public void onVideoRenderingStart(OrionContentBase content, String uri) {
        }

        @Override
        public void onVideoError(OrionContentBase content, String uri, int what, int extra) {
            mPlaying = false;
            updatePlayButton();
        }

        @Override
        public void onVideoInfo(OrionContentBase content, String uri, int what, String message) {
        }

        @Override
        public void onVideoPrepared(OrionContentBase content, String uri) {
        }

        @Override
        public void onVideoSeekStarted(OrionContentBase content, String uri, int positionMs) {
        }

        @Override
        public void onVideoSeekCompleted(OrionContentBase content, String uri, int positionMs) {
            mEnded = false;
            onVideoPositionChanged(content, uri, positionMs);
            updatePlayButton();
        }

        @Override
        public void onVideoPositionChanged(OrionContentBase content, String uri, int positionMs) {
            mPositionMs = positionMs;
            // While the user drags the seek bar, it and the label show the dragged position.
            if (!mSeekBarTracking) {
                if (mSeekBar != null) {
                    mSeekBar.setProgress(positionMs);
                }
                updatePositionLabel(positionMs);
            }
        }

        @Override
        public void onVideoDurationUpdate(OrionContentBase content, String uri, int durationMs) {
            if (mSeekBar != null) {
                mSeekBar.setMax(Math.max(durationMs, 0));
            }
        }
    }
}
