/*
 * Receives string messages posted by a web page in a WebView, parses each as a JSON object and
 * dispatches on its "method" value to the callbacks passed to the constructor. Replies go back
 * through the reply proxy as JSON text: a notification authorization status for followTag, or an
 * error object for a missing tag ID, an unknown method, or any exception raised while handling. On
 * Android 13 and later, following a tag may go through permissionLauncher, whose callback sends
 * the reply after it returns. No state is kept between messages.
 */
package com.prideria.play

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.alravik.android.utils.PermissionStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * For the page to get a followTag reply, permissionLauncher must call its callback. It receives
 * the permission name, the tag ID as payload, and that callback.
 */
class PlayWebMessageListener(
    private val permissionLauncher: (
        permission: String,
        payload: String,
        permissionResultCallback: (PermissionStatus) -> Unit
    ) -> Unit,
    private val tagFollowed: (String) -> Unit,
    private val tagUnfollowed: (String) -> Unit,
    private val invalidateAttributes: () -> Unit,
    private val show: (String) -> Unit,
    private val puzzleCompleted: () -> Unit
) : WebViewCompat.WebMessageListener {

    companion object {
        /**
         * METHOD is the key name. The other constants are the values the page may send under that
         * key.
         */
        object Method {
            const val METHOD = "method"
            const val FOLLOW_TAG = "followTag"
            const val UNFOLLOW_TAG = "unfollowTag"
            const val INVALIDATE_ATTRIBUTES = "invalidateAttributes"
            const val INITIALIZE = "initialize"
            const val SHOW = "show"
            const val PUZZLE_COMPLETED = "puzzleCompleted"
        }

        object Value {
            /**
             * Every status reply is labelled with followTag, so Denied produces
             * {"method":"followTag","notificationAuthorizationStatus":"denied"}.
             */
            sealed class NotificationAuthorizationStatus(private val status: String) {
                object Allowed : NotificationAuthorizationStatus("allowed")
                object Denied : NotificationAuthorizationStatus("denied")
                object NotDetermined : NotificationAuthorizationStatus("notDetermined")

                fun buildJsonResponse(): JsonObject {
                    return buildJsonObject {
                        put(Method.METHOD, JsonPrimitive(Method.FOLLOW_TAG))
                        put(NOTIFICATION_AUTHORIZATION_STATUS, JsonPrimitive(status))
                    }
                }
            }

            const val NOTIFICATION_AUTHORIZATION_STATUS = "notificationAuthorizationStatus"
            const val TAG_ID = "tagID"
            const val SCREEN_NAME = "screenName"
        }

        /**
         * Serialized as a nested object under the "error" key, for example {"error":{"message":"No
         * tagID specified"}}.
         */
        @Serializable
        private data class Error(val message: String) {
            companion object {
                const val ERROR = "error"
            }
        }
    }

    /**
     * postMessage takes a string, so the object is encoded to JSON text first.
     */
    private fun JavaScriptReplyProxy.respond(json: JsonObject) =
        this.postMessage(Json.encodeToString(json))

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {

        // Non-string messages and null data are dropped without any reply to the page.
        if (message.type != WebMessageCompat.TYPE_STRING) return
        if (message.data == null) return

        try {
            // Text that is not a JSON object throws here and becomes an error reply in the catch
            // below. A "method" holding an object or array also throws. A missing "method" gives
            // null, which lands in the else branch.
            val parsedMessage = Json.decodeFromString<JsonObject>(message.data!!)
            val method = parsedMessage[Method.METHOD]?.jsonPrimitive?.content
            val tagID: String?

            when (method) {

                Method.FOLLOW_TAG -> {
                    tagID = parsedMessage[Value.TAG_ID]?.jsonPrimitive?.content
                    if (tagID != null) {
                        when {
                            // Below Android 13 there is no runtime notification permission, so the
                            // tag is followed at once and "allowed" is returned.
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                                    ContextCompat.checkSelfPermission(view.context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> {
                                tagFollowed(tagID)
                                replyProxy.respond(Value.NotificationAuthorizationStatus.Allowed.buildJsonResponse())
                            }

                            // Reached only on Android 13 or later when the permission is not yet
                            // granted, so this condition is always true here.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                // The page gets its reply only when this callback runs. The tag ID
                                // is passed along as payload.
                                permissionLauncher(POST_NOTIFICATIONS, tagID) { notificationPermissionResponse: PermissionStatus ->
                                    when (notificationPermissionResponse) {
                                        is PermissionStatus.Granted -> {
                                            replyProxy.respond(
                                                Value.NotificationAuthorizationStatus.Allowed.buildJsonResponse()
                                            )
                                        }

                                        is PermissionStatus.Denied -> {
                                            replyProxy.respond(
                                                Value.NotificationAuthorizationStatus.Denied.buildJsonResponse()
                                            )
                                        }

                                        is PermissionStatus.Undecided -> {
                                            replyProxy.respond(
                                                Value.NotificationAuthorizationStatus.NotDetermined.buildJsonResponse()
                                            )
                                        }

                                        else -> {
                                            // This is thrown from the callback, so the catch below
                                            // handles it only if permissionLauncher invokes the
                                            // callback before returning.
                                            throw IllegalArgumentException("Invalid Permission: $notificationPermissionResponse")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A followTag without a string-like tagID gets an error reply and no
                        // callback is called.
                        replyProxy.respond(buildJsonObject {
                            put(
                                Error.ERROR,
                                Json.encodeToJsonElement(
                                    Error.serializer(),
                                    Error("No tagID specified")
                                )
                            )
                        })
                    }
                }

                Method.UNFOLLOW_TAG -> {
                    tagID = parsedMessage[Value.TAG_ID]?.jsonPrimitive?.content
                    if (tagID != null) {
                        // A successful unfollow sends no reply. Only a missing tagID is reported
                        // back.
                        tagUnfollowed(tagID)
                    } else {
                        replyProxy.respond(buildJsonObject {
                            put(
                                Error.ERROR,
                                Json.encodeToJsonElement(
                                    Error.serializer(),
                                    Error("No tagID specified")
                                )
                            )
                        })
                    }
                }

                // A missing screenName is ignored silently, with no call and no reply.
                Method.SHOW -> parsedMessage[Value.SCREEN_NAME]?.jsonPrimitive?.content?.let {
                    show(it)
                }

                // Accepted so that it is not answered as an unrecognized method. Nothing is sent
                // back.
                Method.INITIALIZE -> {
                    // no-op
                }

                Method.INVALIDATE_ATTRIBUTES -> {
                    invalidateAttributes()
                }

                Method.PUZZLE_COMPLETED -> {
                    puzzleCompleted()
                }

                else -> replyProxy.respond(buildJsonObject {
                    // Echoes the received method so the page can match the error. A missing method
                    // is sent as JSON null.
                    put(Method.METHOD, JsonPrimitive(method))
                    put(
                        Error.ERROR,
                        Json.encodeToJsonElement(
                            Error.serializer(),
                            Error("Method name not recognized")
                        )
                    )
                })
            }
        } catch (ex: Exception) {
            // Uses the exception's message, or its toString when the message is null, so the page
            // always gets a non-empty description.
            replyProxy.respond(buildJsonObject {
                put(
                    Error.ERROR,
                    Json.encodeToJsonElement(Error.serializer(), Error(ex.message ?: "$ex"))
                )
            })
        }
    }
}
