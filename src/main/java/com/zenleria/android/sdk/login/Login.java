/*
 * Drives login, registration and logout against a JSONContentManager, using three flags:
 * mIsLogging and mIsRegistering mark a pending request and block new ones, and mIsLoggedIn records
 * success. Each request method sets its pending flag, stores the manager in the static mJsonCM and
 * passes an anonymous JSONUpdateListenerBase whose callbacks route into the do* handlers. Those
 * handlers clear the pending flag, set the manager's current user and report to the
 * LoginResponseListener. Registration takes two replies: a status reply carrying a user id, then a
 * user details reply that completes it.
 */
package com.zenleria.android.sdk.login;

import com.zenleria.android.sdk.LSUser;
import com.zenleria.android.sdk.json.JSONContent;
import com.zenleria.android.sdk.json.JSONContentManager;
import com.zenleria.android.sdk.json.JSONUpdateListenerBase;
import com.zenleria.android.sdk.json.ResponseMeta;
import com.zenleria.android.sdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** Login encapsulates logging in and out */
public class Login {
	
	// Listener interface
	public interface LoginResponseListener {
		/**
		 * Receives the current logged-in flag and the user; the handlers in this class pass a null
		 * user on every failure.
		 */
		public void onLoginResponse(boolean valid, LSUser user);
		/**
		 * Gets true from doJSONUserResponse and false from doJSONRetrievalError or from a
		 * registration status reply that is not usable.
		 */
		public void onRegisterResponse(boolean valid, LSUser user);
	}
	
	private static final String TAG = "Login";
	private static final String LOGIN_USER_ID = "id";
	/**
	 * Only this exact status value counts as success in doJSONStatusResponse, and the comparison
	 * is case-sensitive.
	 */
	private static final String STATUS_RESPONSE_SUCCESS = "ready";
	
	// When the JSON response comes back from the LSSDK, 
	// it's either a login response (with status and id fields)
	// or another user JSON object
	
	private static JSONContentManager mJsonCM = null;
	
	/**
	 * Set true only by a ready status or a login user reply, and cleared only by logout.
	 */
	private boolean mIsLoggedIn = false;
	
	private boolean mIsLogging = false; // Don't start another login request
									// when one is already in process.
	
	private boolean mIsRegistering = false;
	
	/**
	 * Ignored, apart from a log line, when already logged in or when a login or registration is
	 * pending; the listener is not called then.
	 */
	public void login(JSONContentManager currentJCM, String username, String password, final LoginResponseListener listener)
	{
		if (!mIsLoggedIn) {
			if (!mIsLogging && !mIsRegistering) {
				mIsLogging = true;
				Logger.logD(TAG, "Requesting login, username: " + username);
				// mJsonCM is static, so this replaces the manager for every Login instance, and
				// later handlers use whichever manager was stored last.
				mJsonCM = currentJCM;
				// Login errors, error responses and retrieval errors all go to doJSONLoginError; a
				// user reply finishes the login in doJSONUserResponse.
				mJsonCM.requestLogin(username, password, new JSONUpdateListenerBase() {

					@Override
	                protected boolean onJSONLoginError(JSONContent content) {
						return doJSONLoginError(content, listener);
	                }

					@Override
	                protected boolean onJSONUserResponse(JSONContent content, ResponseMeta meta, LSUser userDetails) {
						return doJSONUserResponse(content, meta, userDetails, listener);
	                }

					@Override
					protected boolean onJSONErrorResponse(JSONContent content, ResponseMeta meta) {
						return doJSONLoginError(content, listener);
					}

					@Override
                    protected boolean onJSONRetrievalError(JSONContent content) {
	                    return doJSONLoginError(content, listener);
                    }
				});
			} else {
				Logger.logD(TAG, "Skipping login attempt, already attempting to log in!");				
			}
		} else {
			Logger.logD(TAG, "Skipping login attempt, already logged in!");
		}
	}
	
