// Stand-in for the native part of com.normenex.soft.GenerateLevel (libGenerateLevel.so): GetIndex and the three cell turns.
#include <jni.h>
#include <math.h>

#define FN(name) JNICALL Java_com_normenex_soft_GenerateLevel_##name

static jintArray make(JNIEnv *env, const jint *v, jsize n) {
    jintArray a = (*env)->NewIntArray(env, n);
    if (a) (*env)->SetIntArrayRegion(env, a, 0, n, v);
    return a;
}

static int get(JNIEnv *env, jintArray a, jint *v, jsize n) {
    if (!a || (*env)->GetArrayLength(env, a) < n) return 0;
    (*env)->GetIntArrayRegion(env, a, 0, n, v);
    return 1;
}

/* 1-based (r, c) in a mask of `stride` columns; -1 when off it. */
JNIEXPORT jint FN(GetIndex)(JNIEnv *env, jobject self, jint r, jint c, jint stride, jint rows, jint cols) {
    return (r >= 1 && c >= 1 && c <= stride) ? (r - 1) * stride + (c - 1) : -1;
}

/* (row, col) turned 90 degrees clockwise about the centre cell. */
JNIEXPORT jintArray FN(RotateSqr)(JNIEnv *env, jobject self, jintArray centre, jintArray cell) {
    jint m[2], p[2];
    if (!get(env, centre, m, 2) || !get(env, cell, p, 2)) return NULL;
    jint v[2] = { m[0] + (p[1] - m[1]), m[1] - (p[0] - m[0]) };
    return make(env, v, 2);
}

/* Cube (x, y, z) turned 60 degrees about the centre cube: relative (x, y, z) -> (-z, -x, -y). */
JNIEXPORT jintArray FN(RotateHex)(JNIEnv *env, jobject self, jintArray centre, jintArray cell) {
    jint m[3], p[3];
    if (!get(env, centre, m, 3) || !get(env, cell, p, 3)) return NULL;
    jint v[3] = { m[0] - (p[2] - m[2]), m[1] - (p[0] - m[0]), m[2] - (p[1] - m[1]) };
    return make(env, v, 3);
}

/* Triangle (r, c) spans x c..c+2 and y r*H..(r+1)*H (width 2); it points up when r+c is even. */
#define H 1.7320508075688772
static void centroid(jint r, jint c, double *x, double *y) {
    *x = c + 1.0;
    *y = r * H + (((r + c) & 1) ? H / 3 : 2 * H / 3);
}

/* The cell whose centroid is nearest the cell's centroid turned 120 degrees about the centre cell's. */
JNIEXPORT jintArray FN(RotateTri)(JNIEnv *env, jobject self, jintArray centre, jintArray cell) {
    jint m[2], p[2];
    double mx, my, px, py;
    if (!get(env, centre, m, 2) || !get(env, cell, p, 2)) return NULL;
    centroid(m[0], m[1], &mx, &my);
    centroid(p[0], p[1], &px, &py);
    double dx = px - mx, dy = py - my, cs = -0.5, sn = H / 2;
    double tx = mx + dx * cs - dy * sn, ty = my + dx * sn + dy * cs;
    jint r0 = (jint) floor(ty / H), c0 = (jint) floor(tx - 1.0 + 0.5);
    jint v[2] = { r0, c0 };
    double best = 1e300;
    for (jint r = r0 - 1; r <= r0 + 1; r++)
        for (jint c = c0 - 2; c <= c0 + 2; c++) {
            double x, y;
            centroid(r, c, &x, &y);
            double d = (x - tx) * (x - tx) + (y - ty) * (y - ty);
            if (d < best) { best = d; v[0] = r; v[1] = c; }
        }
    return make(env, v, 2);
}
