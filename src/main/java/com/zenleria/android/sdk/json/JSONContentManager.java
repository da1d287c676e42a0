/*
 * Builds request URIs and JSON bodies for a content REST API, wraps each request in a RequestTask,
 * and sends it through the JsonContentManager base class as an uncached JSONContent. Each request
 * method is synchronized on the manager, appends one task to mTaskQueue and then calls
 * processNextTask, which executes and removes tasks from the head until the list is empty. The URI
 * prefix is fixed once in the constructor, either from a license parameter or from the built-in
 * base. Login state (mUsername, mPassword, mUser) is shared by all tasks: execute checks the
 * credentials for tasks that need them and adds the user's API key as a header.
 * LoginResponseListener and finishTask let a response either continue the queue or clear it.
 */
package com.zenleria.android.sdk.json;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zenleria.android.sdk.LSContent;
import com.zenleria.android.sdk.LSContentRequest;
import com.zenleria.android.sdk.LSUser;
import com.zenleria.android.sdk.log.Logger;

import fi.solnotec.content.Cache;
import fi.solnotec.content.Content;
import fi.solnotec.content.JsonContentManager;
import fi.solnotec.orion360.OrionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONContentManager extends JsonContentManager
{
	/**
	 * The anonymous subclass exists only so getEnclosingClass can resolve the outer class from a
	 * static context, so the tag is "JSONContentManager" and still follows the class if it is
	 * renamed.
	 */
	private static final String TAG = new Object() { }.getClass().getEnclosingClass().getSimpleName();

	/**
	 * The braces are escaped because an unescaped "{" starts a regex quantifier; each pattern
	 * matches one literal placeholder in the Constants templates, and callers replace only its
	 * first occurrence.
	 */
	private static final Pattern PATTERN_CATEGORY_ID = Pattern.compile("\\{category_id\\}");
	private static final Pattern PATTERN_CHANNEL_ID = Pattern.compile("\\{channel_id\\}");
	private static final Pattern PATTERN_USER_ID = Pattern.compile("\\{user_id\\}");
	private static final Pattern PATTERN_VIDEO_ID = Pattern.compile("\\{video_id\\}");
	private static final Pattern PATTERN_PHOTO_ID = Pattern.compile("\\{photo_id\\}");
	private static final Pattern PATTERN_SEARCH_QUERY = Pattern.compile("\\{search_query\\}");

	/**
	 * Shared user object whose apiKey is sent with every executed task while it is non-null; it is
	 * set by setCurrentUser or by a successful login response in LoginResponseListener.
	 */
	private LSUser mUser = null;
	/**
	 * Credentials start as empty strings rather than null, so a task with usernameRequired fails
	 * its length check until setLogin or requestRegister stores real values.
	 */
	private String mUsername = "";
	private String mPassword = "";

	/**
	 * Pending tasks in send order; it is only touched inside methods synchronized on this manager.
	 * When processNextTask returns normally, the list is empty again.
	 */
	private ArrayList<RequestTask> mTaskQueue = new ArrayList<RequestTask>();
    /**
     * Base that every request URI starts with; it is assigned once in the constructor and never
     * changed afterwards.
     */
    private String mURIPrefix;

	// root content path prefix always
	public JSONContentManager(Context context, String rootPath)
	{
		super(context, rootPath);

        // Get base URI & version from license param "enableSourceUrlExplicit".
        // In case there is no such param set, default to version 1.
        boolean licensedBaseUri = false;

        // Only the first value of the license parameter is used; a null or empty list falls
        // through to the built-in base plus API segment.
        List<String> baseURIs = OrionContext.getLicenseParameterValuesByKey(LICENSE_PARAM_EXPLICIT_SOURCE_URL);
        if (baseURIs != null && baseURIs.size() > 0) {
            String baseURI = baseURIs.get(0);

            if(baseURI.contains("*")) {
                baseURI = baseURI.replace("*", Constants.content_uri_api);
            }

            licensedBaseUri = true;
            mURIPrefix = baseURI;
        }

        if (!licensedBaseUri) {
            mURIPrefix = Constants.content_uri_base + Constants.content_uri_api;
        }
	}

	/**
	 * Returns existing or creates new JSONContent object.
	 *
	 * @param rootPath content URI, also used as the memory cache key.
	 * @param timestampLifetime index of the download server.
	 */
	@Override public synchronized Content createContent(final String rootPath, final int timestampLifetime)
	{
		// The memory cache is keyed by rootPath. A second call with the same key returns the
		// stored object and ignores the new timestampLifetime, so the server index set on first
		// creation stays.
		JSONContent jsonContent = (JSONContent) mMemoryCache.get(rootPath);
		if(jsonContent == null)
		{
			// The cache's file for this URI is attached here; the object is then stored, so later
			// lookups share this instance.
			jsonContent = new JSONContent(this, rootPath, mCache.getFileFromURI(rootPath));
			jsonContent.setDownloadServerIndex(timestampLifetime);
			mMemoryCache.put(rootPath, jsonContent);
		}
		return jsonContent;
	}

	/**
	 * Creates and returns new JSONContent object.
	 *
	 * @param rootPath content URI.
	 * @param timestampLifetime index of the download server.
	 */
	@Override public synchronized Content createContentNocache(final String rootPath, final int timestampLifetime)
	{
		// No cache file and no memory-cache entry: each call yields a fresh object, which is what
		// RequestTask.execute relies on so each sent request gets its own content.
		JSONContent jsonContent = new JSONContent(this, rootPath, null);
		jsonContent.setDownloadServerIndex(timestampLifetime);
		return jsonContent;
	}

	public Cache getCache() { return mCache; }
	
	/**
	 * This method will set the user's login details.
	 * NOTE: setting new details will abort all previous integration API calls.
	 * 
	 * @param username login username (typically e-mail address)
	 * @param password login password
	 */
	public synchronized void setLogin(final String username, final String password)
	{
		// A null username, or any change of username or password, clears the tasks still in the
		// queue. Clearing only empties the list; requests already handed to postRequestNocache are
		// not touched. When the usernames match, the passwords are compared null-safely, so a
		// null password equals only a null one.
		if(username == null || mUsername == null || !username.equals(mUsername) || !(password == null ? mPassword == null : password.equals(mPassword)))
		{
			mUsername = username;
			mPassword = password;
			abortAllTasks();
		}
	}

	/**
	 * Returns the current user details.
	 * 
	 * @return current user (object will be shared in all Content callbacks)
	 */
	public synchronized LSUser getCurrentUser() { return mUser; }
	
	/**
	 * This method will set the current user object.
	 * 
	 * @param user shared instance of user object to applied with the JsonContentManager.
	 */
	public synchronized void setCurrentUser(final LSUser user) { mUser = user; }
	
	/**
	 * Returns the current user username from last call to LS Integration API.<br>
	 * It may or may not be verified by server.
	 * 
	 * @return username from last LS API integration call. May be empty string.
	 */
	public synchronized String getUsername() { return mUsername; }

	/**
	 * Returns the current user password from last call to LS Integration API.<br>
	 * It may or may not be verified by server.
	 *
	 * @return password from last LS API integration call. May be empty string.
	 */
	public synchronized String getPassword() { return mPassword; }

	/**
	 * Only the pending list is emptied; tasks already executed have handed their content to
	 * postRequestNocache and keep running. Callers are setLogin and finishTask.
	 */
	private synchronized void abortAllTasks()
	{
		mTaskQueue.clear();
	}


	// /////////// //
	// API methods //
	// /////////// //

	/**
	 * Create a new account required. Username and password will be set internally.
	 */
	public synchronized void requestRegister(String username, String email, String password, String passwordConfirmation, JSONUpdateListenerBase listener)
	{
		// Unlike setLogin, the credentials are stored directly here without clearing the queue.
		// They are stored before the JSON is built, so they remain set even if a JSONException
		// then stops the request from being queued.
		try
        {
			mUsername = username;
			mPassword = password;


            // The body has the shape
            // {"user":{"username","email","password","password_confirmation"}}, serialized once
            // when the task is created.
            JSONObject jsonStruct = new JSONObject();
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("username", username);
            jsonObj.put("email", email);
            jsonObj.put("password", password);
            jsonObj.put("password_confirmation", passwordConfirmation);

            jsonStruct.put("user", jsonObj);

            String uri = mURIPrefix + Constants.content_uri_post_register_new_user;

            RequestTask requestTask = new RequestTask(Content.RequestMethod.POST,
                                                      uri,
													  jsonStruct.toString(),
                                                      listener,
                                                      ResponseMeta.ResponseType.USER);
			// Makes execute refuse to send unless both the username and the password just stored
			// are non-empty. In that case it only logs a warning and sets errorUsernameRequired,
			// and no request is posted for this task.
			requestTask.usernameRequired = true;
			mTaskQueue.add(requestTask);
			processNextTask();

		}
        catch (JSONException error)
        {
            // On a JSON error nothing is queued and the listener is not called; the only trace is
            // the logged stack trace.
            Logger.logE(TAG, Log.getStackTraceString(error));
		}
	}

	/**
	 * Email and password required.
	 */
	public synchronized void requestLogin(String login, String password, JSONUpdateListenerBase listener)
	{
		// This login does not touch mUsername or mPassword; only a LoginResponseListener user
		// response changes shared state (mUser).
		try
        {
			//method should be POST	
			JSONObject jsonStruct = new JSONObject();
			JSONObject jsonObj = new JSONObject();
			
			jsonObj.put("login", login);
			jsonStruct.put("user", jsonObj);	
			
			// Adding the password after the inner object was put into jsonStruct still reaches the
			// body, because jsonStruct holds a reference to jsonObj and is only serialized at task
			// creation below.
			jsonObj.put("password", password);
			
			String uri = mURIPrefix + Constants.content_uri_post_login;
			RequestTask requestTask = new RequestTask(Content.RequestMethod.POST,
                    uri,
					jsonStruct.toString(),
                    listener,
                    ResponseMeta.ResponseType.USER);
			requestTask.usernameRequired = false;
			mTaskQueue.add(requestTask);
			processNextTask();
		}
        catch (JSONException error)
        {
            Logger.logE(TAG, Log.getStackTraceString(error));
		}
	}

	/**
	 * Facebook authentication hash required.
	 */
	public synchronized void requestLogin(JSONObject authHash, JSONUpdateListenerBase listener)
	{
		try
        {
			JSONObject jsonStruct = new JSONObject();
			JSONObject jsonObj = new JSONObject();
			
			// The given hash is nested as {"user":{"auth_hash":...}} and is sent as an object, not
			// as a string.
			jsonObj.put("auth_hash", authHash);
			jsonStruct.put("user", jsonObj);

			Logger.logD(TAG, "FB login request");

			String uri = mURIPrefix + Constants.content_uri_post_facebook_login;
			RequestTask requestTask = new RequestTask(Content.RequestMethod.POST,
					uri,
					jsonStruct.toString(),
					listener,
					ResponseMeta.ResponseType.USER);
			requestTask.usernameRequired = false;
			mTaskQueue.add(requestTask);
			processNextTask();
		}
        catch (JSONException error)
        {
			Logger.logE(TAG, Log.getStackTraceString(error));
		}
	}

	/**
	 * The full URI string is passed as an already-encoded path, so the builder does not re-escape
	 * it; the request object then appends its own query parameters. Callers pass the prefix plus
	 * any filled-in template.
	 */
	protected String createRequestUri(LSContentRequest response, String regex)
    {
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.encodedPath(regex);
		return response.appendQueryParameters(uriBuilder).toString();
	}


	/**
	 * The prefix is set as the path, and the template, with its first placeholder replaced by
	 * response.getId(), is appended with appendEncodedPath. That call inserts a "/" when the path
	 * doesn't end in one, which is why the templates used here have no leading slash. For example,
	 * id 7 with the category videos template gives prefix + "/categories/7/videos" followed by the
	 * query.
	 */
	protected String createRequestUri(LSContentRequest response, Pattern pattern, String regex)
    {
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.encodedPath(mURIPrefix);
		uriBuilder.appendEncodedPath(pattern.matcher(regex).replaceFirst(Integer.toString(response.getId())));
		return response.appendQueryParameters(uriBuilder).toString();
	}


	/** Discover specific static page */
	public synchronized void requestDiscover(final JSONUpdateListenerBase listener)
	{
		// Templates joined by plain concatenation carry their own leading slash, since the prefix
		// has none at its end.
		String uri = mURIPrefix + Constants.content_uri_get_discover;
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.DISCOVER));
		processNextTask();
	}

	// Categories
	
	/**
	 * Request all categories
	 */
	public synchronized void requestAllCategories(JSONUpdateListenerBase listener)
	{
		// Despite the variable name, this is a finished URI with no placeholder.
		String regex = mURIPrefix + Constants.content_uri_get_categories_all;
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       regex,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.CATEGORY_LIST));
		processNextTask();
	}

	/**
	 * Request specific category
	 */
	public synchronized void requestCategory(int categoryID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_category;
		// Integer.toString yields only digits and an optional minus sign, so the replacement
		// cannot contain "$" or "\". For example, categoryID 42 gives prefix + "/categories/42".
		uri = mURIPrefix + PATTERN_CATEGORY_ID.matcher(uri).replaceFirst(Integer.toString(categoryID));
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.CATEGORY));
		processNextTask();
	}

	/**
	 * List videos in specific category
	 *
	 * @param request request with parameters.
	 */
	public synchronized void requestVideosInCategory(LSContentRequest request)
	{
		String uri = createRequestUri(request, PATTERN_CATEGORY_ID, Constants.content_uri_get_category_videos);
		// The request type is stored on the request object, which is also the task's listener, so
		// its handling of the response can tell the category listing apart from a channel listing.
		request.setRequestType(LSContentRequest.RequestType.CATEGORY);

		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}

	/**
	 * List photos in specific category
	 *
	 * @param request request with parameters.
	 */
	public synchronized void requestPhotosInCategory(LSContentRequest request)
	{
		String uri = createRequestUri(request, PATTERN_CATEGORY_ID, Constants.content_uri_get_category_photos);
		request.setRequestType(LSContentRequest.RequestType.CATEGORY);

		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.PHOTO_LIST));
		processNextTask();
	}


	// Channels
	/** List all channels */
	public synchronized void requestAllChannels(JSONUpdateListenerBase listener)
	{
		String uri = mURIPrefix + Constants.content_uri_get_channels_all;
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.CHANNEL_LIST));
		processNextTask();
	}
	/** Get specific channel */
	public synchronized void requestChannel(final int channelID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_channel;
		uri = mURIPrefix + PATTERN_CHANNEL_ID.matcher(uri).replaceFirst(Integer.toString(channelID));
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.CHANNEL));
		processNextTask();
	}

	/**
	 * List videos in specific channel
     * @param request The request object.
     */
	public synchronized void requestVideosInChannel(final LSContentRequest request)
	{
		String uri = createRequestUri(request, PATTERN_CHANNEL_ID, Constants.content_uri_get_channel_videos);
		// Same URI construction as the category listings, with the channel placeholder replaced by
		// request.getId().
		request.setRequestType(LSContentRequest.RequestType.CHANNEL);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}

	/**
	 * List photos in specific channel
	 *
	 * @param request The request object.
	 */
	public synchronized void requestPhotosInChannel(final LSContentRequest request)
	{
		String uri = createRequestUri(request, PATTERN_CHANNEL_ID, Constants.content_uri_get_channel_photos);
		request.setRequestType(LSContentRequest.RequestType.CHANNEL);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.PHOTO_LIST));
		processNextTask();
	}
	    
    // Notifications
	/**
	 * Request notifications
	 */
	public synchronized void requestNotifications(LSContentRequest request)
	{
		String uri = mURIPrefix + Constants.content_uri_get_notifications;
		// No placeholder here; the request object contributes only query parameters.
		uri = createRequestUri(request, uri);
		request.setRequestType(LSContentRequest.RequestType.NOTIFICATIONS);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.NOTIFICATION_LIST));
		processNextTask();
	}

	// Users
    
	/**
	 * Request specific user details
	 */
	public synchronized void requestUserDetails(int userID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_user;
		// The user id fills the first "{user_id}"; for example, userID 5 gives prefix +
		// "/users/5".
		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(userID));

		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.USER));
		processNextTask();
	}
	

	/**
	 * Request all videos from specific user
	 */
	public synchronized void requestVideosFromUser(LSContentRequest request)
	{
		String uri = Constants.content_uri_get_user_videos_all;
		// Here the id is filled in by hand before createRequestUri adds the query parameters, and
		// no request type is set on the request, unlike the category, channel and search listings.
		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(request.getId()));
		uri = createRequestUri(request, uri);

		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}

	/**
	 * Request all photos from specific user
	 */
	public synchronized void requestPhotosFromUser(LSContentRequest request)
	{
		String uri = Constants.content_uri_get_user_photos_all;
		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(request.getId()));
		uri = createRequestUri(request, uri);

		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.PHOTO_LIST));
		processNextTask();
	}

	/**
	 * Request all videos from specific user's feed
	 */
	public synchronized void requestAllVideosInUserFeed(int userID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_user_feed;
		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(userID));
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}
	
	/**
	 * Request all followers of specific user
	 */
	public synchronized void requestUserFollowers(int userID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_user_followers_all;
		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(userID));
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.USER_LIST));
		processNextTask();
	}
	
	/**
	 * Request all users that are followed by specific user
	 */
	public synchronized void requestUserFollowing(int userID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_user_following_all;
		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(userID));
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.USER_LIST));
		processNextTask();
	}

    // Videos

	/**
	 * Get a list of videos.
	 * @param request request with parameters.
	 */
	public synchronized void requestVideos(LSContentRequest request)
	{
		String uri = mURIPrefix + Constants.content_uri_get_videos_all;
		// Same endpoint as requestAllVideos, but with the request's query parameters and request
		// type, and the request object itself as the listener.
		uri = createRequestUri(request, uri);
		request.setRequestType(LSContentRequest.RequestType.VIDEOS);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                uri,
                "",
                request,
                ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}

	/**
	 * Get a list of all videos.
	 *
	 * Get videos request. Returns list of videos.
	 *
	 * @param listener - JSONUpdateListenerBase type listener. Determines if request is successful and all required resources are accessible.
	 */
	public synchronized void requestAllVideos(JSONUpdateListenerBase listener)
	{
		String uri = mURIPrefix + Constants.content_uri_get_videos_all;
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}

	/**
	 * Request specific video object
	 */
	public synchronized void requestVideo(String videoID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_video;
		// The string id is used as the replacement text without quoting.
		uri = mURIPrefix + PATTERN_VIDEO_ID.matcher(uri).replaceFirst(videoID);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.VIDEO));
		processNextTask();
	}

	/**
	 * Get all photos objects.
	 *
	 * @param listener - JSONUpdateListenerBase type listener. Determines if request is successful and all required resources are accessible.
	 */
	public synchronized void requestAllPhotos(JSONUpdateListenerBase listener)
	{
		String uri = mURIPrefix + Constants.content_uri_get_photos_all;
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
									   uri,
									   "",
									   listener,
									   ResponseMeta.ResponseType.PHOTO_LIST));
		processNextTask();
	}

	/**
	 * Request specific photo object.
	 *
	 * @param photoID The ID of the requested photo.
	 * @param listener - JSONUpdateListenerBase type listener. Determines if request is successful and all required resources are accessible.
	 */
	public synchronized void requestPhoto(String photoID, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_get_photo;
		uri = mURIPrefix + PATTERN_PHOTO_ID.matcher(uri).replaceFirst(photoID);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
				uri,
				"",
				listener,
				ResponseMeta.ResponseType.PHOTO));
		processNextTask();
	}
	
	/**
	 * Set specific user follow
	 */
	public synchronized void requestSetFollow(int userID, boolean setFollow, JSONUpdateListenerBase listener)
	{
		String uri = Constants.content_uri_post_follow;
		
		// Following is POST and unfollowing is DELETE on the same URI; the reply is handled as
		// META_ONLY, so only the response meta is expected.
		Content.RequestMethod reqmethod;
		if(setFollow)
			reqmethod = Content.RequestMethod.POST;
		else
			reqmethod = Content.RequestMethod.DELETE;

		uri = mURIPrefix + PATTERN_USER_ID.matcher(uri).replaceFirst(Integer.toString(userID));
		mTaskQueue.add(new RequestTask(reqmethod,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.META_ONLY));
		processNextTask();
	}

	/**
	 * Set specific video starred/unstarred
	 */
	public synchronized void requestSetStar(LSContent.LSContentType contentType, boolean isStarred, String slug, JSONUpdateListenerBase listener)
	{
		Content.RequestMethod reqMethod;
		// The flag is the current state: an item that is already starred gets DELETE to unstar it,
		// and an unstarred one gets POST to star it.
		if(isStarred)
			reqMethod = Content.RequestMethod.DELETE;
		else
			reqMethod = Content.RequestMethod.POST;

		String uri = null;
		// Video and photo use different templates and placeholders; the slug fills the first
		// placeholder as given.
		if(contentType == LSContent.LSContentType.CONTENT_VIDEO) {
			uri = Constants.content_uri_post_star_video;
			uri = mURIPrefix + PATTERN_VIDEO_ID.matcher(uri).replaceFirst(slug);
		}
		else if(contentType == LSContent.LSContentType.CONTENT_PHOTO) {
			uri = Constants.content_uri_post_star_photo;
			uri = mURIPrefix + PATTERN_PHOTO_ID.matcher(uri).replaceFirst(slug);
		}

		mTaskQueue.add(new RequestTask(reqMethod,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.META_ONLY));
		processNextTask();
	}

	/**
	 * Set specific video downvoted/unvoted
	 */
	public synchronized void requestSetDownvote(boolean isDownvoted, String id, JSONUpdateListenerBase listener)
	{
		Content.RequestMethod reqMethod;
		// As with stars, the flag is the current state: true sends DELETE to remove the downvote,
		// false sends POST to add one.
		if(isDownvoted)
			reqMethod = Content.RequestMethod.DELETE;
		else
			reqMethod = Content.RequestMethod.POST;

		String uri = Constants.content_uri_post_downvote;
		uri = mURIPrefix + PATTERN_VIDEO_ID.matcher(uri).replaceFirst(id);
		mTaskQueue.add(new RequestTask(reqMethod,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.META_ONLY));
		processNextTask();
	}
	
	// Searches
	/**
	 * Seach both users and videos
	 * @param request The request object.
	 */
	public synchronized void requestSearchAll(LSContentRequest request)
	{
		String uri = mURIPrefix + Constants.content_uri_search;
        // Setting the type before building the URI does not change the URI, since createRequestUri
        // reads only the query parameters and, in the three-argument form, the id.
        request.setRequestType(LSContentRequest.RequestType.SEARCH);
		uri = createRequestUri(request, uri);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       request,
                                       ResponseMeta.ResponseType.CONTENT_LIST));
		processNextTask();
	}
	
	/**
	 * The search URI for the template: quoteReplacement keeps "$" and "\" in the query literal.
	 * The query is URI-encoded and inserted after "?q=".
	 */
	private String searchUri(String template, String query)
	{
		// For example, query "a b" is encoded to "a%20b", giving prefix +
		// "/search/videos?q=a%20b". The encoding is done here because the placeholder sits inside
		// the query string.
		return mURIPrefix + PATTERN_SEARCH_QUERY.matcher(template).replaceFirst(Matcher.quoteReplacement(Uri.encode(query)));
	}

	/**
	 * Search videos
	 * @param query The search query.
	 * @param listener The listener object.
	 */
	public synchronized void requestSearchVideos(String query, JSONUpdateListenerBase listener)
	{
		String uri = searchUri(Constants.content_uri_search_videos, query);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.VIDEO_LIST));
		processNextTask();
	}

	/**
	 * Search photos
	 * @param query The search query.
	 * @param listener The listener object.
	 */
	public synchronized void requestSearchPhotos(String query, JSONUpdateListenerBase listener)
	{
		String uri = searchUri(Constants.content_uri_search_photos, query);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
									   uri,
									   "",
									   listener,
									   ResponseMeta.ResponseType.PHOTO_LIST));
		processNextTask();
	}

	/**
	 * Search users
	 * @param query The search query.
	 * @param listener The listener object.
	 */
	public synchronized void requestSearchUsers(String query, JSONUpdateListenerBase listener)
	{
		String uri = searchUri(Constants.content_uri_search_users, query);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.USER_LIST));
		processNextTask();
	}

	/**
	 * Search Channels
	 * @param query The search query.
	 * @param listener The listener object.
	 */
	public synchronized void requestSearchChannels(String query, JSONUpdateListenerBase listener)
	{
		String uri = searchUri(Constants.content_uri_search_channels, query);
		mTaskQueue.add(new RequestTask(Content.RequestMethod.GET,
                                       uri,
                                       "",
                                       listener,
                                       ResponseMeta.ResponseType.CHANNEL_LIST));
		processNextTask();
	}

	/**
	 * Listener for login responses; continues or aborts the task queue.
	 */
	class LoginResponseListener extends JSONUpdateListenerBase
	{
		/**
		 * Login response, error.
		 */
		@Override public boolean onJSONErrorResponse(JSONContent content, ResponseMeta meta)
		{
			// Locks the manager itself, so clearing the queue runs under the same lock as the
			// synchronized request methods.
			synchronized (JSONContentManager.this)
			{
				// A null meta only skips the log line; the remaining queue is still cleared.
				if(meta != null)
				{
					Logger.logE(TAG, "Received error as response: code = " + meta.meta.code + ", message = " + meta.meta.message);
				}
				finishTask(true);
				return true;
			}
		}

		/**
		 * Login response, user details.
		 */
		@Override public boolean onJSONUserResponse(JSONContent json, ResponseMeta meta, LSUser user)
		{
			synchronized (JSONContentManager.this)
			{
				// The user returned by login becomes the shared user, so tasks executed from now
				// on carry its apiKey header.
				mUser = user;
				// process next requests
				finishTask(false);
				return true;
			}
		}

		/**
		 * A retrieval error is reported as handled but leaves both the queue and mUser unchanged.
		 */
		@Override public boolean onJSONRetrievalError(JSONContent content)
		{
			return true;
		}
	}

	/**
	 * Individual request task setup
	 */
	class RequestTask
	{
		/**
		 * Set only when execute actually posts a request; it stays unset for a task refused for
		 * missing credentials.
		 */
		public JSONContent content;
		public String uri;

		public boolean usernameRequired = false;

		/**
		 * These error flags are cleared by reset at the start of every execute, so they describe
		 * only the latest attempt.
		 */
		public boolean errorUsernameRequired = false;
		public boolean errorApiKeyRequired = false;

		/**
		 * Finished URI given at construction. Each execute copies it into uri, so re-executing a
		 * task starts from the same value.
		 */
		public String uriPattern;
		public JSONUpdateListenerBase listener;
		public String requestBody;
		public Content.RequestMethod requestMethod;
		ResponseMeta.ResponseType responseType;


		public RequestTask(Content.RequestMethod requestMethod, String uriPattern, String requestBody,
						   JSONUpdateListenerBase listener, ResponseMeta.ResponseType responseType)
		{
			this.uriPattern = uriPattern;
			this.listener = listener;
			this.requestBody = requestBody;
			this.responseType = responseType;
			this.requestMethod = requestMethod;
		}

		private void reset()
		{
			// The pattern is already a complete URI here, so reset only copies it.
			uri = uriPattern;

			errorUsernameRequired = false;
			errorApiKeyRequired = false;

		}

		public void execute()
		{
			reset();

			// Credentials are read when the task runs, not when it was queued, so a setLogin or
			// requestRegister call before execution decides the outcome. Empty strings count as
			// missing, just like null.
			if(usernameRequired && (mUsername == null || mUsername.length() == 0 || mPassword == null || mPassword.length() == 0)) {
				Logger.logW(TAG, "Cannot send request. Username and/or password not set.");
				errorUsernameRequired = true;
			} else {
				content = (JSONContent) createContentNocache(uri);
				content.setResponseType(responseType);
				// Without a current user, no API key header is added and the request is sent as
				// is.
				if (mUser != null) {
					content.setRequestHeader(HEADER_API_KEY, mUser.apiKey);
				}
				content.setRequestMethod(requestMethod);
				content.setRequestBody(requestBody);

				// The request is handed to the base class together with the task's listener; the
				// response arrives through that listener.
				postRequestNocache(content, listener);
			}
		}
	}

	/**
	 * Executes all queued tasks in order, removing each one after it has been executed.
	 */
	private synchronized void processNextTask()
	{
		// The head task stays in the list while it executes and is removed only afterwards. If
		// execute throws, the task remains at index 0 and the loop ends with the exception.
		while(mTaskQueue.size() > 0) {
			RequestTask reqTask = mTaskQueue.get(0);
			reqTask.execute();
			mTaskQueue.remove(0);
		}
	}

	public synchronized void release(String uri, JSONUpdateListenerBase listener, JSONContent content)
	{
		// Passes straight to the base class; the lock makes the release wait for any request
		// method running on this manager.
		super.releaseContent(uri, listener, content);
	}


	/**
	 * Endpoint templates. Those with a leading slash are joined to the prefix by concatenation,
	 * while the category and channel media templates have none because the three-argument
	 * createRequestUri adds the separator.
	 */
	private class Constants
	{
		// Static URIs
		public static final String content_uri_base = "https://content-host.example/";
		public static final String content_uri_api = "api/v1";
		public static final String content_uri_post_register_new_user = "/register";
		public static final String content_uri_post_login = "/login";
		public static final String content_uri_post_facebook_login = "/auth/facebook";
		public static final String content_uri_get_discover = "/discover";
		public static final String content_uri_get_categories_all = "/categories";
		public static final String content_uri_get_category = "/categories/{category_id}";
		/**
		 * No leading slash: used only with appendEncodedPath, which supplies the "/".
		 */
		public static final String content_uri_get_category_videos = "categories/{category_id}/videos";
		public static final String content_uri_get_category_photos = "categories/{category_id}/photos";
		public static final String content_uri_get_channels_all = "/channels";
		public static final String content_uri_get_channel = "/channels/{channel_id}";
		public static final String content_uri_get_channel_videos = "channels/{channel_id}/videos";
		public static final String content_uri_get_channel_photos = "channels/{channel_id}/photos";
		public static final String content_uri_get_notifications = "/notifications";
		public static final String content_uri_get_user = "/users/{user_id}";
		public static final String content_uri_get_user_followers_all = "/users/{user_id}/followers";
		public static final String content_uri_get_user_following_all = "/users/{user_id}/following";
		public static final String content_uri_get_user_feed = "/users/{user_id}/feed";
		public static final String content_uri_get_user_photos_all = "/users/{user_id}/photos";
		public static final String content_uri_post_follow = "/users/{user_id}/follow";
		public static final String content_uri_get_user_videos_all = "/users/{user_id}/videos";
		public static final String content_uri_get_videos_all = "/videos";
		public static final String content_uri_get_video = "/videos/{video_id}";
		public static final String content_uri_get_photos_all = "/photos";
		public static final String content_uri_get_photo = "/photos/{photo_id}";
		public static final String content_uri_post_star_video = "/videos/{video_id}/star";
		public static final String content_uri_post_star_photo = "/photos/{photo_id}/star";
		public static final String content_uri_post_downvote = "/videos/{video_id}/downvote";
		public static final String content_uri_search = "/search";
		/**
		 * The placeholder sits after "?q=", so searchUri URI-encodes the query before inserting
		 * it.
		 */
		public static final String content_uri_search_videos = "/search/videos?q={search_query}";
		public static final String content_uri_search_photos = "/search/photos?q={search_query}";
		public static final String content_uri_search_users = "/search/users?q={search_query}";
		public static final String content_uri_search_channels = "/search/channels?q={search_query}";
	}

	/**
	 * Header name under which execute sends the current user's apiKey.
	 */
	private static final String HEADER_API_KEY = "X-Apikey";
	/**
	 * License parameter key read in the constructor to override the default base URI.
	 */
	private static final String LICENSE_PARAM_EXPLICIT_SOURCE_URL = "enableSourceUrlExplicit";

	/**
	 * A true argument drops every queued task, for example after a failed login; false resumes
	 * draining the queue in order.
	 */
	private void finishTask(boolean abortRemaining)
	{
		// The method is not synchronized itself, so this block takes the same manager lock that
		// abortAllTasks and processNextTask use, which keeps the queue change atomic with respect
		// to request methods.
		synchronized (JSONContentManager.this)
		{
			if(abortRemaining)
				abortAllTasks();

			else
				processNextTask();
		}
	}

}
