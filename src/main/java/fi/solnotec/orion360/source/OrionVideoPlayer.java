package fi.solnotec.orion360.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import fi.solnotec.log.Logger;

import java.io.IOException;

/**
 * Video player that drives an Android MediaPlayer towards a requested target state.
 */
public class OrionVideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
	MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
	MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnTimedTextListener, MediaPlayer.OnVideoSizeChangedListener 
{
	private static final String TAG = "OrionVideoPlayer";
	
	/** Specifies a MediaPlayer state. Defaults to END meaning MediaPlayer is non-functional and cannot be used.  */
	public static enum PlayerState 
	{ 
		/** In END state resources are released. This is also the engine's initial state. */
		END, 
		
		/** MediaPlayer is in ERROR state due to an error such as broken file or no internet when fetching a file. */
		ERROR, 
		
		/** MediaPlayer is in IDLE state and you can set an URI. */
		IDLE, 
		
		/** MediaPlayer is in INITIALIZED state and you can call prepare() */
		INITIALIZED, 
		
		/** MediaPlayer is preparing and you should wait. */
		PREPARING, 
		
		/** MediaPlayer is prepared and you can seek to a specific position in the stream. */
		PREPARED, 
		
		/** MediaPlayer is started and actively playing. You can get the current position and pause or stop. */
		STARTED, 
		
		/** MediaPlayer is paused and you can start (i.e. resume), seek and stop. */
		PAUSED, 
		
		/** MediaPlayer is stopped after having been prepared. You can only call prepare again. */
		STOPPED, 
		
		/** MediaPlayer has completed a playthrough streaming. */
		PLAYBACK_COMPLETED };
	
		private static class ControlStatus 
		{
			public PlayerState playerState = PlayerState.END;
			public Uri uri = null;
			/**
			 * -1 means no seek is requested. seekActive stays true from the MediaPlayer seekTo
			 * call until onSeekComplete.
			 */
			public int seekPosition = -1;
			public boolean seekActive = false;
			/**
			 * Set by onCompletion and cleared by onSeekComplete or a PLAYING request. With looping
			 * off it keeps a completed video from restarting.
			 */
			public boolean seekRequiredForStart = false;
			public Surface surface = null;
			private int bufferingPercentage = 0;
			/**
			 * Only read from mCurrentStatus. MediaPlayer's own looping is switched off in
			 * onPrepared.
			 */
			private boolean looping = true;
		}

		private OrionSourceListener mUpdateListener;
		private Handler mPositionHandler;
		private MediaPlayer mMediaPlayer = null;
		private ControlStatus mCurrentStatus = new ControlStatus();
		private ControlStatus mTargetStatus = new ControlStatus();
		private Context mContext;

		/**
		 * Creates a videoplayer.
		 *
		 * @param context The current application context.
		 */
		OrionVideoPlayer(Context context, OrionSourceListener listener) 
		{
			Logger.logV(TAG, "OrionVideoPlayer - construct");		
			mContext = context;
			mUpdateListener = listener;

			// Both statuses start at END, so this pass only confirms the released state. A
			// MediaPlayer is created once a target other than END is set.
			updateState();
		}
		
		/**
		 * Sets the URI of the video to play. A null URI resets the player.
		 *
		 * @param uri
		 *            The URI of the video. It can be an internet path, a file system path,
		 *            or an internal Android path.
		 */
		public void setVideoURI(Uri uri) 
		{
			synchronized (mTargetStatus) { mTargetStatus.uri = uri; }
			postUpdateState();
		}
		
		/**
		 * Synchronized on this, the same monitor updateState holds, so it waits for a running
		 * update pass to finish.
		 */
		public synchronized void setVideoURI(Uri uri, int seekPosition) 
		{
			synchronized (mTargetStatus) { 
				mTargetStatus.uri = uri; 
				mTargetStatus.seekPosition = seekPosition;
			}
			postUpdateState();
		}
		
		void setSurface(Surface surface) 
		{
			// Locks are always taken current before target, here and in every other method. Taking
			// them in the other order can deadlock against the update loop.
			synchronized (mCurrentStatus) 
			{
				synchronized (mTargetStatus) 
				{
					// Clean up the old surface and release it, unless it is currently set on the
					// player.
					if ((mTargetStatus.surface != null) && (mTargetStatus.surface != mCurrentStatus.surface)) 
					{
						mTargetStatus.surface.release();
					}
					mTargetStatus.surface = surface;
				}
			}
			postUpdateState();
		}
		
		/**
		 * Seek to a specific position in the video stream.
		 *
		 * @param msec
		 *            Target position in milliseconds.
		 */
		public void seekTo(int msec) 
		{
			synchronized (mTargetStatus) { mTargetStatus.seekPosition = msec; }
			postUpdateState();
		}
		
		/**
		 * Stops the player immediately on the calling thread instead of posting the state
		 * update to the main thread.
		 */
		public void stopNOW()
		{
			synchronized (mTargetStatus) { mTargetStatus.playerState = PlayerState.STOPPED; }
			updateState();
		}
		
		public void setLooping(boolean looping)
		{
			// Takes effect at the next completion; the value is not passed to MediaPlayer.
			synchronized (mCurrentStatus) { mCurrentStatus.looping = looping;	}
		}
		
		/**
		 * Sets the VideoPlayer engine into an END state where it cannot be used anymore. The 
		 * MediaPlayer resources will be released.
		 */
		public void release() 
		{
			synchronized (mTargetStatus) { mTargetStatus.playerState = PlayerState.END; }
			postUpdateState();
		}
		
		/**
		 * Immediately releases the MediaPlayer and sets the VideoPlayer engine into an END 
		 * state where it cannot be used anymore.
		 */
		public void releaseNOW()
		{
			synchronized (mTargetStatus) { mTargetStatus.playerState = PlayerState.END; }
			updateState();
		}
		
		private boolean isInPlaybackState() 
		{
			synchronized (mCurrentStatus)
			{
				return (mMediaPlayer != null) && (mCurrentStatus.playerState != PlayerState.END) &&
						(mCurrentStatus.playerState != PlayerState.ERROR) && (mCurrentStatus.playerState != PlayerState.IDLE) &&
						(mCurrentStatus.playerState != PlayerState.PREPARING);
			}
		}
		
		/**
		 * Checks whether the MediaPlayer is streaming video.
		 *
		 * @return True if the MediaPlayer is streaming video.
		 */
		public boolean isPlaying() 
		{
			synchronized (mCurrentStatus) { return isInPlaybackState() && mMediaPlayer.isPlaying(); }
		}
		
		/**
		 * Gets the current videotrack playback position.
		 *
		 * @return Current position in milliseconds, or -1 if current position cannot be retrieved.
		 */
		public int getCurrentPosition() 
		{
			synchronized (mCurrentStatus)
			{	
				return (isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : -1);
			}
		}

		/**
		 * Gets the current audio session identifier of the media player.
		 *
		 * @return Current audio session ID, or 0 if there is no media player.
		 */
		public int getAudioSessionId() 
		{
			synchronized (mCurrentStatus)
			{
				return mMediaPlayer != null ? mMediaPlayer.getAudioSessionId() : 0;
			}
		}

		/**
		 * Gets the duration in milliseconds.
		 *
		 * @return Duration time in milliseconds, or -1 if not known.
		 */
		public int getDuration() 
		{
			synchronized (mCurrentStatus) 
			{
				return (isInPlaybackState() ? mMediaPlayer.getDuration() : -1);
			}
		}

		/**
		 * Gets the percentage of the video that has been buffered.
		 *
		 * @return 0 to 100.
		 */
		public int getBufferPercentage() 
		{
			synchronized (mCurrentStatus) { return mCurrentStatus.bufferingPercentage; }
		}

		/**
		 * Tells whether the video can be paused.
		 *
		 * @return Always true.
		 */
		public boolean canPause() 
		{
			return true;
		}

		/**
		 * Tells whether the video can be seeked backward.
		 *
		 * @return Always true.
		 */
		public boolean canSeekBackward() 
		{
			return true;
		}

		/**
		 * Tells whether the video can be seeked forward.
		 *
		 * @return Always false.
		 */
		public boolean canSeekForward() 
		{
			return false;
		}
		
		protected void setTargetPlayingState(OrionVideoSource.PlayingState targetPlayingState)
		{
			synchronized (mCurrentStatus)
			{
				synchronized (mTargetStatus)
				{
					switch (targetPlayingState)
					{
					case STOPPED:
						mTargetStatus.playerState = PlayerState.STOPPED;
						break;
					case PAUSED:
						mTargetStatus.playerState = PlayerState.PAUSED;
						break;
					case PLAYING:
						mTargetStatus.playerState = PlayerState.STARTED;
						// An explicit play request lets a completed, non-looping video restart
						// without a seek.
						mCurrentStatus.seekRequiredForStart = false;
						break;
					default:
						break;
					}
				}
			}
			
			postUpdateState();
		}
		
		/**
		 * Deferred updates all run on the main looper. Only the constructor, stopNOW and
		 * releaseNOW run updateState on the caller's thread.
		 */
		private void postUpdateState()
		{
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() 
			{
				@Override
				public void run() 
				{
					updateState();
				} 
			});
		}
		
		/**
		 * Each pass computes flags under both locks, then runs at most one action and loops until
		 * that action reports it is done and the current state did not change during the pass. An
		 * action returning false means "evaluate again", not failure.
		 */
		private synchronized void updateState() 
		{
			boolean finishedProcessing = false;
			
			while (!finishedProcessing)
			{
				// Start with true and set to false only when an action is performed. This value can
				// also be set to false if the state changes while performing an action.
				finishedProcessing = true;
					
				boolean processRelease = false;
				boolean processCreatePlayer = false;
				boolean waitURI = false;
				boolean processResetPlayer = false;
				boolean processSetDataSource = false;
				boolean processResetSurface = false;
				boolean processSetSurface = false;
				boolean processPrepare = false;
				boolean waitPrepare = false;
				boolean processSeek = false;
				boolean processStartPlayer = false;
				boolean processStopPlayer = false;
				boolean processPausePlayer = false;
				
				PlayerState oldState;
				
				synchronized (mCurrentStatus)
				{
					oldState = mCurrentStatus.playerState;
					
					synchronized (mTargetStatus)
					{
						if (mTargetStatus.playerState == PlayerState.END)
						{
							processRelease = true;
						}
						
						if ((mCurrentStatus.playerState == PlayerState.END) || (mMediaPlayer == null))
						{
							processCreatePlayer = true;
						}

						if (  (mCurrentStatus.surface != null) &&
								( (mTargetStatus.surface == null) || (mCurrentStatus.surface != mTargetStatus.surface) ) )
						{
							processResetSurface = true;
						}
						
						if (mCurrentStatus.playerState == PlayerState.IDLE)
						{
							if (mTargetStatus.uri != null)
							{
								if (mCurrentStatus.uri != null)
								{
									if (mCurrentStatus.uri.equals(mTargetStatus.uri))
									{
										processSetDataSource = true;
									}
									else
									{
										processResetPlayer = true;
									}
								}
								else
								{
									processSetDataSource = true;
								}
							}
							else
							{
								// Reset even while in the IDLE state since we might have reached this state while trying to reset.
								if (mCurrentStatus.uri != null)
								{
									processResetPlayer = true;
								}
								else
								{
									waitURI = true;
								}
							}
						}
						else	// All states above IDLE
						{
							// Above IDLE the player already holds a data source, so a different or
							// cleared target URI requires a reset.
							if (mTargetStatus.uri != null)
							{
								if (mCurrentStatus.uri != null)
								{
									if (!mCurrentStatus.uri.equals(mTargetStatus.uri))
									{
										processResetPlayer = true;
									}
								}
								else
								{
									processResetPlayer = true;
								}
							}
							else
							{
								processResetPlayer = true;
							}
						}
							
						if (mTargetStatus.surface != null)
						{
							if (mCurrentStatus.surface != null)
							{
								if (mCurrentStatus.surface != mTargetStatus.surface)
								{
									processResetSurface = true;
								}
							}
							else
							{
								processSetSurface = true;
							}
						}
						else
						{
							if (mCurrentStatus.surface != null)
							{
								processResetSurface = true;
							}
						}
						
						if (mCurrentStatus.playerState == PlayerState.PREPARING)
						{
							waitPrepare = true;
						}
						
						// A new seek is issued only when none is in flight and the player is in a
						// state that accepts seekTo.
						if (mTargetStatus.seekPosition >= 0)
						{
							if (!mCurrentStatus.seekActive)
							{
								if ( (mCurrentStatus.playerState == PlayerState.PREPARED) ||
										(mCurrentStatus.playerState == PlayerState.STARTED) ||
										(mCurrentStatus.playerState == PlayerState.PAUSED) ||
										(mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) )
								{
									processSeek = true;
								}	
							}
						}
						
						if (mTargetStatus.playerState == PlayerState.STARTED)
						{
							if ((mCurrentStatus.playerState == PlayerState.STOPPED) || (mCurrentStatus.playerState == PlayerState.INITIALIZED))
							{
								processPrepare = true;	
							}
							else if ((mCurrentStatus.playerState == PlayerState.PREPARED) ||
									(mCurrentStatus.playerState == PlayerState.PAUSED) ||
									(mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) )
							{
								processStartPlayer = true;
							}
						}
						else if (mTargetStatus.playerState == PlayerState.PAUSED)
						{
							if ((mCurrentStatus.playerState == PlayerState.STOPPED) || (mCurrentStatus.playerState == PlayerState.INITIALIZED))
							{
								processPrepare = true;	
							}
							else if (mCurrentStatus.playerState == PlayerState.PREPARED)
							{
								// MediaPlayer cannot pause straight from the prepared state, so
								// reaching PAUSED from PREPARED starts playback first. The
								// following pass sees STARTED and pauses.
								processStartPlayer = true;
							}
							else if ((mCurrentStatus.playerState == PlayerState.STARTED) || (mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED))
							{
								processPausePlayer = true;
							}
						}
						else if (mTargetStatus.playerState == PlayerState.STOPPED)
						{
							processStopPlayer = true;
						}
					}
				}
				
				// The order below is the contract. Release beats everything, and nothing but
				// release runs while PREPARING. The player must exist and hold the right URI and
				// surface before prepare, stop, seek, start or pause are considered. Seek ranks
				// above start, so a pending position is applied before playback begins.
				if (processRelease)
				{
					finishedProcessing = processRelease();
				}
				else if (waitPrepare)
				{
					finishedProcessing = true;
				}
				else if (processCreatePlayer)
				{
					finishedProcessing = processCreatePlayer();
				}
				else if (processResetPlayer)
				{
					finishedProcessing = processResetPlayer();
				}
				else if (processResetSurface)
				{
					finishedProcessing = processResetSurface();
				}
				else if (waitURI)
				{
					finishedProcessing = true;
				}
				else if (processSetDataSource)
				{
					finishedProcessing = processSetDataSource();
				}
				else if (processSetSurface)
				{
					finishedProcessing = processSetSurface();
				}
				else if (processPrepare)
				{
					finishedProcessing = processPrepare();
				}
				else if (processStopPlayer)
				{
					finishedProcessing = processStopPlayer();
				}
				else if (processSeek)
				{
					finishedProcessing = processSeek();
				}
				else if (processStartPlayer)
				{
					finishedProcessing = processStartPlayer();
				}
				else if (processPausePlayer)
				{
					finishedProcessing = processPausePlayer();
				}
				
				// Certain actions can return while changing MediaPlayer states synchronously. Allow another
				// pass to ensure no pending states are missed out.
				synchronized (mCurrentStatus)
				{
					if (mCurrentStatus.playerState != oldState)
					{
						finishedProcessing = false;
					}
				}
			}
		}

		/**
		 * Walks the player down one step per pass. Started, paused or completed players are
		 * stopped first and the method returns false for another pass. Stopped, initialized or
		 * failed ones are reset to IDLE, and IDLE or PREPARING ones are released to END. Example:
		 * STARTED, then STOPPED, then IDLE, then END over three passes.
		 */
		private boolean processRelease()
		{
			Logger.logD(TAG, "In processRelease()");
			
			boolean wasDone = true;
			boolean doReset = false;
			boolean doStop = false;
			boolean doRelease = false;
			
			synchronized (mCurrentStatus)
			{	
				switch (mCurrentStatus.playerState)
				{
				case END:
					// Already released
					break;
					
				case PREPARING:
				case IDLE:
					doRelease = true;
					break;
					
				case ERROR:
				case INITIALIZED:
				case STOPPED:
					doReset = true;
					break;
					
				case PREPARED:
				case STARTED:
				case PAUSED:
				case PLAYBACK_COMPLETED:
					doStop = true;
					break;
				}
			}
				
			if (doStop)
			{
				wasDone = false;
				doStop();
			}
			else if (doReset)
			{
				doReset();
			}
			else if (doRelease)
			{
				doRelease();
			}
			
			return wasDone;
		}
		
		private boolean processCreatePlayer()
		{
			Logger.logD(TAG, "In processCreatePlayer()");
			
			boolean wasDone = false;
			
			synchronized (mCurrentStatus)
			{	
				if (mCurrentStatus.playerState == PlayerState.END)
				{
					wasDone = true;
					mMediaPlayer = new MediaPlayer();
					mMediaPlayer.setOnPreparedListener(this);
					mMediaPlayer.setOnCompletionListener(this);
					mMediaPlayer.setOnErrorListener(this);
					mMediaPlayer.setOnInfoListener(this);
					mMediaPlayer.setOnSeekCompleteListener(this);
					mMediaPlayer.setOnBufferingUpdateListener(this);
					mMediaPlayer.setOnVideoSizeChangedListener(this);
					mMediaPlayer.setOnTimedTextListener(this);
					
					mMediaPlayer.setSurface(null);
					mPositionHandler = new Handler(Looper.getMainLooper());
					// The position task starts here and reschedules itself every 200 ms until
					// doRelease clears mPositionHandler.
					mPositionHandler.postDelayed(mPositionUpdater, 500);
					mCurrentStatus.playerState = PlayerState.IDLE;
				}
			}
			return wasDone;
		}
		
		/**
		 * Always returns false so the loop re-evaluates. From IDLE it only forgets the URI so a
		 * later pass can set the new one. Playing players are stopped first and reset on a
		 * following pass.
		 */
		private boolean processResetPlayer()
		{
			Logger.logD(TAG, "In processResetPlayer()");
			
			boolean wasDone = false;
			boolean doReset = false;
			boolean doStop = false;
			
			synchronized (mCurrentStatus)
			{
				switch (mCurrentStatus.playerState)
				{
				case END:
				case IDLE:
					if (mCurrentStatus.uri != null)
					{
						mCurrentStatus.uri = null;
					}
					break;
				case PREPARING:
				case PREPARED:
				case ERROR:
				case INITIALIZED:
				case STOPPED:
					doReset = true;
					break;
					
				case STARTED:
				case PAUSED:
				case PLAYBACK_COMPLETED:
					doStop = true;
					break;
				}
			}
			
			if (doReset)
			{
				doReset();
			}
			else if (doStop)
			{
				doStop();
			}
			
			return wasDone;
		}
		
		/**
		 * Always returns false so the loop runs again and can attach the target surface.
		 */
		private boolean processResetSurface()
		{
			Logger.logD(TAG, "In processResetSurface()");
			
			boolean wasDone = false;
			boolean doStop = false;
			
			synchronized (mCurrentStatus)
			{
				if (mCurrentStatus.playerState != PlayerState.END)
				{
					switch (mCurrentStatus.playerState)
					{
					case ERROR:
					case IDLE:
					case INITIALIZED:
					case PREPARING:
					case PREPARED:
					case STARTED:
					case PAUSED:
					case STOPPED:
					case PLAYBACK_COMPLETED:
						// Detach the current surface from MediaPlayer.
						if (mCurrentStatus.surface != null)
						{
							mMediaPlayer.setSurface(null);	
							synchronized (mTargetStatus)
							{
								// Release surfaces that are no longer in use and not the latest one either
								if (mTargetStatus.surface != mCurrentStatus.surface)
								{
									mCurrentStatus.surface.release();
								}
							}
							
							mCurrentStatus.surface = null;
						}
						break;
					}
				}
			}
			
			if (doStop)
			{
				doStop();
			}
			
			return wasDone;
		}
		
		private boolean processSetDataSource()
		{
			Logger.logD(TAG, "In processSetDataSource()");
			
			boolean wasDone = false;
			String notifyInvalidUri = null;
			int notifyError = 0;
			int errorextra = 0;
			boolean notifySourceChanged = false;
			Uri targetUri;
			
			synchronized (mCurrentStatus)
			{
				synchronized (mTargetStatus)
				{
					if (mTargetStatus.uri == null)
					{
						mCurrentStatus.uri = null;
						return wasDone;
					}
					
					
					if ( (mCurrentStatus.uri == mTargetStatus.uri) || ((mCurrentStatus.uri != null) && (mCurrentStatus.uri.equals(mTargetStatus.uri)) ) )
					{
						wasDone = true;
						return wasDone;
					}
					targetUri = mTargetStatus.uri;
				}
				
				try
				{
					mMediaPlayer.setDataSource(mContext, targetUri);
					
					notifySourceChanged = true;
					mCurrentStatus.uri = targetUri;
					mCurrentStatus.playerState = PlayerState.INITIALIZED;
				}
				catch (IllegalArgumentException e) 
				{
					// An invalid URI leaves the player IDLE and counts as done, so the loop stops
					// instead of retrying the same URI.
					notifyInvalidUri = targetUri.toString();
					Logger.logE(TAG, "Illegal URI: " + notifyInvalidUri);
				}
				catch (SecurityException e)
				{
					Logger.logE(TAG, Log.getStackTraceString(e));
					notifyError = MediaPlayer.MEDIA_ERROR_UNKNOWN;
					errorextra = ERROR_EXTRA_SECURITY_EXCEPTION_WHEN_SET_DATA_SOURCE;
					mCurrentStatus.playerState = PlayerState.ERROR;
				}
				catch (IllegalStateException e)
				{
					Logger.logE(TAG, Log.getStackTraceString(e));
					notifyError = MediaPlayer.MEDIA_ERROR_UNKNOWN;
					errorextra = ERROR_EXTRA_ILLEGAL_STATE;
					mCurrentStatus.playerState = PlayerState.ERROR;
				} 
				catch (IOException ex) 
				{
					Logger.logE(TAG, "IO Exception: " + targetUri, ex);
					// Same value as MediaPlayer.MEDIA_ERROR_IO.
					notifyError = MEDIAPLAYER_MEDIA_ERROR_IO;
					errorextra = -10;	// No standard error code for this
					mCurrentStatus.playerState = PlayerState.ERROR;
				} 
			}
			
			
			// Notify outside the mutex
			if (notifySourceChanged)
				mUpdateListener.onSourceURIChanged(null);
			
			if (notifyInvalidUri != null)
			{
				mUpdateListener.onInvalidURI(null);
				wasDone = true;
			}
			else if (notifyError != 0)
			{
				// As in onError, a failed data source requests the END state.
				synchronized (mTargetStatus) { mTargetStatus.playerState = PlayerState.END; }
				mUpdateListener.onVideoError(null, notifyError, errorextra);
			}
			else
			{
				wasDone = true;
			}
			
			return wasDone;
		}
		
		private boolean processSetSurface()
		{
			boolean wasDone = true;
			
			Logger.logD(TAG, "In processSetSurface()");
			
			synchronized (mCurrentStatus)
			{
				synchronized (mTargetStatus)
				{
					if  ( (mCurrentStatus.surface != mTargetStatus.surface) && (mMediaPlayer != null) )
					{
						mCurrentStatus.surface = mTargetStatus.surface;
						if (mCurrentStatus.surface != null)
						{
							// Returning false after attaching a surface gives the loop another
							// pass to prepare, seek or start.
							wasDone = false;
							mMediaPlayer.setSurface(mCurrentStatus.surface);
						}
					}
				}
			}
			
			return wasDone;
		}
		
		private boolean processPrepare()
		{
			Logger.logD(TAG, "In processPrepare()");
			
			boolean wasDone = true;
			
			synchronized (mCurrentStatus)
			{
				// PREPARING is set before prepareAsync so later passes wait. onPrepared moves it
				// to PREPARED and posts the next update.
				mCurrentStatus.playerState = PlayerState.PREPARING;
				try
				{
					mMediaPlayer.prepareAsync();
				}
				catch (IllegalStateException e)
				{
					Logger.logE(TAG, Log.getStackTraceString(e));
					
					// MediaPlayer is not in a valid state for preparing, so request it to be released.
					synchronized (mTargetStatus)
					{
						// The END target makes the next pass release the player. Returning false
						// ensures that pass runs.
						mTargetStatus.playerState = PlayerState.END;
					}
					wasDone = false;
				}	
			}
			
			return wasDone;
		}
		
		private boolean processSeek()
		{
			Logger.logD(TAG, "In processSeek()");
			
			boolean wasDone = true;
			
			// A seek cannot be performed in some system states. The seek operation will in many cases
			// cause a callback to onSeekComplete.
			synchronized (mCurrentStatus)
			{
				switch (mCurrentStatus.playerState)
				{
				case END:
				case ERROR:
				case IDLE:
				case INITIALIZED:
				case PREPARING:
				case STOPPED:
					wasDone = false;
					break;
				case PREPARED:
				case STARTED:
				case PAUSED:
				case PLAYBACK_COMPLETED:
					synchronized (mTargetStatus)
					{
						mCurrentStatus.seekPosition = mTargetStatus.seekPosition;
					}
					mCurrentStatus.seekActive = true;
					mMediaPlayer.seekTo(mCurrentStatus.seekPosition);
					break;
				}
			}	
			
			return wasDone;
		}
		
		private boolean processStartPlayer()
		{
			Logger.logD(TAG, "In processStartPlayer()");
			
			boolean wasDone = true;
			boolean notifyStarted = false;
			boolean notifyRenderingStart = false;
			
			synchronized (mCurrentStatus)
			{
				// Starting is not possible in states where MediaPlayer has not been prepared
				switch (mCurrentStatus.playerState)
				{
				case END:
				case ERROR:
				case IDLE:
				case INITIALIZED:
				case PREPARING:
				case STOPPED:
					wasDone = false;
					break;
					
				case PREPARED:
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
					{
						// Since MediaPlayer does not provide a video rendering start event in Android versions prior to 4.2, the event 
						// is added here once we are certain video is about to start being rendered. 
						notifyRenderingStart = true;
					}
				// Deliberate fall-through from PREPARED. With looping off, a completed playback
				// stays put until onSeekComplete or a PLAYING request clears seekRequiredForStart.
				// This path returns true, so the loop stops instead of retrying.
				case PLAYBACK_COMPLETED:
					// A completed playback is only restarted when looping or after a seek.
					if (!mCurrentStatus.looping && mCurrentStatus.seekRequiredForStart)
					{
						break;
					}
				// Deliberate fall-through: PREPARED, an allowed PLAYBACK_COMPLETED and PAUSED all
				// start here.
				case PAUSED:
					mCurrentStatus.playerState = PlayerState.STARTED;
					mMediaPlayer.start();
					notifyStarted = true;
					break;

				case STARTED:
					break;
				}
			}
						
			//
			// Notify outside the mutex code
			//
			if (notifyStarted)
				mUpdateListener.onVideoStarted(null);
			if (notifyRenderingStart)
				mUpdateListener.onVideoRenderingStart(null);
			
			return wasDone;
		}
		
		private boolean processStopPlayer()
		{
			Logger.logD(TAG, "In processStopPlayer()");
			
			boolean wasDone = true;
			boolean doStop = false;
			
			// Stopping is only needed in the prepared and playing states.
			synchronized (mCurrentStatus)
			{
				switch (mCurrentStatus.playerState)
				{
				case END:
				case ERROR:
				case IDLE:
				case INITIALIZED:
				case PREPARING:
				case STOPPED:
					wasDone = true;
					break;
					
				case PREPARED:
				case STARTED:
				case PAUSED:
				case PLAYBACK_COMPLETED:
					doStop = true;
					break;
				}
			}

			if (doStop)
			{
				doStop();
			}
				
			return wasDone;
		}
		
		private boolean processPausePlayer()
		{
			Logger.logD(TAG, "In processPausePlayer()");
			
			boolean wasDone = true;
			boolean notifyPaused = false;
			
			synchronized (mCurrentStatus)
			{
				switch (mCurrentStatus.playerState)
				{
				case END:
				case ERROR:
				case IDLE:
				case INITIALIZED:
				case PREPARING:
				case PREPARED:
				case STOPPED:
					// ignore pause in all other states
					wasDone = false;
					break;
				
				case STARTED:
				case PLAYBACK_COMPLETED:
					mCurrentStatus.playerState = PlayerState.PAUSED;
					
					mMediaPlayer.pause();
					notifyPaused = true;
					break;
				}
			}
			
			//
			// Notify outside the mutex
			//
			if (notifyPaused)
				mUpdateListener.onVideoPaused(null);
			
			return wasDone;
		}
		
		private void doStop()
		{
			synchronized (mCurrentStatus)
			{
				// STOPPED is recorded before stop() so the loop sees a state change and runs
				// another pass.
				mCurrentStatus.playerState = PlayerState.STOPPED;
				
				if (mMediaPlayer != null)
				{	
					mMediaPlayer.stop();
				}
				else
				{
					Logger.logW(TAG, "Could not stop MediaPlayer in state " + mCurrentStatus.playerState.name() + 
							": MediaPlayer object was null. This could be due to failure to track state changes properly." );
				}
			}
				
			mUpdateListener.onVideoStopped(null);
		}
		
		private void doReset()
		{
			synchronized (mCurrentStatus)
			{	
				if (mMediaPlayer != null) 
				{	
					mCurrentStatus.playerState = PlayerState.IDLE;
					mMediaPlayer.reset();
				}
				else
				{
					// With no player the state drops to END, so a later pass creates a new player
					// unless the target is END.
					mCurrentStatus.playerState = PlayerState.END;	// The MediaPlayer is now in undefined state.
					Logger.logW(TAG, "Could not reset MediaPlayer in state " + mCurrentStatus.playerState.name() + 
							": MediaPlayer object was null. This could be due to failure to track state changes properly." );
				}
			}
		}	
		
		private void doRelease()
		{
			synchronized (mCurrentStatus)
			{	
				mCurrentStatus.playerState = PlayerState.END;

				if (mMediaPlayer != null)
				{
					mMediaPlayer.release();
				}
				else
				{
					Logger.logW(TAG, "Could not release MediaPlayer in state " + mCurrentStatus.playerState.name() + 
							": MediaPlayer object was null. This could be due to failure to track state changes properly." );
				}
				
				mMediaPlayer = null;
				// Clearing the handler is what stops VideoPositionUpdateTask from rescheduling.
				mPositionHandler = null;
			}
		}	
	
		@Override
		public void onPrepared(MediaPlayer mp) 
		{	
			int durationMs;
			
			synchronized (mCurrentStatus)
			{
				mCurrentStatus.playerState = PlayerState.PREPARED;
			
				durationMs = mMediaPlayer.getDuration();
				// Looping is not left to MediaPlayer. onCompletion posts an update, and with a
				// STARTED target and looping set, processStartPlayer calls start() again from
				// PLAYBACK_COMPLETED.
				mMediaPlayer.setLooping(false);
			}
			
			// Outside of mutex
			mUpdateListener.onVideoDurationUpdate(null, durationMs);
			mUpdateListener.onVideoPrepared(null);
			
			// The next pass can now seek, start or pause the prepared player.
			postUpdateState();
		}

		@Override
		public void onCompletion(MediaPlayer mp) 
		{
			synchronized(mCurrentStatus)
			{
				mCurrentStatus.playerState = PlayerState.PLAYBACK_COMPLETED;
				// After playback has completed a seek is required before starting again
				mCurrentStatus.seekRequiredForStart = true;
			}
			
			mUpdateListener.onVideoCompleted(null);
			
			postUpdateState();
		}
	
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) 
		{	
			Logger.logE(TAG, "Error: " + what + "," + extra);

			synchronized (mCurrentStatus)
			{
				mCurrentStatus.playerState = PlayerState.ERROR;

				// Nesting target inside current follows the lock order used everywhere else.
				synchronized (mTargetStatus)
				{
					// Request the engine to go into END state
					mTargetStatus.playerState = PlayerState.END;
				}
			}
			
			// Notify outside the mutex
			mUpdateListener.onVideoError(null, what, extra);
			
			postUpdateState();
			
			// Returning true tells MediaPlayer the error was handled, so it does not call
			// onCompletion.
			return true;
		}
	
		@Override
		public void onSeekComplete(MediaPlayer mp) 
		{
			synchronized (mCurrentStatus) 
			{
				synchronized (mTargetStatus)
				{
					// Make sure we do not overwrite an active seek request
					if (mTargetStatus.seekPosition == mCurrentStatus.seekPosition)
					{
						mTargetStatus.seekPosition = -1;
					}
				}
				
				mCurrentStatus.seekActive = false;
				mCurrentStatus.seekRequiredForStart = false;
				mCurrentStatus.seekPosition = -1;
			}
			
			int positionMs = mp.getCurrentPosition();
			
			mUpdateListener.onVideoSeekCompleted(null, positionMs);
			
			postUpdateState();
		}
	
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) 
		{
			String infoString = "";
			switch (what)
			{
			// MEDIA_ERROR_UNKNOWN has the same value as MEDIA_INFO_UNKNOWN, so this case catches
			// unspecified info events.
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				infoString = ": Unspecified media player info";
				break;
			case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
				infoString = ": Video track lagging. Video too complex for the decoder";
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				mUpdateListener.onVideoBufferingStart(null);
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				mUpdateListener.onVideoBufferingEnd(null);
				break;
			case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
				infoString = ": The media has bad interleaving. Video may be playing with lot of disk seeks.";
				break;
			case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
				infoString = ": The media is not seekable (e.g. live streams)";
				break;
			case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
				infoString = ": A new set of metadata is available";
				break;
			case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
				infoString = ": The subtitle track was not supported by the media framework";
				break;
			case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
				infoString = ": Reading the subtitle track takes too long";
				break;
			case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				// This event is not triggered on Android 4.1, but *is* on Android 4.2.
				mUpdateListener.onVideoRenderingStart(null);
				break;
			}
			
			if (infoString.length() > 0)
				mUpdateListener.onVideoInfo(null, what, infoString);
			
			// Returning true marks every info event as handled.
			return true;
		}
	
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) 
		{
			int oldPercentage;
			
			synchronized (mCurrentStatus)
			{
				oldPercentage = mCurrentStatus.bufferingPercentage;
				mCurrentStatus.bufferingPercentage = percent;
			}
			
			// Minimize flooding of events if the callback is called a lot when percent does not noticeably change
			if (oldPercentage != percent)
			{
				// The listener gets both the previous and the new percentage.
				mUpdateListener.onVideoBufferingUpdate(null, oldPercentage, percent);
			}
		}
	
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) 
		{
			Logger.logI(TAG, "MediaPlayer reports video size: " + width + " x " + height);
			mUpdateListener.onVideoSizeChanged(null, width, height);
		}

		@Override
		public void onTimedText(MediaPlayer mp, TimedText text) 
		{
			// Timed text is ignored.
		}
		
		private class VideoPositionUpdateTask implements Runnable
		{
			private int mPositionLastMs = -1;
			
			@Override
			public void run() 
			{
				int positionMs = -1;
				
				synchronized (mCurrentStatus)
				{
					// Stop rescheduling once the player has been released.
					if (mPositionHandler == null)
						return;
					
					positionMs = getCurrentPosition();
					
					// Report the duration once playback has completed.
					if (mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED)
					{
						positionMs = getDuration();
					}
				}
				
				// -1 means the position is unavailable. Unchanged positions are not re-sent, so a
				// paused video produces no events.
				if ( (positionMs != -1) && (positionMs != mPositionLastMs) )
				{
					mPositionLastMs = positionMs;
					mUpdateListener.onVideoPositionChanged(null, positionMs);
				}	
				
				synchronized (mCurrentStatus)
				{
					// A value of 200 ms here seems to be reasonable.
					if (mPositionHandler != null)
						mPositionHandler.postDelayed(mPositionUpdater, 200);
				}
			}
			
		}
		
		private VideoPositionUpdateTask mPositionUpdater = new VideoPositionUpdateTask();
	
	/**
	 * Passed to listeners as error codes for failures in processSetDataSource.
	 */
	private static final int MEDIAPLAYER_MEDIA_ERROR_IO = -1004;
	/**
	 * Passed as the extra value of onVideoError when setDataSource fails.
	 */
	private static final int ERROR_EXTRA_SECURITY_EXCEPTION_WHEN_SET_DATA_SOURCE = 511;
	private static final int ERROR_EXTRA_ILLEGAL_STATE = 767;
}
