/*
 * Stand-in for the game's native engine, which can't be had here. Each native method that the
 * Java side calls logs its name and arguments through android.util.Log with the tag "engine".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void engine_log(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, message));
}

static void log_int(JNIEnv *env, const char *name, jint value) {
    char message[64];
    snprintf(message, sizeof message, "%s(%d)", name, (int) value);
    engine_log(env, message);
}

JNIEXPORT void JNICALL Java_com_sun_hlper_game_GameHelper_onChangeNetwork(JNIEnv *env, jobject self, jint type) {
    log_int(env, "onChangeNetwork", type);
}

JNIEXPORT void JNICALL Java_com_sun_hlper_game_GameHelper_onCheckDeviceId(JNIEnv *env, jobject self, jint status) {
    log_int(env, "onCheckDeviceId", status);
}

JNIEXPORT void JNICALL Java_com_sun_hlper_game_GameHelper_ongtinpt(JNIEnv *env, jobject self, jint status) {
    log_int(env, "ongtinpt", status);
}

JNIEXPORT void JNICALL Java_com_sun_hlper_frb_FRBDBHelper_onGetConfig(JNIEnv *env, jobject self,
        jstring a1, jstring a2, jstring a3, jstring a4, jstring a5) {
    jstring args[5] = {a1, a2, a3, a4, a5};
    char message[4096] = "onGetConfig(";
    for (int i = 0; i < 5; i++) {
        const char *text = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : "null";
        if (i) strncat(message, ", ", sizeof message - strlen(message) - 1);
        strncat(message, text, sizeof message - strlen(message) - 1);
        if (args[i]) (*env)->ReleaseStringUTFChars(env, args[i], text);
    }
    strncat(message, ")", sizeof message - strlen(message) - 1);
    engine_log(env, message);
}