	/**
	 * Same guards and callbacks as the password login; only the request differs, and the whole
	 * Facebook user JSON is written to the debug log.
	 */
	public void login(JSONContentManager currentJCM, JSONObject fbUser, final LoginResponseListener listener)
	{
		if (!mIsLoggedIn) {
			if (!mIsLogging && !mIsRegistering) {
				mIsLogging = true;
				Logger.logD(TAG, "Requesting Facebook login: " + fbUser.toString());
				mJsonCM = currentJCM;
				mJsonCM.requestLogin(fbUser, new JSONUpdateListenerBase() {

					@Override
	                protected boolean onJSONLoginError(JSONContent content) {
						return doJSONLoginError(content, listener);
	                }

					@Override
	                protected boolean onJSONUserResponse(JSONContent content, ResponseMeta meta, LSUser userDetails) {
						return doJSONUserResponse(content, meta, userDetails, listener);
	                }

					@Override
					protected boolean onJSONErrorResponse(JSONContent content, ResponseMeta meta) {
						return doJSONLoginError(content, listener);
					}

					@Override
                    protected boolean onJSONRetrievalError(JSONContent content) {
	                    return doJSONLoginError(content, listener);
                    }
				});
			} else {
				Logger.logD(TAG, "Skipping login attempt, already attempting to log in!");				
			}
		} else {
			Logger.logD(TAG, "Skipping login attempt, already logged in!");
		}
	}
	
	/**
	 * Leaves the pending flags untouched, so a request already in flight still completes through
	 * its handler.
	 */
	public void logout(JSONContentManager currentJCM)
	{
		mIsLoggedIn = false;
		
		// cleanup the current user vars
		mJsonCM = currentJCM;
		mJsonCM.setCurrentUser(null);
		mJsonCM.setLogin("", "");
	}
	
	/**
	 * Runs only when no request is pending; unlike login it goes ahead when already logged in,
	 * logging out first.
	 */
	public void register(JSONContentManager currentJCM, String username, String email, String password, String password_confirmation, final LoginResponseListener listener)
	{
		if (!mIsLogging && !mIsRegistering) {
			if (mIsLoggedIn) {
				// If we're already logged in, first log out
				logout(mJsonCM);
			}
			// The logout above used the manager from the previous request, because mJsonCM is only
			// replaced below.
			mIsRegistering = true;
			Logger.logD(TAG, "Requesting register, username: " + username + " email: " + email);
			mJsonCM = currentJCM;
			// No user reply handler is given here; success arrives as a status reply for
			// doJSONStatusResponse.
			mJsonCM.requestRegister(username, email, password, password_confirmation, new JSONUpdateListenerBase() {
	
				@Override
                protected boolean onJSONLoginError(JSONContent content) {
	                return doJSONLoginError(content, listener);
                }
	
				@Override
				protected boolean onJSONStatusResponse(JSONObject status) {
	                return Login.this.doJSONStatusResponse(status, listener);
				}

				@Override
				protected boolean onJSONErrorResponse(JSONContent content, ResponseMeta meta) {
					return doJSONLoginError(content, listener);
				}

				@Override
                protected boolean onJSONRetrievalError(JSONContent content) {
	                return doJSONLoginError(content, listener);
                }
			});
		} else {
			Logger.logE(TAG, "Already logging in, could not register");
		}
	}
	
	/**
	 * Clears the pending flag, login first, and always reports through onLoginResponse, even for a
	 * failed registration. The flag passed is the current mIsLoggedIn, which is already true when
	 * a user details request after a ready status fails.
	 */
	private boolean doJSONLoginError(JSONContent content, LoginResponseListener listener) {
		Logger.logD(TAG, "onJSONLoginError");
		if (mIsLogging) {
			mIsLogging = false;
		} else if (mIsRegistering) {
			mIsRegistering = false;
		} else {
			Logger.logE(TAG, "onJSONLoginError called on wrong state");
		}
		listener.onLoginResponse(mIsLoggedIn, null);
		return true;
	}
	
