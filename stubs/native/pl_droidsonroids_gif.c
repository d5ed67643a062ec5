/*
 * Plain stand-in for android-gif-drawable's native decoder (libpl_droidsonroids_gif.so), which its
 * AAR ships for Android only. It decodes no GIF: each source the library opens ends in the
 * GifIOException the library's views catch (NOT_GIF_FILE for data without the GIF signature,
 * OPEN_FAILED otherwise), so GifImageView and its kin show their picture through Android's own
 * image decoding, as they do with any picture that is not a GIF.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define OPEN_FAILED 101
#define NOT_GIF_FILE 103

static void throw_gif(JNIEnv *env, int code) {
    jclass cls = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
    if (cls == NULL) {
        return;
    }
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    if (init == NULL) {
        return;
    }
    jobject e = (*env)->NewObject(env, cls, init, (jint) code,
                                  (*env)->NewStringUTF(env, "no GIF decoder in this build"));
    if (e != NULL) {
        (*env)->Throw(env, (jthrowable) e);
    }
}

/* NOT_GIF_FILE unless the first bytes are "GIF87a" or "GIF89a". */
static int code_of(const unsigned char *head, size_t len) {
    if (len >= 6 && (memcmp(head, "GIF87a", 6) == 0 || memcmp(head, "GIF89a", 6) == 0)) {
        return OPEN_FAILED;
    }
    return NOT_GIF_FILE;
}

JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openByteArray(JNIEnv *env, jclass cls, jbyteArray bytes) {
    (void) cls;
    unsigned char head[6];
    jsize len = bytes == NULL ? 0 : (*env)->GetArrayLength(env, bytes);
    if (len >= 6) {
        (*env)->GetByteArrayRegion(env, bytes, 0, 6, (jbyte *) head);
    }
    throw_gif(env, code_of(head, len >= 6 ? 6 : 0));
    return 0;
}

JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openDirectByteBuffer(JNIEnv *env, jclass cls, jobject buffer) {
    (void) cls;
    const unsigned char *data = buffer == NULL ? NULL : (*env)->GetDirectBufferAddress(env, buffer);
    jlong len = data == NULL ? 0 : (*env)->GetDirectBufferCapacity(env, buffer);
    throw_gif(env, data == NULL ? OPEN_FAILED : code_of(data, len >= 6 ? 6 : 0));
    return 0;
}

JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openFile(JNIEnv *env, jclass cls, jstring path) {
    (void) cls;
    unsigned char head[6];
    size_t len = 0;
    const char *p = path == NULL ? NULL : (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = p == NULL ? NULL : fopen(p, "rb");
    if (f != NULL) {
        len = fread(head, 1, sizeof head, f);
        fclose(f);
    }
    if (p != NULL) {
        (*env)->ReleaseStringUTFChars(env, path, p);
    }
    throw_gif(env, f == NULL ? OPEN_FAILED : code_of(head, len));
    return 0;
}

JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openStream(JNIEnv *env, jclass cls, jobject stream) {
    (void) cls; (void) stream;
    throw_gif(env, OPEN_FAILED);
    return 0;
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_createTempNativeFileDescriptor(JNIEnv *env, jclass cls) {
    (void) cls;
    throw_gif(env, OPEN_FAILED);
    return -1;
}

JNIEXPORT jint JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_extractNativeFileDescriptor(JNIEnv *env, jclass cls, jobject fd, jboolean close) {
    (void) cls; (void) fd; (void) close;
    throw_gif(env, OPEN_FAILED);
    return -1;
}

JNIEXPORT jlong JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_openNativeFileDescriptor(JNIEnv *env, jclass cls, jint fd, jlong offset) {
    (void) cls; (void) fd; (void) offset;
    throw_gif(env, OPEN_FAILED);
    return 0;
}
