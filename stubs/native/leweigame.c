/*
 * Stand-in for the game's native library libleweigame (the game itself is not part of this
 * project). It answers only the natives that the Java side calls: the game takes every item it is
 * granted, and its ad id is a placeholder.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jboolean JNICALL Java_com_privivia_helper_EzAppUtils_onIAPSuccess(JNIEnv *env, jclass cls, jint itemId, jint pricePointId)
{
    printf("leweigame: item %d (price point %d) taken\n", itemId, pricePointId);
    fflush(stdout);
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_privivia_helper_EzAppUtils_getAID(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "AD_ID_PLACEHOLDER");
}
