// Stand-in for the absent libnative_videoengine.so (the video engine's GL renderer): it keeps the handles and calls NativeModule.onProcess() per frame; it draws nothing.
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <time.h>

typedef struct {
    JavaVM *vm;
    jobject module;        /* the NativeModule, called back once per frame */
    jmethodID onProcess;
    pthread_t thread;
    volatile int running;  /* between startup and stop */
    int recording;
    int texture;
} Engine;

#define ENGINE(h) ((Engine *) (intptr_t) (h))
#define JNI(name) Java_com_sysalia_engine_NativeModule_##name

/* The frame clock: from 100 ms after startup, one onProcess() every 33 ms (30 fps), on the renderer's own thread. */
static void *frame_loop(void *arg) {
    Engine *e = arg;
    JNIEnv *env;
    struct timespec frame = {0, 33333333}, first = {0, 100000000};
    if ((*e->vm)->AttachCurrentThread(e->vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    nanosleep(&first, NULL); /* the camera's first frame */
    for (;;) {
        if (!e->running) {
            break;
        }
        (*env)->CallVoidMethod(env, e->module, e->onProcess);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        nanosleep(&frame, NULL);
    }
    (*e->vm)->DetachCurrentThread(e->vm);
    return NULL;
}

static void stop_frames(Engine *e) {
    if (e->running) {
        e->running = 0;
        pthread_join(e->thread, NULL);
    }
}

JNIEXPORT jlong JNICALL JNI(nativeInit)(JNIEnv *env, jobject thiz) {
    Engine *e = calloc(1, sizeof(Engine));
    if (e == NULL) {
        return 0;
    }
    (*env)->GetJavaVM(env, &e->vm);
    e->module = (*env)->NewGlobalRef(env, thiz);
    e->onProcess = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "onProcess", "()V");
    return (jlong) (intptr_t) e;
}

JNIEXPORT jint JNICALL JNI(nativeConfigureCameraInfo)(JNIEnv *env, jobject thiz, jlong h, jint width, jint height) { return 0; }
JNIEXPORT jint JNICALL JNI(nativeConfigureDisplayWindow)(JNIEnv *env, jobject thiz, jlong h, jobject surface, jint width, jint height) { return 0; }
JNIEXPORT jint JNICALL JNI(nativeConfigureEncoderSurface)(JNIEnv *env, jobject thiz, jlong h, jobject surface, jint width, jint height) { return 0; }
JNIEXPORT jint JNICALL JNI(nativeConfigurePreviewSize)(JNIEnv *env, jobject thiz, jlong h, jint width, jint height) { return 0; }
JNIEXPORT jint JNICALL JNI(nativeProcess)(JNIEnv *env, jobject thiz, jlong h, jobject bitmap) { return 0; }

/* The camera texture's name: one per engine. */
JNIEXPORT jint JNICALL JNI(nativeGenerateTarget)(JNIEnv *env, jobject thiz, jlong h) {
    return ENGINE(h)->texture = 1;
}

JNIEXPORT jint JNICALL JNI(nativeStartup)(JNIEnv *env, jobject thiz, jlong h) {
    Engine *e = ENGINE(h);
    if (!e->running) {
        e->running = 1;
        if (pthread_create(&e->thread, NULL, frame_loop, e) != 0) {
            e->running = 0;
            return -1;
        }
    }
    return 0;
}

JNIEXPORT jint JNICALL JNI(nativeStop)(JNIEnv *env, jobject thiz, jlong h) {
    stop_frames(ENGINE(h));
    return 0;
}

JNIEXPORT jint JNICALL JNI(nativeStartRecording)(JNIEnv *env, jobject thiz, jlong h) {
    ENGINE(h)->recording = 1;
    return 0;
}

JNIEXPORT jint JNICALL JNI(nativeStopRecording)(JNIEnv *env, jobject thiz, jlong h) {
    ENGINE(h)->recording = 0;
    return 0;
}

JNIEXPORT jint JNICALL JNI(nativeDestroy)(JNIEnv *env, jobject thiz, jlong h) {
    Engine *e = ENGINE(h);
    stop_frames(e);
    (*env)->DeleteGlobalRef(env, e->module);
    free(e);
    return 0;
}
