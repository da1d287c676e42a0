// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: the SDK's error kinds, each with a code and a message.
package com.lorvemex.android.sdk

interface Error {
    fun getCode(): Int
    fun getMessage(): String
    val localizedMessage: String? get() = getMessage()

    open class Kind internal constructor(private val code: Int) {
        internal fun make(message: String): Error = SdkError(code, javaClass.simpleName + ": " + message)
        internal fun wrap(cause: Error): Error = make(cause.getMessage())
    }

    object Unexpected : Kind(1) { fun from(e: Throwable) = make(e.toString()) }
    object NativeAdDataFormWebViewContentString : Kind(2) { fun from(cause: Error) = wrap(cause) }
    object ParserEncodingJSONData : Kind(3) { fun from(cause: Error) = wrap(cause) }
    object ParserDecodingJSONData : Kind(4) { fun from(cause: Error) = wrap(cause) }
    object ParserRegexCreationFailedException : Kind(5) { fun from(pattern: String, reason: String) = make("$pattern: $reason") }
    object ParserDataToUTF8StringFailed : Kind(6) { fun from(base64: String, reason: String) = make("$base64: $reason") }
    object ParserStringToUTF8DataFailed : Kind(7) { fun from(string: String, reason: String) = make("$string: $reason") }
    object ParserDataToBase64StringFailed : Kind(8) { fun from(reason: String) = make(reason) }
    object ParserBase64StringToDataFailed : Kind(9) { fun from(base64: String) = make(base64) }
    object ParserDataToBase64DataFailed : Kind(10) { fun from(reason: String) = make(reason) }
}

private class SdkError(private val code: Int, private val message: String) : Error {
    override fun getCode() = code
    override fun getMessage() = message
    override fun toString() = "Error $code ($message)"
}
