/*
 * Declares a message's fields as PropMap-annotated statics, each naming its server field.
 * GravyMessage pairs them with matching SquiDB columns.
 */
package com.dalnevik.gravysdk.gold.data;

import com.dalnevik.gravysdk.core.data.ModelBridge;
import com.dalnevik.gravysdk.core.data.PropMap;

public abstract class Message extends ModelBridge {

    /**
     * DEBUG tag used in the log statements
     */
    public static final String TAG = "Message";

    /**
     * These fields are static, so each value is shared across all messages rather than held per
     * instance.
     */
    public static long id;

    @PropMap(serverFieldName = "dateReceived")
    public static long dateReceived;

    @PropMap(serverFieldName = "dateExpire")
    public static long dateExpire;

    @PropMap(serverFieldName = "message")
    public static String message;

    @PropMap(serverFieldName = "params")
    public static String params;

    @PropMap(serverFieldName = "active")
    public static boolean active = true;

    @PropMap(serverFieldName = "notifyHash")
    public static String notifyHash;

}
