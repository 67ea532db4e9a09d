/*
 * Stand-in for the game's native helper library libleweihelper (not part of this project). It
 * keeps the sign code that the shell hands it and returns it; it judges nothing and holds no key.
 */
#include <jni.h>

static jstring signCode;

JNIEXPORT jstring JNICALL Java_com_privivia_helper_LvAppHelper_nativeSetGameSignCode(JNIEnv *env, jclass cls, jstring code)
{
    if (signCode != NULL)
        (*env)->DeleteGlobalRef(env, signCode);
    signCode = (jstring)(*env)->NewGlobalRef(env, code);
    return code;
}
