/*
 * Converts between records, JSON trees, UTF-8 bytes, strings and base64, reporting failures as
 * Result.Failure values that carry an SDK Error. encodeRecord goes from record to object node to
 * JSON text to UTF-8 bytes. decodeRecord goes from bytes to string to parsed JsonValue, then to
 * the object node picked by a RecordReader, and finally to the caller's decode function. Most
 * helpers wrap one library call in try/catch and map the Throwable to its own Error subtype,
 * passing along the exception message or an empty one when it is null.
 */
package com.lorvemex.android.sdk

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

class JsonCodec {

    /**
     * Marker interface with two type parameters and no members.
     */
    interface Converter2<TypeFrom, TypeTo>

    class Descriptor(val description: String, val classOut: Class<*>)

    /**
     * Wraps a root value; nodes starts empty and nothing in this class adds to it.
     */
    class Tree(
        val root: JsonValue
    ) {
        val nodes = mutableListOf<JsonValue>()
    }

    companion object Parser2 {

        /**
         * encode is called outside any try, so an exception it throws propagates to the caller.
         * Only failures from toJsonString and UTF-8 encoding become ParserEncodingJSONData.
         */
        fun <T> encodeRecord(r: T, encode: (T) -> JsonValue.ObjectNode): Result<ByteArray, Error> {
            return when (val o = encode(r).toJsonString()) {
                is Result.Success -> {
                    when (val data = encodeUtf8(o.value)) {
                        is Result.Success -> Result.Success(data.value)
                        is Result.Failure -> Result.Failure(Error.ParserEncodingJSONData.from(data.error))
                    }
                }
                is Result.Failure -> Result.Failure(Error.ParserEncodingJSONData.from(o.error))
            }
        }

        /**
         * All three stages (UTF-8 decoding, JSON parsing, reading and decoding) report failure as
         * ParserDecodingJSONData wrapping the inner error.
         */
        fun <A> decodeRecord(data: ByteArray, decode: (JsonValue.ObjectNode, Tree) -> A, reader: RecordReader): Result<A, Error> {
            return when (val s = decodeUtf8(data)) {
                is Result.Success -> {
                    when (val r = JsonValue.JsonDecoder.decode(s.value)) {
                        is Result.Success -> {
                            val tree = Tree(r.value)
                            // Only SDK errors are turned into failures; anything else is rethrown.
                            val result: Result<A, Error> = try {
                                val node = reader.read(r.value, tree)
                                // decode gets a new Tree rooted at the node the reader returned,
                                // not the tree built from the whole document that was passed to
                                // the reader.
                                Result.Success(decode(node, Tree(node)))
                            } catch (e: Throwable) {
                                if (e is Error) Result.Failure(e) else throw e
                            }
                            // Rewraps only the failure branch so that SDK errors thrown by reader
                            // or decode are reported under the same decoding error as parse
                            // failures.
                            return when (result) {
                                is Result.Success -> Result.Success(result.value)
                                is Result.Failure -> Result.Failure(Error.ParserDecodingJSONData.from(result.error))
                            }
                        }
                        is Result.Failure -> Result.Failure(Error.ParserDecodingJSONData.from(r.error))
                    }
                }
                is Result.Failure -> Result.Failure(Error.ParserDecodingJSONData.from(s.error))
            }
        }


        /**
         * The failure keeps the offending pattern together with the PatternSyntaxException
         * message.
         */
        fun compileRegex(regexPattern: String): Result<Pattern, Error> {
            val r: Result<Pattern, Throwable> = try {
                Result.Success(Pattern.compile(regexPattern))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            return when (r) {
                is Result.Success -> Result.Success(r.value)
                is Result.Failure -> Result.Failure(Error.ParserRegexCreationFailedException.from(regexPattern, r.error.message ?: ""))
            }
        }

        fun decodeUtf8(data: ByteArray): Result<String, Error> {
            val r: Result<String, Throwable> = try {
                // Java's String constructor with a charset replaces malformed byte sequences
                // instead of throwing, so invalid UTF-8 usually yields a string rather than a
                // failure.
                Result.Success(String(data, StandardCharsets.UTF_8))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            return when (r) {
                is Result.Success -> Result.Success(r.value)
                is Result.Failure -> {
                    val e = r.error
                    // The raw bytes are attached as base64 for the error. If that encoding also
                    // fails, an empty string is used so the original error is still returned.
                    val base64 = when (val b = toBase64String(data)) {
                        is Result.Success -> b.value
                        is Result.Failure -> ""
                    }
                    Result.Failure(Error.ParserDataToUTF8StringFailed.from(base64, e.message ?: ""))
                }
            }
        }

        fun encodeUtf8(s: String): Result<ByteArray, Error> {
            val r: Result<ByteArray, Throwable> = try {
                Result.Success(s.toByteArray(Charsets.UTF_8))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            return when (r) {
                is Result.Success -> Result.Success(r.value)
                is Result.Failure -> Result.Failure(Error.ParserStringToUTF8DataFailed.from(s, r.error.message ?: ""))
            }
        }

        /**
         * Converts a [ByteArray] to a base64 string.
         *
         * @param data [ByteArray] to convert.
         * @return base64 [String].
         */
        fun toBase64String(data: ByteArray): Result<String, Error> {
            val r: Result<String, Throwable> = try {
                // NO_WRAP leaves out line breaks, so the output is one line: the bytes of "foo"
                // give "Zm9v".
                Result.Success(Base64.encodeToString(data, Base64.NO_WRAP))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            return when (r) {
                is Result.Success -> Result.Success(r.value)
                is Result.Failure -> Result.Failure(Error.ParserDataToBase64StringFailed.from(r.error.message ?: ""))
            }
        }

        /**
         * Converts a [String] to a base64 string of its UTF-8 bytes.
         *
         * @param string [String] to convert.
         * @return base64 [String].
         */
        fun encodeStringBase64(string: String): Result<String, Error> {
            // A UTF-8 failure is passed through unchanged, while a base64 failure comes from
            // toBase64String.
            return when (val data = encodeUtf8(string)) {
                is Result.Success -> toBase64String(data.value)
                is Result.Failure -> Result.Failure(data.error)
            }
        }

        /**
         * Converts base64 [String] to a [ByteArray].
         *
         * @param base64String [String] to convert.
         * @return [ByteArray] with the decoded bytes.
         */
        fun decodeBase64(base64String: String): Result<ByteArray, Error> {
            val r: Result<ByteArray, Throwable> = try {
                // Input that is not valid base64 throws here. The resulting error keeps the input
                // string but drops the exception message.
                Result.Success(Base64.decode(base64String, Base64.NO_WRAP))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            return when (r) {
                is Result.Success -> Result.Success(r.value)
                is Result.Failure -> Result.Failure(Error.ParserBase64StringToDataFailed.from(base64String))
            }
        }

        /**
         * Same encoding as toBase64String, but it returns the base64 characters as ASCII bytes
         * instead of a String.
         */
        fun toBase64Data(data: ByteArray): Result<ByteArray, Error> {
            val r: Result<ByteArray, Throwable> = try {
                Result.Success(Base64.encode(data, Base64.NO_WRAP))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            return when (r) {
                is Result.Success -> Result.Success(r.value)
                is Result.Failure -> Result.Failure(Error.ParserDataToBase64DataFailed.from(r.error.message ?: ""))
            }
        }
    }
}
