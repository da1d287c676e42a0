/*
 * Stand-in for the 360° SDK class LSNotificationList (com.zenleria.android.sdk), written from its
 * callers: one page of notifications, each kept as the JSON object the API sent.
 */
package com.zenleria.android.sdk;

import org.json.JSONObject;

public class LSNotificationList extends LSPagedList<JSONObject> {
}
