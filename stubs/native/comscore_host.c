/*
 * Stand-in for comScore's native library (libcomScore.so) on the test host. The comScore SDK
 * (com.comscore:android-analytics) ships that library for Android's ABIs only; on the host JVM
 * its Java code finds none, and every native call it makes is then caught by the SDK itself except
 * the one that builds a streaming configuration, which `new StreamingAnalytics()` makes. This
 * library answers that call with a handle; it measures and sends nothing. The SDK's own setup
 * still reports the library as not set up, so its other native calls stay unanswered and caught.
 * Built by build/android.py (test-prepare) into target/native, which the tests' JVM loads from.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_com_comscore_streaming_StreamingConfiguration_buildNative(JNIEnv *env, jclass cls, jlong builder)
{
    return 1;
}
