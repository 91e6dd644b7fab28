/*
 * Stand-in for the game's native library libmahjong (Cocos2d-x game code): implements the two
 * natives of tv.ixsario.lib.IxsaRioPay, prints each result the game receives on System.out and
 * keeps the same text in the system property "mahjong.received".
 */
#include <jni.h>
#include <stdio.h>

static void received(JNIEnv *env, const char *text)
{
	char line[1100];
	snprintf(line, sizeof line, "game received: %s", text);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
			"println", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
	jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticObjectMethod(env, system, set,
			(*env)->NewStringUTF(env, "mahjong.received"), (*env)->NewStringUTF(env, text));
}

static const char *chars(JNIEnv *env, jstring s)
{
	return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

JNIEXPORT void JNICALL Java_tv_ixsario_lib_IxsaRioPay_nativeIxsaRioPayResult(JNIEnv *env,
		jclass cls, jint requestCode, jint resultCode, jstring status, jstring msg)
{
	char text[1024];
	snprintf(text, sizeof text, "payresult %d %d %s %s", requestCode, resultCode,
			chars(env, status), chars(env, msg));
	received(env, text);
}

JNIEXPORT void JNICALL Java_tv_ixsario_lib_IxsaRioPay_nativeIxsaRioLoginResult(JNIEnv *env,
		jclass cls, jstring msg)
{
	char text[1024];
	snprintf(text, sizeof text, "loginresult %s", chars(env, msg));
	received(env, text);
}
