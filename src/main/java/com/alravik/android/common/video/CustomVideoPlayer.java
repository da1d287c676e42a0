/*
 * A FrameLayout that plays both content video and IMA ads in one TrackingVideoView inflated from
 * the video_player layout, and implements VideoAdPlayer so the ad SDK can drive it. The SDK calls
 * loadAd, playAd, pauseAd and stopAd while the host calls setVideoInfo, playContent, pauseContent
 * and resumeContent; both paths end in setState, which shows or hides the controls and progress
 * views, swaps the container's touch listener and starts or pauses the view. Because ads and
 * content share one view, savedContentPosition carries the content position across an ad.
 */
package com.alravik.android.common.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.alravik.android.news.R;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public class CustomVideoPlayer extends FrameLayout implements
		VideoAdPlayer {

	private View rootView;
	private TrackingVideoView videoView;
	private Context context;
	private VideoControls videoControls;
	private View progressBar;
	private View progressBackground;
	private View container;
	private TypedArray attributes;

	private boolean trimBlackBars;
	private boolean hideActionBar;
	private boolean hideEnlargeButton;

	/**
	 * Set true by playContent and resumeContent and false only by playAd, so it stays true while
	 * content is paused.
	 */
	private boolean contentPlaying;
	private boolean contentIsPaused = false;
	private int savedPosition = 0;
	/**
	 * -1 means there is no content position to return to; it is set by the CONTENT_PAUSED state
	 * and by a seek that did not land, and cleared by setVideoInfo, a landed seek and loadAd while
	 * content is not paused.
	 */
	private int savedContentPosition = -1;
	private FrameLayout adUiContainer;
	private Uri videoUri;
	
	/**
	 * The player keeps no field holding the current state; each setState call only applies that
	 * state's view changes.
	 */
	public enum VideoState {
		AD_PLAYING,
		AD_PAUSED,
		CONTENT_PLAYING,
		CONTENT_PAUSED
	}
	
	public CustomVideoPlayer(Context context) {
		super(context);
		// This constructor reads no attributes, so hideActionBar keeps the Java default of false
		// rather than the XML default of true used by the other two.
		this.context = context;
		initializeView();
	}

	public CustomVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);

		attributes = context.obtainStyledAttributes(attrs,
				R.styleable.CustomVideoPlayer);
		// Indices: 0 = trimBlackBars, 1 = hideActionBar, 2 = hideEnlargeButton
		try {
			trimBlackBars = attributes.getBoolean(0, false);
			hideActionBar = attributes.getBoolean(1, true);
			hideEnlargeButton = attributes.getBoolean(2, false);

		} finally {
			// Recycling in finally returns the TypedArray even if a read throws; the field must
			// not be read after this.
			attributes.recycle();
		}
		// The context is stored and the flags read before initializeView, because it uses the
		// context to get the inflater and hands hideActionBar and hideEnlargeButton to the
		// controls.
		this.context = context;
		initializeView();

	}

	public CustomVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		attributes = context.obtainStyledAttributes(attrs,
				R.styleable.CustomVideoPlayer, defStyle, 0);
		try {
			trimBlackBars = attributes.getBoolean(0, false);
			hideActionBar = attributes.getBoolean(1, true);
			hideEnlargeButton = attributes.getBoolean(2, false);
		} finally {
			attributes.recycle();
		}
		this.context = context;
		initializeView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		float width = MeasureSpec.getSize(widthMeasureSpec);
		float height = MeasureSpec.getSize(heightMeasureSpec);

		float viewRatio = width / height;

		// The box is shrunk to 16:9 within the given size: 1080x1920 gives a ratio of 0.5625,
		// below 16/9, so height becomes round(1080 × 9 / 16) = 608; 2000x900 gives 2.22, so width
		// becomes round(900 × 16 / 9) = 1600. A height of 0 takes the else branch and yields width
		// 0. The results are passed on as AT_MOST limits.
		if (trimBlackBars) {

			if (viewRatio < 16f / 9f) {
				height = Math.round(width * 9f / 16f);
			} else {
				width = Math.round(height * 16f / 9f);
			}

			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height,
					MeasureSpec.AT_MOST);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) width,
					MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setVideoInfo(final Uri videoUri) {
		this.videoUri = videoUri;
		// Resetting to -1 keeps a position from the previous video from being sought by
		// resumeContent.
		savedContentPosition = -1;
		final Animation in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		progressBar.setVisibility(View.VISIBLE);
		progressBackground.setVisibility(View.VISIBLE);
		progressBackground.setAnimation(in);
		// Clearing the URI stops the old source while the overlay fades in; the new URI is set
		// only in onAnimationEnd below, and playback then starts from onPrepared.
		videoView.setVideoURI(null);
		in.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				videoView.setVideoURI(videoUri);
				progressBar.setVisibility(View.INVISIBLE);
				Animation out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
				progressBackground.setAnimation(out);
				out.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
					     progressBackground.setVisibility(View.INVISIBLE);						
					}
				});
				// The fade-out starts 500 ms late, so the background stays over the video for a
				// moment after the URI is set; its listener hides the background once the fade
				// ends.
				out.setStartOffset(500);
				out.start();
			}
		});
		in.start();
	}

	public void play() {
		videoView.start();
	}
	
	/**
	 * Sets no URI and does no seek; it starts whatever source the view already holds through the
	 * CONTENT_PLAYING state.
	 */
	public void playContent() {
		contentIsPaused = false;
		contentPlaying = true;
		setState(VideoState.CONTENT_PLAYING);
	}

	public void pauseContent() {
		// contentPlaying is left true; the CONTENT_PAUSED state records the position that
		// resumeContent seeks back to.
		contentIsPaused = true;
		setState(VideoState.CONTENT_PAUSED);
		
	}
	
	public void resumeContent() {
		contentIsPaused = false;
		contentPlaying = true;
		// loadAd points the shared view at the ad's URL, so the content URI is set again before
		// seeking to the position saved on pause.
		videoView.setVideoURI(videoUri);
		seekTo(savedContentPosition);
		setState(VideoState.CONTENT_PLAYING);
	}
	
	public boolean isContentPlaying() {
		return contentPlaying;
	}

	/**
	 * savedPosition is separate from savedContentPosition and is only touched by this method and
	 * restorePosition.
	 */
	public void savePosition() {
		savedPosition = videoView.getCurrentPosition();
	}
	
	public void restorePosition() {
		videoView.seekTo(savedPosition);
	}

	/**
	 * Asks the view itself, unlike isContentPlaying, which reports the flag kept by this class.
	 */
	public boolean videoViewIsActuallyPlaying() {
		return videoView.isPlaying();
	}

	@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
	protected void initializeView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so the layout params on the layout's root are
		// not applied.
		rootView = inflater.inflate(R.layout.video_player, null);

		addView(rootView);

		videoView = (TrackingVideoView) rootView.findViewById(R.id.video_view);
		videoView.getHolder().addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceCreated(SurfaceHolder holder) {}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width,
					int height) {
				videoView.getHolder().setSizeFromLayout();
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		videoControls = (VideoControls) rootView
				.findViewById(R.id.video_controls);

		progressBar = rootView.findViewById(R.id.video_progress_bar);
		progressBackground = rootView.findViewById(R.id.video_progress_background);
		container = rootView.findViewById(R.id.videoPlayerRelativeLayout);

		videoControls.setHideActionBar(hideActionBar);
		videoControls.setHideEnlargeButton(hideEnlargeButton);
		// The controls get the video view as their media player, so their buttons act on the same
		// view that ads use.
		videoControls.setMediaPlayer(videoView);

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				progressBar.setVisibility(View.INVISIBLE);
				// Playback starts as soon as any source is prepared, content or ad, since both go
				// through this view.
				play();
			}
		});
		videoView.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Taps toggle playback only while contentPlaying is false, that is during an ad or
				// before content has been started; returning false lets the touch reach other
				// handlers.
				if (!contentPlaying) {
					videoView.togglePlayback();
				}
				
				return false;
			}
		});

		// Added after rootView, so it is drawn above the video; getUiContainer returns it.
		adUiContainer = new FrameLayout(getContext());
		addView(adUiContainer, LayoutParams.MATCH_PARENT);
	}

	public void setEnlargeVideoListener(OnClickListener listener) {
		videoControls.setEnlargeListener(listener);
	}

	@Override
	public void addCallback(VideoAdPlayerCallback callback) {
		videoView.addCallback(callback);
	}

	@Override
	public void removeCallback(VideoAdPlayerCallback callback) {
		videoView.removeCallback(callback);
	}

	@Override
	public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
		// Any saved content position is discarded before the ad source replaces content in the
		// shared view, unless content is paused and waiting to resume.
		if (!contentIsPaused) {
			savedContentPosition = -1;
		}
		videoView.setAdMediaInfo(adMediaInfo);
		// The ad's URL replaces the view's current source; playback then begins from onPrepared.
		videoView.setVideoPath(adMediaInfo.getUrl());
	}

	@Override
	public void playAd(AdMediaInfo adMediaInfo) {
		// Clearing the flag turns the video tap handler into a playback toggle and makes
		// isContentPlaying report false for the whole ad.
		contentPlaying = false;
		setState(VideoState.AD_PLAYING);
	}

	@Override
	public void stopAd(AdMediaInfo adMediaInfo) {
		videoView.stopPlayback();
		videoView.setAdMediaInfo(null);
	}

	@Override
	public void pauseAd(AdMediaInfo adMediaInfo) {
		setState(VideoState.AD_PAUSED);
	}

	@Override
	public void release() {
		videoView.stopPlayback();
	}

	@Override
	public int getVolume() {
		// VideoView plays at the stream's full volume.
		return 100;
	}

	public void resumeAd() {
		setState(VideoState.AD_PLAYING);
	}

	@Override
	public VideoProgressUpdate getAdProgress() {
		int durationMs;
		// A null view yields duration 0, and any non-positive duration, such as -1, is reported as
		// not ready rather than as zero-length progress.
		if(videoView != null) {
		      durationMs = videoView.getDuration();
		}else {
		  durationMs = 0;
		}
	      VideoProgressUpdate vpu;
		if(durationMs <= 0) {
	        vpu = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
	      }else {
	        // Position and duration are the view's millisecond values.
	        vpu = new VideoProgressUpdate(videoView.getCurrentPosition(), durationMs);
	        Log.i("PLAYER", vpu.toString());
	      }
		
		return vpu;
	}

	public void setCompletionCallback(TrackingVideoView.CompleteCallback completionCallback) {
		videoView.setCompleteCallback(completionCallback);
	}
	
	public ViewGroup getUiContainer() {
		return adUiContainer;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void setState(VideoState videoState) {
		switch (videoState) {
		
		// Ads run with the controls hidden and no container touch listener.
		case AD_PLAYING:

			progressBackground.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			videoControls.hide();
			videoView.start();
			container.setOnTouchListener(null);
			break;
		case CONTENT_PLAYING:
			progressBackground.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			// During content a tap on the container calls updateShowState with 3000, while the
			// paused state installs a listener calling it with no argument.
			container.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					videoControls.updateShowState(3000);
					return false;
				}
			});
			videoControls.show();
			videoView.start();
			videoControls.updatePausePlay();
			videoControls.updateShowState();
			break;
		case CONTENT_PAUSED:
			// The position is taken before pausing so resumeContent can reload the URI and seek
			// back to it.
			savedContentPosition = videoView.getCurrentPosition();
			videoView.pause();
			videoControls.show();	
			progressBackground.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			container.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					videoControls.updateShowState();
					return false;
				}
			});
			break;

		case AD_PAUSED:
			progressBar.setVisibility(View.INVISIBLE);
			progressBackground.setVisibility(View.INVISIBLE);
			videoControls.hide();
			videoView.pause();
			container.setOnTouchListener(null);
			break;
		default:
			break;
		}
		
		Log.i("Corvin", "setState" + videoState.toString());
	}

	/**
	 * Keeps the requested position when the view does not report it right after the seek, and
	 * clears it otherwise: seekTo(45000) while the view still reports 0 stores 45000, and if it
	 * reports 45000 the saved value becomes -1.
	 */
	public void seekTo(int position) {
		videoView.seekTo(position);
		if (videoView.getCurrentPosition() != position ) {
		savedContentPosition = position;
		}
		else {
		savedContentPosition = -1;
		}
	}

	public int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}
	
	public int getDuration() {
		// The null check returns 0 if the view is not yet assigned.
		return videoView != null ? videoView.getDuration() : 0;
	}

	public int getVideoControlsVisibility() {
		return videoControls.getVisibility();

	}

	/**
	 * Only the controls change; the hideActionBar field read from XML keeps its value.
	 */
	public void setHideActionBar(boolean hideActionBar) {
		videoControls.setHideActionBar(hideActionBar);

	}
}
