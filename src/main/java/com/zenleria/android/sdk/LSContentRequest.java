package com.zenleria.android.sdk;

import android.net.Uri;

import com.zenleria.android.sdk.json.JSONContent;
import com.zenleria.android.sdk.json.JSONUpdateListenerBase;
import com.zenleria.android.sdk.json.ResponseMeta;

/**
 * A paged request for content data, either for a channel or category id or
 * for a search query.
 * <p>
 * JSON responses are forwarded to the LSContentManagerListener set on this
 * request.
 * 
 */
public class LSContentRequest extends JSONUpdateListenerBase {
    @SuppressWarnings("unused")
    private static final String TAG = LSContentRequest.class.getSimpleName();

    // Id not set
    public static final int ID_NA = -1;

    /**
     * Query keys used for search queries
     */
    protected static final String SEARCH_QUERY_KEY = "q";
    protected static final String PAGE_QUERY_KEY = "page";
    protected static final String PER_PAGE_QUERY_KEY = "per_page";
    /**
     * Sent with every request, kept as a string because it goes straight into the query.
     */
    protected static final String PER_PAGE_RESULTS = "30";

    protected static final int FIRST_PAGE_NUMBER = 1;

    /**
     * An enum for request types. Used with listener callbacks so clients can
     * determine where request originated
     */
    public enum RequestType {
        DEFAULT, CATEGORY, CHANNEL, VIDEOS, PHOTOS, NOTIFICATIONS, SEARCH

    }

    protected Integer mId; // Channel or Categories ID
    protected String mSearchQuery = null; // Search query, optional
    protected RequestType mRequestType; // LSContentRequest Type
    protected Integer mPage; // Page of results (1, 2, ...). Optional
    protected ResponseMeta.Pagination mResponsePagination; // Pagination information from
                                                           // response

    /**
     * LSContentRequest listener. Provides callbacks for events when requesting
     * content data.
     */
    LSContentManagerListener mListener;

    /**
     * Constructor, to request content data for a channel or category id
     * <p>
     * 
     * Implements LSContentRequest listener callbacks.
     * <p>
     * Listener callbacks are forwarded to the Content Manager Listener
     */
    public LSContentRequest() {
        // Page 0 means no page requested yet; next() moves it to FIRST_PAGE_NUMBER.
        mId = (new Integer(ID_NA));
        mRequestType = RequestType.DEFAULT;
        mPage = 0;
        mListener = null;
    }

    /**
     * Constructor, to request content data for a channel or category id
     * <p>
     * 
     * Implements LSContentRequest listener callbacks.
     * <p>
     * Listener callbacks are forwarded to the Content Manager Listener
     * 
     * @param id
     *            - Id to request content for (can be set later)
     */
    public LSContentRequest(int id) {
        mId = new Integer(id);
        mRequestType = RequestType.DEFAULT;
        mPage = 0;
        mListener = null;
    }

    /**
     * Constructor, to request content data for a channel or category id
     * <p>
     * 
     * Implements LSContentRequest listener callbacks.
     * <p>
     * Listener callbacks are forwarded to the Content Manager Listener
     * 
     * @param id
     *            - Id to request content for (can be set later)
     * @param page
     *            - results to request (can be set later)
     */
    public LSContentRequest(int id, int page) {
        mId = new Integer(id);
        mRequestType = RequestType.DEFAULT;
        mPage = new Integer(page);
        mListener = null;
    }

    /**
     * Constructor, to request content data for a channel or category id
     * <p>
     * 
     * Implements LSContentRequest listener callbacks.
     * <p>
     * Listener callbacks are forwarded to the Content Manager Listener
     * 
     * @param id
     *            - Id to request content for (can be set later)
     * @param page
     *            - results to request (can be set later)
     * @param listener
     *            - LSContentManagerListener callbacks after receiving query
     *            responses
     */
    public LSContentRequest(int id, int page,
            LSContentManagerListener listener) {
        mId = new Integer(id);
        mRequestType = RequestType.DEFAULT;
        mPage = new Integer(page);
        mListener = listener;
    }

