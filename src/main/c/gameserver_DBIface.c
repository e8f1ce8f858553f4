/*
 * Native side of gameserver.DBIface: the high score table is a plain text file, one row a line,
 * rows counted from 1. A file that does not exist yet is an empty table.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "gameserver_DBIface.h"

static char *dbPath;

/* reads every row of the file, without line ends, and returns how many there are */
static int readRows(char ***rows) {
    FILE *f = fopen(dbPath, "r");
    char *line = NULL;
    size_t cap = 0;
    ssize_t len;
    int n = 0;
    *rows = NULL;
    if (f == NULL) return 0;
    while ((len = getline(&line, &cap, f)) != -1) {
        while (len > 0 && (line[len - 1] == '\n' || line[len - 1] == '\r')) line[--len] = '\0';
        *rows = realloc(*rows, (n + 1) * sizeof(char *));
        (*rows)[n++] = strdup(line);
    }
    free(line);
    fclose(f);
    return n;
}

static void freeRows(char **rows, int n) {
    for (int i = 0; i < n; i++) free(rows[i]);
    free(rows);
}

JNIEXPORT void JNICALL Java_gameserver_DBIface_init(JNIEnv *env, jobject obj, jstring p) {
    const char *path = (*env)->GetStringUTFChars(env, p, NULL);
    free(dbPath);
    dbPath = strdup(path);
    (*env)->ReleaseStringUTFChars(env, p, path);
}

JNIEXPORT jint JNICALL Java_gameserver_DBIface_getNumRows(JNIEnv *env, jobject obj) {
    char **rows;
    int n = readRows(&rows);
    freeRows(rows, n);
    return n;
}

JNIEXPORT jstring JNICALL Java_gameserver_DBIface_getRow(JNIEnv *env, jobject obj, jint row) {
    char **rows;
    int n = readRows(&rows);
    jstring ret = (row >= 1 && row <= n) ? (*env)->NewStringUTF(env, rows[row - 1]) : NULL;
    freeRows(rows, n);
    return ret;
}

JNIEXPORT void JNICALL Java_gameserver_DBIface_writeRow(JNIEnv *env, jobject obj, jstring rowStr) {
    const char *row = (*env)->GetStringUTFChars(env, rowStr, NULL);
    FILE *f = fopen(dbPath, "a");
    if (f != NULL) {
        fprintf(f, "%s\n", row);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, rowStr, row);
}

/* the row becomes line number line; the rows from there on move down one line */
JNIEXPORT void JNICALL Java_gameserver_DBIface_writeRowToLine(JNIEnv *env, jobject obj, jstring rowStr, jint line) {
    char **rows;
    int n = readRows(&rows);
    const char *row = (*env)->GetStringUTFChars(env, rowStr, NULL);
    FILE *f = fopen(dbPath, "w");
    if (f != NULL) {
        for (int i = 0; i < n; i++) {
            if (i == line - 1) fprintf(f, "%s\n", row);
            fprintf(f, "%s\n", rows[i]);
        }
        if (line > n) fprintf(f, "%s\n", row);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, rowStr, row);
    freeRows(rows, n);
}