	/**
	 * Example: a status of ready with id 42 sets mIsLoggedIn, marks registration pending again and
	 * requests details for user 42; a missing or different status reports
	 * onRegisterResponse(false, null).
	 */
	protected boolean doJSONStatusResponse(JSONObject status, LoginResponseListener listener) {
		Logger.logD(TAG, "onJSONStatusResponse");
		if (mIsLogging) {
			mIsLogging = false;
		} 
		else if (mIsRegistering) {
			mIsRegistering = false;
		} 
		else {
			Logger.logE(TAG, "onJSONStatusResponse called on wrong state");
		}
		
		// optString does not throw on a missing key, so absence is caught by the length check
		// instead.
		String statusString = status.optString("status");
		if (statusString != null && statusString.length() > 0) {
			Logger.logI(TAG, "Status response: " + statusString);
			if (statusString.equals(STATUS_RESPONSE_SUCCESS)) {
				Logger.logD(TAG, "Login succeeded");
				// Set before the id is checked, so it stays true even when the id is missing and
				// the listener is told registration failed.
				mIsLoggedIn = true;

				// The login response includes the user id, so let's use it to fetch the user object
				int userId = 0;
				try {
	                userId = status.getInt(LOGIN_USER_ID);
                } catch (JSONException e) {
	                Logger.logE(TAG, "No user id in login response");
                }
				// userId stays 0 when "id" is missing or not an integer. A 0 means no details
				// request is made, and the listener is told the registration failed.
				if (userId != 0) {
					// Keep the registration pending until the user details arrive.
					mIsRegistering = true;
					// Success ends in doJSONUserResponse on its registering branch; failures end
					// in doJSONLoginError.
					mJsonCM.requestUserDetails(userId, new JSONUpdateListenerBase() {

						@Override
                        protected boolean onJSONUserResponse(JSONContent content, ResponseMeta meta, LSUser userDetails) {
							return doJSONUserResponse(content, meta, userDetails, listener);
                        }

						@Override
						protected boolean onJSONErrorResponse(JSONContent content, ResponseMeta meta) {
							return doJSONLoginError(content, listener);
						}
						
						@Override
                        protected boolean onJSONRetrievalError(JSONContent content) {
	                    	return doJSONLoginError(content, listener);
                        }
					});
				} else {
					listener.onRegisterResponse(false, null);
				}
			} else {
				Logger.logW(TAG, "Status response received, but status string is unexpected!");
				listener.onRegisterResponse(false, null);
			}
		} else {
			Logger.logW(TAG, "Status response received, but status string missing!");
			listener.onRegisterResponse(false, null);
		}
		return true;
	}
	
	/**
	 * For a login, this stores the user on the manager and reports success. For a registration, it
	 * stores the user and reports success without changing the logged-in state. userDetails must be non-null for a
	 * login, because its fields are read for the log line.
	 */
	protected boolean doJSONUserResponse(JSONContent content, ResponseMeta meta, LSUser userDetails, LoginResponseListener listener) {
		Logger.logD(TAG, "onJSONUserDetailsResponse");

		// The login branch is checked first, so if both flags were set only mIsLogging would be
		// cleared.
		if (mIsLogging) {
			Logger.logI(TAG, "Received user details: " + userDetails.firstname + " " + userDetails.lastname + ", email: " + userDetails.email);
			mIsLogging = false;
			mJsonCM.setCurrentUser(userDetails);
			Logger.logD(TAG, "Login succeeded");
			mIsLoggedIn = true;
			listener.onLoginResponse(mIsLoggedIn, userDetails);
		} else if (mIsRegistering) {
			mIsRegistering = false;
			mJsonCM.setCurrentUser(userDetails);
			Logger.logD(TAG, "Register succeeded");
			listener.onRegisterResponse(true, userDetails);
		} else {
			// With neither flag set the reply is only logged and the listener is not called.
			Logger.logE(TAG, "onJSONUserDetailsResponse called on wrong state");
		}
		return true;
	}
	
	/**
	 * Unlike doJSONLoginError, a failed registration is reported through onRegisterResponse, and
	 * with nothing pending neither callback runs.
	 */
	protected boolean doJSONRetrievalError(JSONContent content, LoginResponseListener listener) {
		Logger.logD(TAG, "onJSONRetrievalError");
		if(mIsLogging) {
			mIsLogging = false;
			listener.onLoginResponse(mIsLoggedIn, null);
		} else if (mIsRegistering) {
			mIsRegistering = false;
			listener.onRegisterResponse(false, null);
		} else {
			Logger.logE(TAG, "JSONRetrieval erron on unknown state");
		}
		return true;
	}
}