    /**
     * Constructor, to request content data for a category or channel id
     * <p>
     * 
     * Implements LSContentRequest listener callbacks.
     * <p>
     * Listener callbacks are forwarded to the Content Manager Listener
     * 
     * @param id
     *            - Id to request content for (can be set later)
     * @param listener
     *            - LSContentManagerListener callbacks after receiving query
     *            responses
     */
    public LSContentRequest(int id, LSContentManagerListener listener) {
        mId = new Integer(id);
        mRequestType = RequestType.DEFAULT;
        mPage = 0;
        mListener = listener;
    }

    /**
     * Constructor, to request a search query
     * <p>
     * 
     * Implements LSContentRequest listener callbacks.
     * <p>
     * Listener callbacks are forwarded to the Content Manager Listener
     * 
     * @param searchQuery
     *            - Search query used to find content
     */
    public LSContentRequest(String searchQuery) {
        mId = new Integer(ID_NA);
        mSearchQuery = searchQuery;
        mRequestType = RequestType.SEARCH;
        mPage = 0;
        mListener = null;
    }

    /**
     * Restart Query after reaching end of data set and making a request with
     * "next" method
     */
    public void reset() {
        // Clearing the pagination makes hasNext() true again and lets next() restart at page 1.
        mPage = 0;
        mResponsePagination = null;
    }

    public void setId(int id) {
        mId = new Integer(id);
    }

    public int getId() {
        return mId.intValue();
    }

    /**
     * Get Query
     * 
     * @return Query string
     */
    public String getSearchQuery() {
        return mSearchQuery;
    }

