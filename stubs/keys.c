/*
 * Stand-in for the native library "keys": each native getter of ClassFunction answers the value
 * of its own name in the settings file KEYS_FILE (stubs/keys.properties, set by the build).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring value(JNIEnv *env, const char *name) {
    char line[512], found[512] = "";
    size_t length = strlen(name);
    FILE *file = fopen(KEYS_FILE, "r");
    while (file != NULL && fgets(line, sizeof line, file) != NULL) {
        if (strncmp(line, name, length) == 0 && line[length] == '=') {
            strcpy(found, line + length + 1);
            found[strcspn(found, "\r\n")] = '\0';
            break;
        }
    }
    if (file != NULL) {
        fclose(file);
    }
    return (*env)->NewStringUTF(env, found);
}

#define GETTER(name) \
    JNIEXPORT jstring JNICALL Java_com_mobile_legend_wallpaper_hdnew_ClassFunction_##name( \
            JNIEnv *env, jclass type) { \
        return value(env, #name); \
    }

GETTER(getAdBan)
GETTER(getAdInt)
GETTER(getAdNat)
GETTER(getAdStr)
GETTER(getAppId)
GETTER(getIv)
GETTER(getSKey)
GETTER(getUrlList)
