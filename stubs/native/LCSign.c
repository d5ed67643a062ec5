/*
 * Stand-in for the signing library of com.lc.sign.jni.LCSign (libLCSign.so), which is not in the
 * repository: it keeps the clock offset to the server (ms) that the request signing adds to the
 * local time, and makes random nonces of letters and digits from /dev/urandom.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

static volatile jlong time_offset = 0;

JNIEXPORT void JNICALL Java_com_lc_sign_jni_LCSign_setTimeOffset(JNIEnv *env, jclass cls, jlong offset) {
    (void) env; (void) cls;
    time_offset = offset;
}

JNIEXPORT jlong JNICALL Java_com_lc_sign_jni_LCSign_getTimeOffset(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return time_offset;
}

JNIEXPORT jstring JNICALL Java_com_lc_sign_jni_LCSign_randomString(JNIEnv *env, jclass cls, jint count) {
    static const char chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    (void) cls;
    if (count < 0) {
        count = 0;
    }
    char *buf = malloc((size_t) count + 1);
    if (buf == NULL) {
        return NULL;
    }
    unsigned char *rnd = malloc((size_t) count + 1);
    if (rnd == NULL) {
        free(buf);
        return NULL;
    }
    FILE *f = fopen("/dev/urandom", "rb");
    size_t got = 0;
    if (f != NULL) {
        got = fread(rnd, 1, (size_t) count, f);
        fclose(f);
    }
    if (got < (size_t) count) {
        srand((unsigned) time(NULL) ^ (unsigned) (size_t) buf);
        for (size_t i = got; i < (size_t) count; i++) {
            rnd[i] = (unsigned char) rand();
        }
    }
    for (jint i = 0; i < count; i++) {
        /* 248 = 4 * 62: values above it are redrawn so each character is equally likely */
        while (rnd[i] >= 248) {
            rnd[i] = (unsigned char) rand();
        }
        buf[i] = chars[rnd[i] % 62];
    }
    buf[count] = '\0';
    jstring s = (*env)->NewStringUTF(env, buf);
    free(buf);
    free(rnd);
    return s;
}
