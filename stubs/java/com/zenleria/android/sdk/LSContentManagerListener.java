/*
 * Stand-in for the 360° SDK interface LSContentManagerListener (com.zenleria.android.sdk), written
 * from its callers: receives the results, progress and errors of LSContentRequests.
 */
package com.zenleria.android.sdk;

public interface LSContentManagerListener {

    /**
     * Which kind of list a failed request was for.
     */
    enum LSContentError {
        VIDEO_LIST_ERROR, PHOTO_LIST_ERROR, NOTIFICATION_LIST_ERROR, CONTENT_LIST_ERROR
    }

    void onVideoListReceived(LSContentRequest request, LSVideoList videos);

    void onChannelVideoListReceived(LSContentRequest request, LSVideoList videos);

    void onCategoryVideoListReceived(LSContentRequest request, LSVideoList videos);

    void onPhotoListReceived(LSContentRequest request, LSPhotoList photos);

    void onChannelPhotoListReceived(LSContentRequest request, LSPhotoList photos);

    void onCategoryPhotoListReceived(LSContentRequest request, LSPhotoList photos);

    void onNotifications(LSContentRequest request, LSNotificationList notifications);

    void onContentListReceived(LSContentRequest request, LSContentList contents);

    void onRequestProgress(LSContentRequest request, int itemsDownloaded, int itemsTotal);

    void onChannelRequestProgress(LSContentRequest request, int itemsDownloaded, int itemsTotal);

    void onCategoryRequestProgress(LSContentRequest request, int itemsDownloaded, int itemsTotal);

    /**
     * @param code the server's status code, or 0 when there was no server response.
     */
    void onError(LSContentRequest request, LSContentError error, int code);

    void onChannelError(LSContentRequest request, LSContentError error);

    void onCategoryError(LSContentRequest request, LSContentError error);
}