    /**
     * Set Query
     * 
     * @param searchQuery
     *            - Query string
     */
    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
    }

    /**
     * Set Query index - used for paged views
     * 
     * @param page
     *            - index passed in query request to server
     */
    public void setPage(int page) {
        mPage = new Integer(page);
    }

    /**
     * Get Query index - used for paged views
     */
    public int getPage() {
        return mPage.intValue();
    }

    /**
     * Set the listener that receives the callbacks of this request.
     * 
     * @param listener
     *            - Listener interface to listen
     */
    public void setListener(LSContentManagerListener listener) {
        mListener = listener;
    }

    public void setResponsePagination(ResponseMeta.Pagination pagination) {
        mResponsePagination = pagination;
    }

    public void setRequestType(RequestType type) {
        mRequestType = type;
    }

    /**
     * Indicates whether more pages of results are available
     * <p>
     * If using methods of LSContentManager to request data for the first time,
     * the index (or page) should be set to zero
     * <p>
     * On subsequent request of the same query (web call returns list of videos
     * for channel or category) and hasNext is true, then the "next" method
     * can be called to configure this query for the next available set of items
     * 
     * @param none
     *            , uses saved query index
     * @return true if no paging information is known yet or the current page
     *         is before the last page
     */
    public boolean hasNext() {
        // With no pagination from a response yet, more pages are assumed. With totalPages 3, page
        // 2 gives true and page 3 gives false; page 0 gives true when totalPages is above 0.
        boolean result = true;
        if (mPage != null && mResponsePagination != null) {
            if (mPage >= 0 && mPage < mResponsePagination.totalPages) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Moves request to the next page of results, if available.
     * <p>
     * returns true if successful, otherwise false (no more pages available).
     * 
     * @param none
     *            , uses saved request page counter
     * @return true if successful, otherwise false (no more pages available)
     */
    public boolean next() {
        boolean result = true;
        // Page 0 or below jumps to page 1, any other page is incremented.
        if (mPage != null && mPage > 0) {
            mPage++;
        } else {
            mPage = FIRST_PAGE_NUMBER;
        }
        // The page is already advanced when false is returned. With totalPages 4, page 4 becomes 5
        // and the result is false.
        if (mResponsePagination != null && mPage > mResponsePagination.totalPages) {
            result = false;
        }
        return result;
    }

    /**
     * Moves request to the previous page of results, if available.
     * <p>
     * returns true if successful, otherwise false (no more pages available).
     * 
     * @param none
     *            , uses saved request page counter
     * @return true if successful, otherwise false (no more pages available)
     */
    public boolean previous() {
        boolean result = true;
        // Page 1 or below resets to 0 and reports no previous page.
        if (mPage != null && mPage > 1) {
            mPage--;
        } else {
            result = false;
            mPage = 0;
        }
        // Also false while the page is still past totalPages, e.g. page 7 with totalPages 3
        // becomes 6.
        if (mResponsePagination != null && mPage > mResponsePagination.totalPages) {
            result = false;
        }
        return result;
    }

    /**
     * Returns Uri.Builder with request parameters added for accessing the LS API
     * <p>
     * Adds search query (if set), results per page and request page (if paged)
     * 
     * @return the given builder with the parameters appended
     */
    public Uri.Builder appendQueryParameters(Uri.Builder builder) {
        // The search text is sent only for SEARCH requests; a query set on any other type is
        // ignored.
        if (RequestType.SEARCH == mRequestType && mSearchQuery != null) {
            builder.appendQueryParameter(SEARCH_QUERY_KEY, mSearchQuery);
        }
        builder.appendQueryParameter(PER_PAGE_QUERY_KEY, PER_PAGE_RESULTS);
        // Pages 0 and 1 send no page parameter, so both produce the same query.
        if (mPage != null && mPage > 1) {
            builder.appendQueryParameter(PAGE_QUERY_KEY, mPage.toString());
        }

        return builder;
    }

    @Override
    protected boolean onJSONVideoListResponse(JSONContent response,
            ResponseMeta meta, LSVideoList videoDetailsList) {
        // The stored pagination drives hasNext(), next() and previous(). A response without
        // pagination sets it back to null, which means "unknown, assume more".
        mResponsePagination = meta.pagination;
        if (mResponsePagination != null) {
            videoDetailsList.setPageInfo(mResponsePagination.currentPage,
                    mResponsePagination.totalPages);
        }

        if (mListener != null) {
            // The request type picks the callback; every type other than CHANNEL and CATEGORY goes
            // to the generic one.
            switch (mRequestType) {
            case CHANNEL:
                mListener.onChannelVideoListReceived(this, videoDetailsList);
                break;
            case CATEGORY:
                mListener.onCategoryVideoListReceived(this, videoDetailsList);
                break;
            default:
                mListener.onVideoListReceived(this, videoDetailsList);
            }
        }

        return true;
    }

    @Override
    protected boolean onJSONPhotoListResponse(JSONContent response,
            ResponseMeta meta, LSPhotoList photoDetailsList) {
        mResponsePagination = meta.pagination;
        if (mResponsePagination != null) {
            photoDetailsList.setPageInfo(mResponsePagination.currentPage,
                    mResponsePagination.totalPages);
        }

        if (mListener != null) {
            switch (mRequestType) {
            case CHANNEL:
                mListener.onChannelPhotoListReceived(this, photoDetailsList);
                break;
            case CATEGORY:
                mListener.onCategoryPhotoListReceived(this, photoDetailsList);
                break;
            default:
                mListener.onPhotoListReceived(this, photoDetailsList);
            }
        }

        return true;
    }

    @Override
    protected boolean onJSONNotificationListResponse(JSONContent response,
            ResponseMeta meta, LSNotificationList notificationList) {
        mResponsePagination = meta.pagination;
        if (mResponsePagination != null) {
            notificationList.setPageInfo(mResponsePagination.currentPage,
                    mResponsePagination.totalPages);
        }

        if (mListener != null) {
            // A notification list is delivered only to a NOTIFICATIONS request; any other type
            // gets NOTIFICATION_LIST_ERROR with code 0 instead.
            switch (mRequestType) {
            case NOTIFICATIONS:
                mListener.onNotifications(this, notificationList);
                break;
            default:
                mListener.onError(this,
                        LSContentManagerListener.LSContentError.NOTIFICATION_LIST_ERROR, 0);
            }
        }

        return true;
    }

    @Override
    protected boolean onJSONContentListResponse(JSONContent response,
            ResponseMeta meta, LSContentList contentDetailsList) {
        mResponsePagination = meta.pagination;
        if (mResponsePagination != null) {
            contentDetailsList.setPageInfo(mResponsePagination.currentPage,
                    mResponsePagination.totalPages);
        }

        if (mListener != null) {
            // A content list is delivered only to a SEARCH request; any other type gets
            // CONTENT_LIST_ERROR with code 0.
            switch (mRequestType) {
            case SEARCH:
                mListener.onContentListReceived(this, contentDetailsList);
                break;
            default:
                mListener.onError(this, LSContentManagerListener.LSContentError.CONTENT_LIST_ERROR, 0);
            }
        }

        return true;
    }

    @Override
    protected void onJSONDownloadProgress(JSONContent response,
            int itemsDownloaded, int itemsTotal) {
        if (mListener != null) {
            // Progress is routed by request type like the list callbacks, so a listener sees
            // progress and results on matching callbacks.
            switch (mRequestType) {
            case CATEGORY:
                mListener.onCategoryRequestProgress(this, itemsDownloaded,
                        itemsTotal);
                break;
            case CHANNEL:
                mListener.onChannelRequestProgress(this, itemsDownloaded,
                        itemsTotal);
                break;
            default:
                mListener
                        .onRequestProgress(this, itemsDownloaded, itemsTotal);
                break;
            }
        }
    }

    @Override
    protected boolean onJSONRetrievalError(JSONContent response) {
        if (mListener != null) {
            // The error type comes from the response type; anything not photo, notification or
            // content list is reported as VIDEO_LIST_ERROR.
            LSContentManagerListener.LSContentError errorType = LSContentManagerListener.LSContentError.VIDEO_LIST_ERROR;
            if (ResponseMeta.ResponseType.PHOTO_LIST == response.getResponseType()) {
                errorType = LSContentManagerListener.LSContentError.PHOTO_LIST_ERROR;
            } else if (ResponseMeta.ResponseType.NOTIFICATION_LIST == response
                    .getResponseType()) {
                errorType = LSContentManagerListener.LSContentError.NOTIFICATION_LIST_ERROR;
            } else if (ResponseMeta.ResponseType.CONTENT_LIST == response
                    .getResponseType()) {
                errorType = LSContentManagerListener.LSContentError.CONTENT_LIST_ERROR;
            }
            

            switch (mRequestType) {
            case CHANNEL:
                mListener.onChannelError(this, errorType);
                break;
            case CATEGORY:
                mListener.onCategoryError(this, errorType);
                break;
            default:
                // No server response is available here, so the code passed is 0.
                mListener.onError(this, errorType, 0);
            }
        }

        return true;
    }

    @Override
    protected boolean onJSONErrorResponse(JSONContent response,
            ResponseMeta meta) {
        // Error responses also replace the stored pagination, possibly with null.
        mResponsePagination = meta.pagination;

        if (mListener != null) {
            LSContentManagerListener.LSContentError errorType = LSContentManagerListener.LSContentError.VIDEO_LIST_ERROR;
            
            if (ResponseMeta.ResponseType.PHOTO_LIST == response.getResponseType()) {
                errorType = LSContentManagerListener.LSContentError.PHOTO_LIST_ERROR;
            } else if (ResponseMeta.ResponseType.NOTIFICATION_LIST == response
                    .getResponseType()) {
                errorType = LSContentManagerListener.LSContentError.NOTIFICATION_LIST_ERROR;
            } else if (ResponseMeta.ResponseType.CONTENT_LIST == response
                    .getResponseType()) {
                errorType = LSContentManagerListener.LSContentError.CONTENT_LIST_ERROR;
            }

            switch (mRequestType) {
            case CHANNEL:
                mListener.onChannelError(this, errorType);
                break;
            case CATEGORY:
                mListener.onCategoryError(this, errorType);
                break;
            default:
                // Only the generic callback receives the server code; the channel and category
                // callbacks carry no code.
                mListener.onError(this, errorType, meta.meta.code);
            }
        }

        return true;
    }

}
