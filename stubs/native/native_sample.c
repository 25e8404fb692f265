/*
 * Plain stand-in for the app's missing native engine libnative_sample.
 *
 * The app's package com.zentetia.app.util.preprocessor declares 37 `native` methods in MarkerProcessor,
 * FilterProcessor and PrepareSketchProcessor. The tree has neither their library nor their source, so
 * this file implements them for the host JVM. It:
 *   - keeps the engine's state: the design (tattoo) image, the editor background, the last camera
 *     frame, the marker (position, size, found and calibrated flags), zoom, rotation, move offset,
 *     the filter values (blur, opacity, saturation, skin structure, skin cut, flips), the skin
 *     reference colour (the "skin mask"), augment on/off, the functional flags and the sketch
 *     opacity level;
 *   - finds the marker as the dark mark in a frame: the centroid and bounding box of the pixels
 *     whose R, G and B are all below 60 ("couldn't find marker" when there are none);
 *   - draws the design centred on the marker (plus the move offset) with the zoom, rotation,
 *     opacity and filters that the calls set: nearest-neighbour sampling, straight-alpha RGBA blend;
 *   - serializes that state to a flat JSON text (serializePhoto) and reads it back (deserializePhoto);
 *   - does the small image jobs the app asks for: quarter-turn rotation of frames, white to
 *     transparent, and the sketch opacity levels of PrepareSketchProcessor.
 * The `long` arguments are Mat.getNativeObjAddr() values. Mats are read and written through the Java
 * org.opencv.core.Mat API (a wrapper made with Mat(long) whose nativeObj is zeroed before it is
 * dropped; see notes/jni-probe.md), so no OpenCV headers are needed. Only 8-bit Mats with 1, 3 or 4
 * channels are handled; pixels are taken as R, G, B(, A) in the order the Mat holds them.
 * One lock guards the state, so the camera's frame thread and the UI thread may both call in.
 */
#include <jni.h>
#include <ctype.h>
#include <locale.h>
#include <math.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DARK_LEVEL 60             /* marker ink: R, G and B all below this */
#define CALIBRATION_FRAMES 3      /* frames in a row with the marker found that calibrate its size */
#define DEFAULT_ZOOM 1.0
#define DESIGN_BASE_FRACTION 0.5  /* at zoom 1 the design's longer side is half the frame's shorter side */
#define DEFAULT_ROTATOR_ANGLE 90  /* rotateIm turns by this until rotateImage(.., true) sets another */
#define MAX_OPACITY_LEVEL 100.0
#define WHITE_SOFT 200            /* whiteToTransparent: lighter than this (min of R, G, B) starts to fade */
#define WHITE_FULL 230            /* ... and from this on the pixel is fully transparent */
#define BLUR_RADIUS_DIVISOR 20.0  /* blur 1.0 = a box radius of 1/20 of the design's longer side */
#define FUNCTIONAL_COUNT 16
#define FUNC_SMOOTH_MARKER 1      /* functional flag 1: average the marker position with the last frame's */
#define PI 3.14159265358979323846

#define MP(name) Java_com_zentetia_app_util_preprocessor_MarkerProcessor_##name
#define FP(name) Java_com_zentetia_app_util_preprocessor_FilterProcessor_##name
#define PSP(name) Java_com_zentetia_app_util_preprocessor_PrepareSketchProcessor_##name

/* ------------------------------------------------------------------ images */

/* Pixels row by row, `channels` bytes each. The engine keeps its images as RGBA (4 channels). */
typedef struct {
    int rows, cols, channels;
    unsigned char *px;
} Image;

static void image_free(Image *im) {
    free(im->px);
    memset(im, 0, sizeof *im);
}

static int image_empty(const Image *im) {
    return im->px == NULL || im->rows <= 0 || im->cols <= 0;
}

static int image_alloc(Image *im, int rows, int cols, int channels) {
    image_free(im);
    im->px = malloc((size_t) rows * cols * channels);
    if (im->px == NULL) return 0;
    im->rows = rows;
    im->cols = cols;
    im->channels = channels;
    return 1;
}

static int image_copy(Image *dst, const Image *src) {
    if (image_empty(src)) {
        image_free(dst);
        return 0;
    }
    if (!image_alloc(dst, src->rows, src->cols, src->channels)) return 0;
    memcpy(dst->px, src->px, (size_t) src->rows * src->cols * src->channels);
    return 1;
}

/* Any of 1 (grey), 3 (RGB) or 4 (RGBA) channels to RGBA; alpha 255 where the source has none. */
static int to_rgba(const Image *src, Image *dst) {
    if (image_empty(src) || !image_alloc(dst, src->rows, src->cols, 4)) return 0;
    size_t n = (size_t) src->rows * src->cols;
    for (size_t i = 0; i < n; i++) {
        const unsigned char *s = src->px + i * src->channels;
        unsigned char *d = dst->px + i * 4;
        if (src->channels >= 3) {
            d[0] = s[0];
            d[1] = s[1];
            d[2] = s[2];
        } else {
            d[0] = d[1] = d[2] = s[0];
        }
        d[3] = src->channels == 4 ? s[3] : 255;
    }
    return 1;
}

/* RGBA back to 1 (luminance), 3 or 4 channels. */
static int from_rgba(const Image *src, int channels, Image *dst) {
    if (image_empty(src) || !image_alloc(dst, src->rows, src->cols, channels)) return 0;
    size_t n = (size_t) src->rows * src->cols;
    for (size_t i = 0; i < n; i++) {
        const unsigned char *s = src->px + i * 4;
        unsigned char *d = dst->px + i * channels;
        if (channels == 1) {
            d[0] = (unsigned char) ((s[0] * 299 + s[1] * 587 + s[2] * 114) / 1000);
        } else {
            memcpy(d, s, (size_t) channels);
        }
    }
    return 1;
}

/* Turns src clockwise by quarter_turns (1, 2 or 3) into dst. */
static int rotate_quarters(const Image *src, int quarter_turns, Image *dst) {
    int rows = src->rows, cols = src->cols, ch = src->channels;
    int odd = quarter_turns % 2 == 1;
    if (!image_alloc(dst, odd ? cols : rows, odd ? rows : cols, ch)) return 0;
    for (int r = 0; r < rows; r++) {
        for (int c = 0; c < cols; c++) {
            int r2, c2;
            if (quarter_turns == 1) {
                r2 = c;
                c2 = rows - 1 - r;
            } else if (quarter_turns == 2) {
                r2 = rows - 1 - r;
                c2 = cols - 1 - c;
            } else {
                r2 = cols - 1 - c;
                c2 = r;
            }
            memcpy(dst->px + ((size_t) r2 * dst->cols + c2) * ch, src->px + ((size_t) r * cols + c) * ch, (size_t) ch);
        }
    }
    return 1;
}

static unsigned char clamp_byte(double v) {
    if (v <= 0) return 0;
    if (v >= 255) return 255;
    return (unsigned char) lround(v);
}

/* ------------------------------------------------------------------ Mat access through JNI */

typedef struct {
    jclass cls;
    jobject obj;
    jfieldID nativeObj;
} MatRef;

/* Wraps the caller's cv::Mat in a temporary org.opencv.core.Mat. mat_close must follow. */
static int mat_open(JNIEnv *env, jlong addr, MatRef *m) {
    memset(m, 0, sizeof *m);
    if (addr == 0) return 0;
    m->cls = (*env)->FindClass(env, "org/opencv/core/Mat");
    if (m->cls == NULL || (*env)->ExceptionCheck(env)) return 0;
    jmethodID ctor = (*env)->GetMethodID(env, m->cls, "<init>", "(J)V");
    if (ctor == NULL || (*env)->ExceptionCheck(env)) return 0;
    m->nativeObj = (*env)->GetFieldID(env, m->cls, "nativeObj", "J");
    if (m->nativeObj == NULL || (*env)->ExceptionCheck(env)) return 0;
    m->obj = (*env)->NewObject(env, m->cls, ctor, addr);
    return m->obj != NULL && !(*env)->ExceptionCheck(env);
}

/* Zeroes the wrapper's nativeObj so its finalizer never frees the caller's Mat, then drops it.
 * A pending Java exception is kept and rethrown. */
static void mat_close(JNIEnv *env, MatRef *m) {
    jthrowable pending = (*env)->ExceptionOccurred(env);
    if (pending != NULL) (*env)->ExceptionClear(env);
    if (m->obj != NULL) {
        (*env)->SetLongField(env, m->obj, m->nativeObj, (jlong) 0);
        (*env)->DeleteLocalRef(env, m->obj);
    }
    if (m->cls != NULL) (*env)->DeleteLocalRef(env, m->cls);
    memset(m, 0, sizeof *m);
    if (pending != NULL) {
        (*env)->Throw(env, pending);
        (*env)->DeleteLocalRef(env, pending);
    }
}

/* Reads the Mat's pixels with its own channel count. 0 when it is empty, not 8-bit or unreadable. */
static int mat_read(JNIEnv *env, jlong addr, Image *out) {
    MatRef m;
    int ok = 0;
    image_free(out);
    if (mat_open(env, addr, &m)) {
        jmethodID rowsM = (*env)->GetMethodID(env, m.cls, "rows", "()I");
        jmethodID colsM = (*env)->GetMethodID(env, m.cls, "cols", "()I");
        jmethodID typeM = (*env)->GetMethodID(env, m.cls, "type", "()I");
        jmethodID getM = (*env)->GetMethodID(env, m.cls, "get", "(II[B)I");
        if (!(*env)->ExceptionCheck(env)) {
            jint rows = (*env)->CallIntMethod(env, m.obj, rowsM);
            jint cols = (*env)->CallIntMethod(env, m.obj, colsM);
            jint type = (*env)->CallIntMethod(env, m.obj, typeM);
            int depth = type & 7, channels = 1 + (type >> 3);
            double bytes = (double) rows * cols * channels;
            if (!(*env)->ExceptionCheck(env) && depth == 0 && rows > 0 && cols > 0
                    && (channels == 1 || channels == 3 || channels == 4) && bytes < 2147483647.0) {
                jbyteArray arr = (*env)->NewByteArray(env, (jsize) bytes);
                if (arr != NULL) {
                    (*env)->CallIntMethod(env, m.obj, getM, 0, 0, arr);
                    if (!(*env)->ExceptionCheck(env) && image_alloc(out, rows, cols, channels)) {
                        (*env)->GetByteArrayRegion(env, arr, 0, (jsize) bytes, (jbyte *) out->px);
                        ok = 1;
                    }
                    (*env)->DeleteLocalRef(env, arr);
                }
            }
        }
    }
    mat_close(env, &m);
    if (!ok) image_free(out);
    return ok;
}

/* (Re)creates the Mat as rows x cols CV_8UC<channels> and copies the pixels in. */
static int mat_write(JNIEnv *env, jlong addr, const Image *img) {
    MatRef m;
    int ok = 0;
    if (image_empty(img)) return 0;
    if (mat_open(env, addr, &m)) {
        jmethodID createM = (*env)->GetMethodID(env, m.cls, "create", "(III)V");
        jmethodID putM = (*env)->GetMethodID(env, m.cls, "put", "(II[B)I");
        if (!(*env)->ExceptionCheck(env)) {
            (*env)->CallVoidMethod(env, m.obj, createM, img->rows, img->cols, (img->channels - 1) << 3);
            jsize bytes = (jsize) ((size_t) img->rows * img->cols * img->channels);
            jbyteArray arr = (*env)->ExceptionCheck(env) ? NULL : (*env)->NewByteArray(env, bytes);
            if (arr != NULL) {
                (*env)->SetByteArrayRegion(env, arr, 0, bytes, (const jbyte *) img->px);
                (*env)->CallIntMethod(env, m.obj, putM, 0, 0, arr);
                ok = !(*env)->ExceptionCheck(env);
                (*env)->DeleteLocalRef(env, arr);
            }
        }
    }
    mat_close(env, &m);
    return ok;
}

/* Reads a Mat as RGBA and tells its own channel count. */
static int read_rgba(JNIEnv *env, jlong addr, Image *out, int *channels) {
    Image raw = {0};
    if (!mat_read(env, addr, &raw)) return 0;
    *channels = raw.channels;
    int ok = to_rgba(&raw, out);
    image_free(&raw);
    return ok;
}

/* Writes an RGBA image into a Mat with the given channel count. */
static int write_rgba_as(JNIEnv *env, jlong addr, const Image *rgba, int channels) {
    if (channels == 4) return mat_write(env, addr, rgba);
    Image out = {0};
    int ok = from_rgba(rgba, channels, &out) && mat_write(env, addr, &out);
    image_free(&out);
    return ok;
}

/* ------------------------------------------------------------------ filters */

enum {
    F_BLUR = 0, F_OPACITY = 1, F_SATURATION = 3, F_STRUCTURE = 8, F_SKIN_CUT = 9,
    F_FLIP_H = 10, F_FLIP_V = 11, F_OPACITY_CROP = 12
};

/* Ids as FilterProcessor.FilterEnum sends them. Flips: value > 0 means flipped (the buttons toggle
 * between -1 and 1). Skin cut is the colour tolerance of the skin test: 1 keeps everything.
 * Opacity crop is the PrepareSketchProcessor opacity level divided by its maximum. */
typedef struct {
    int id;
    const char *name;
    double min, max, def;
} FilterDef;

static const FilterDef FILTERS[] = {
    {F_BLUR, "blur", 0, 1, 0},
    {F_OPACITY, "opacity", 0, 1, 1},
    {F_SATURATION, "saturation", 0, 1, 1},
    {F_STRUCTURE, "structure", 0, 1, 0},
    {F_SKIN_CUT, "skin_cut", 0, 1, 1},
    {F_FLIP_H, "flip_h", -1, 1, -1},
    {F_FLIP_V, "flip_v", -1, 1, -1},
    {F_OPACITY_CROP, "opacity_crop", 0, 1, 0},
};
#define FILTER_COUNT ((int) (sizeof FILTERS / sizeof FILTERS[0]))

/* ------------------------------------------------------------------ engine state */

static struct {
    int inited;
    Image tattoo;           /* the design, RGBA, as setTattooImage gave it */
    Image prepared;         /* the design after flips, saturation and blur */
    int prepared_valid;
    Image background;       /* the editor's photo, RGBA */
    int background_channels;
    long background_angle;  /* the camera angle handed over with the background */
    Image last_frame;       /* the last frame nativeProceedMarker saw, RGBA, before drawing */
    int last_channels;

    int marker_known;       /* a marker position exists (found, dummy or deserialized) */
    int marker_found;       /* the last search found it */
    int couldnt_find;       /* the last search found nothing */
    double marker_x, marker_y, marker_size;
    int box_x0, box_y0, box_x1, box_y1; /* the marker's dark pixels; empty when x1 < x0 */
    int calibrated, calib_count;
    double calib_sum, calib_size;
    int hide_marker;

    double zoom, rotation, move_x, move_y;
    double filter[FILTER_COUNT];
    double opacity_level;
    int augment;
    int functional[FUNCTIONAL_COUNT];
    int rotator_angle;

    int skin_valid;         /* skin_ref is the background's skin colour */
    double skin_ref[3];
    int skin_saved;         /* saveSkinMask ran: saved_ref / saved_cut hold its state */
    int saved_valid;
    double saved_ref[3], saved_cut;
} E;

static pthread_mutex_t engine_lock = PTHREAD_MUTEX_INITIALIZER;

static int filter_index(int id) {
    for (int i = 0; i < FILTER_COUNT; i++)
        if (FILTERS[i].id == id) return i;
    return -1;
}

static double filter_value(int id) {
    if (id == F_OPACITY_CROP) return E.opacity_level / MAX_OPACITY_LEVEL;
    int i = filter_index(id);
    return i < 0 ? 0 : E.filter[i];
}

static void set_filter_value(int id, double value) {
    int i = filter_index(id);
    if (i < 0 || value != value) return;
    if (value < FILTERS[i].min) value = FILTERS[i].min;
    if (value > FILTERS[i].max) value = FILTERS[i].max;
    if (id == F_OPACITY_CROP) {
        E.opacity_level = value * MAX_OPACITY_LEVEL;
        return;
    }
    E.filter[i] = value;
    if (id == F_BLUR || id == F_SATURATION || id == F_FLIP_H || id == F_FLIP_V) E.prepared_valid = 0;
}

static void reset_draw_params(void) {
    E.zoom = DEFAULT_ZOOM;
    E.rotation = 0;
    E.move_x = 0;
    E.move_y = 0;
}

/* Design filters back to their defaults; the sketch opacity level (opacity crop) is not a draw filter. */
static void reset_filters(void) {
    for (int i = 0; i < FILTER_COUNT; i++)
        if (FILTERS[i].id != F_OPACITY_CROP) E.filter[i] = FILTERS[i].def;
    E.prepared_valid = 0;
}

static void lock_engine(void) {
    pthread_mutex_lock(&engine_lock);
    if (!E.inited) {
        reset_draw_params();
        reset_filters();
        E.rotator_angle = DEFAULT_ROTATOR_ANGLE;
        E.box_x1 = -1;
        E.inited = 1;
    }
}

static void unlock_engine(void) {
    pthread_mutex_unlock(&engine_lock);
}

/* ------------------------------------------------------------------ marker */

typedef struct {
    int found;
    long count;
    double x, y, size;
    int x0, y0, x1, y1;
} MarkerHit;

static int is_dark(const unsigned char *p) {
    return p[0] < DARK_LEVEL && p[1] < DARK_LEVEL && p[2] < DARK_LEVEL;
}

/* The dark mark: centroid (pixel centres) and bounding box of the dark pixels. The bottom
 * ignore_bottom rows (a menu over the frame) are left out. */
static MarkerHit find_marker(const Image *f, int ignore_bottom) {
    MarkerHit h;
    memset(&h, 0, sizeof h);
    int rows = f->rows;
    if (ignore_bottom > 0 && ignore_bottom < rows) rows -= ignore_bottom;
    double sx = 0, sy = 0;
    h.x0 = f->cols;
    h.y0 = rows;
    h.x1 = -1;
    h.y1 = -1;
    for (int y = 0; y < rows; y++) {
        const unsigned char *p = f->px + (size_t) y * f->cols * 4;
        for (int x = 0; x < f->cols; x++, p += 4) {
            if (!is_dark(p)) continue;
            h.count++;
            sx += x + 0.5;
            sy += y + 0.5;
            if (x < h.x0) h.x0 = x;
            if (x > h.x1) h.x1 = x;
            if (y < h.y0) h.y0 = y;
            if (y > h.y1) h.y1 = y;
        }
    }
    if (h.count > 0) {
        h.found = 1;
        h.x = sx / h.count;
        h.y = sy / h.count;
        int w = h.x1 - h.x0 + 1, hh = h.y1 - h.y0 + 1;
        h.size = w > hh ? w : hh;
    }
    return h;
}

/* Takes a found mark as the engine's marker; with smoothing on, averages it with the last one. */
static void marker_take(const MarkerHit *h) {
    if (E.functional[FUNC_SMOOTH_MARKER] && E.marker_found) {
        E.marker_x = (E.marker_x + h->x) / 2;
        E.marker_y = (E.marker_y + h->y) / 2;
        E.marker_size = (E.marker_size + h->size) / 2;
    } else {
        E.marker_x = h->x;
        E.marker_y = h->y;
        E.marker_size = h->size;
    }
    E.box_x0 = h->x0;
    E.box_y0 = h->y0;
    E.box_x1 = h->x1;
    E.box_y1 = h->y1;
    E.marker_known = 1;
    E.marker_found = 1;
    E.couldnt_find = 0;
    E.skin_valid = 0;
}

/* One camera frame's result: calibration averages the marker size over CALIBRATION_FRAMES frames
 * in a row; losing the marker before that starts it again. */
static void marker_track(const MarkerHit *h) {
    if (h->found) {
        marker_take(h);
        if (!E.calibrated) {
            E.calib_count++;
            E.calib_sum += h->size;
            if (E.calib_count >= CALIBRATION_FRAMES) {
                E.calib_size = E.calib_sum / E.calib_count;
                E.calibrated = 1;
            }
        }
    } else {
        E.marker_found = 0;
        E.couldnt_find = 1;
        if (!E.calibrated) {
            E.calib_count = 0;
            E.calib_sum = 0;
        }
    }
}

/* With augment on and the marker calibrated, the design grows and shrinks with the marker. */
static double augment_factor(void) {
    if (E.augment && E.calibrated && E.marker_found && E.calib_size > 0 && E.marker_size > 0)
        return E.marker_size / E.calib_size;
    return 1.0;
}

/* ------------------------------------------------------------------ skin */

/* Skin colour: mean of the non-dark pixels in a ring around the marker, or of the whole frame
 * when the marker is unknown or the ring holds none. */
static void skin_reference(const Image *f, double ref[3]) {
    double sum[3] = {0, 0, 0};
    long n = 0;
    if (E.marker_known) {
        double half = E.marker_size / 2 > 2 ? E.marker_size / 2 : 2;
        double reach = half + (E.marker_size > 4 ? E.marker_size : 4);
        int x0 = (int) floor(E.marker_x - reach), x1 = (int) ceil(E.marker_x + reach);
        int y0 = (int) floor(E.marker_y - reach), y1 = (int) ceil(E.marker_y + reach);
        for (int y = y0 < 0 ? 0 : y0; y <= y1 && y < f->rows; y++) {
            for (int x = x0 < 0 ? 0 : x0; x <= x1 && x < f->cols; x++) {
                if (fabs(x + 0.5 - E.marker_x) <= half && fabs(y + 0.5 - E.marker_y) <= half) continue;
                const unsigned char *p = f->px + ((size_t) y * f->cols + x) * 4;
                if (is_dark(p)) continue;
                sum[0] += p[0];
                sum[1] += p[1];
                sum[2] += p[2];
                n++;
            }
        }
    }
    if (n == 0) {
        size_t count = (size_t) f->rows * f->cols;
        for (size_t i = 0; i < count; i++) {
            const unsigned char *p = f->px + i * 4;
            if (is_dark(p)) continue;
            sum[0] += p[0];
            sum[1] += p[1];
            sum[2] += p[2];
            n++;
        }
    }
    for (int k = 0; k < 3; k++) ref[k] = n > 0 ? sum[k] / n : 128;
}

/* Marker ink counts as skin (the design covers it). Otherwise the colour distance to the skin
 * colour, 0..1, must not exceed the tolerance. */
static int is_skin(const unsigned char *p, const double ref[3], double tolerance) {
    if (tolerance >= 1 || is_dark(p)) return 1;
    double dr = p[0] - ref[0], dg = p[1] - ref[1], db = p[2] - ref[2];
    return sqrt(dr * dr + dg * dg + db * db) / (255.0 * sqrt(3.0)) <= tolerance;
}

/* The editor's skin colour, from the background, kept until the background or marker changes. */
static const double *background_skin(const Image *bg) {
    if (!E.skin_valid) {
        skin_reference(bg, E.skin_ref);
        E.skin_valid = 1;
    }
    return E.skin_ref;
}

/* Shows the skin mask: pixels the design would skip are tinted red. */
static void tint_non_skin(Image *f, const double ref[3], double tolerance) {
    size_t n = (size_t) f->rows * f->cols;
    for (size_t i = 0; i < n; i++) {
        unsigned char *p = f->px + i * 4;
        if (is_skin(p, ref, tolerance)) continue;
        p[0] = (unsigned char) ((p[0] + 255) / 2);
        p[1] = (unsigned char) (p[1] / 2);
        p[2] = (unsigned char) (p[2] / 2);
    }
}

/* ------------------------------------------------------------------ design */

static void flip_image(Image *im, int horizontal) {
    int w = im->cols, h = im->rows;
    unsigned char tmp[4];
    if (horizontal) {
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w / 2; x++) {
                unsigned char *a = im->px + ((size_t) y * w + x) * 4, *b = im->px + ((size_t) y * w + (w - 1 - x)) * 4;
                memcpy(tmp, a, 4);
                memcpy(a, b, 4);
                memcpy(b, tmp, 4);
            }
    } else {
        for (int y = 0; y < h / 2; y++)
            for (int x = 0; x < w; x++) {
                unsigned char *a = im->px + ((size_t) y * w + x) * 4, *b = im->px + ((size_t) (h - 1 - y) * w + x) * 4;
                memcpy(tmp, a, 4);
                memcpy(a, b, 4);
                memcpy(b, tmp, 4);
            }
    }
}

/* Box average along one line of `len` float RGBA pixels, `stride` pixels apart. */
static void blur_line(const float *src, float *dst, int len, size_t stride, int radius) {
    double sum[4] = {0, 0, 0, 0};
    int lo = 0, hi = -1; /* window [lo, hi] */
    for (int i = 0; i < len; i++) {
        int want_lo = i - radius < 0 ? 0 : i - radius, want_hi = i + radius >= len ? len - 1 : i + radius;
        while (hi < want_hi) {
            hi++;
            for (int k = 0; k < 4; k++) sum[k] += src[hi * stride * 4 + k];
        }
        while (lo < want_lo) {
            for (int k = 0; k < 4; k++) sum[k] -= src[lo * stride * 4 + k];
            lo++;
        }
        for (int k = 0; k < 4; k++) dst[i * stride * 4 + k] = (float) (sum[k] / (hi - lo + 1));
    }
}

/* Box blur with premultiplied alpha, so transparent pixels don't bleed their colour. */
static void blur_image(Image *im, int radius) {
    size_t n = (size_t) im->rows * im->cols;
    float *a = malloc(n * 4 * sizeof(float)), *b = malloc(n * 4 * sizeof(float));
    if (a == NULL || b == NULL) {
        free(a);
        free(b);
        return;
    }
    for (size_t i = 0; i < n; i++) {
        const unsigned char *p = im->px + i * 4;
        float alpha = p[3] / 255.0f;
        for (int k = 0; k < 3; k++) a[i * 4 + k] = p[k] * alpha;
        a[i * 4 + 3] = p[3];
    }
    for (int y = 0; y < im->rows; y++) blur_line(a + (size_t) y * im->cols * 4, b + (size_t) y * im->cols * 4, im->cols, 1, radius);
    for (int x = 0; x < im->cols; x++) blur_line(b + (size_t) x * 4, a + (size_t) x * 4, im->rows, (size_t) im->cols, radius);
    for (size_t i = 0; i < n; i++) {
        unsigned char *p = im->px + i * 4;
        float alpha = a[i * 4 + 3];
        for (int k = 0; k < 3; k++) p[k] = alpha > 0 ? clamp_byte(a[i * 4 + k] * 255.0 / alpha) : 0;
        p[3] = clamp_byte(alpha);
    }
    free(a);
    free(b);
}

/* Rebuilds the design with the flips, saturation and blur when the design or those filters changed. */
static void prepare_design(void) {
    if (E.prepared_valid) return;
    E.prepared_valid = 1;
    if (!image_copy(&E.prepared, &E.tattoo)) return;
    Image *im = &E.prepared;
    if (filter_value(F_FLIP_H) > 0) flip_image(im, 1);
    if (filter_value(F_FLIP_V) > 0) flip_image(im, 0);
    double s = filter_value(F_SATURATION);
    if (s < 1) {
        size_t n = (size_t) im->rows * im->cols;
        for (size_t i = 0; i < n; i++) {
            unsigned char *p = im->px + i * 4;
            double grey = 0.299 * p[0] + 0.587 * p[1] + 0.114 * p[2];
            for (int k = 0; k < 3; k++) p[k] = clamp_byte(grey + (p[k] - grey) * s);
        }
    }
    int longest = im->cols > im->rows ? im->cols : im->rows;
    int radius = (int) lround(filter_value(F_BLUR) * longest / BLUR_RADIUS_DIVISOR);
    if (radius > 0) blur_image(im, radius);
}

/* Draws the design onto the RGBA frame centred at (cx, cy): zoom, rotation (degrees, clockwise
 * on screen), opacity, skin structure and, with skin_ref, the skin cut. */
static int draw_design(Image *f, double cx, double cy, double size_factor, const double *skin_ref) {
    prepare_design();
    const Image *t = &E.prepared;
    if (image_empty(t) || image_empty(f)) return 0;
    double longest = t->cols > t->rows ? t->cols : t->rows;
    double shorter = f->cols < f->rows ? f->cols : f->rows;
    double s = E.zoom * size_factor * DESIGN_BASE_FRACTION * shorter / longest;
    if (!(s > 0)) return 0;
    double angle = E.rotation * PI / 180.0, c = cos(angle), sn = sin(angle);
    double hx = s * t->cols / 2, hy = s * t->rows / 2;
    double ex = fabs(c) * hx + fabs(sn) * hy, ey = fabs(sn) * hx + fabs(c) * hy;
    int xa = (int) floor(cx - ex), xb = (int) ceil(cx + ex), ya = (int) floor(cy - ey), yb = (int) ceil(cy + ey);
    if (xa < 0) xa = 0;
    if (ya < 0) ya = 0;
    if (xb > f->cols - 1) xb = f->cols - 1;
    if (yb > f->rows - 1) yb = f->rows - 1;
    double opacity = filter_value(F_OPACITY), structure = filter_value(F_STRUCTURE), tolerance = filter_value(F_SKIN_CUT);
    for (int y = ya; y <= yb; y++) {
        for (int x = xa; x <= xb; x++) {
            double dx = x + 0.5 - cx, dy = y + 0.5 - cy;
            double u = t->cols / 2.0 + (c * dx + sn * dy) / s;
            double v = t->rows / 2.0 + (-sn * dx + c * dy) / s;
            if (u < 0 || v < 0 || u >= t->cols || v >= t->rows) continue;
            const unsigned char *tp = t->px + ((size_t) (int) v * t->cols + (int) u) * 4;
            double a = tp[3] / 255.0 * opacity;
            if (a <= 0) continue;
            unsigned char *bp = f->px + ((size_t) y * f->cols + x) * 4;
            if (skin_ref != NULL && !is_skin(bp, skin_ref, tolerance)) continue;
            for (int k = 0; k < 3; k++) {
                double col = tp[k] * (1 - structure) + tp[k] * (bp[k] / 255.0) * structure;
                bp[k] = clamp_byte(bp[k] * (1 - a) + col * a);
            }
            bp[3] = clamp_byte(255 * a + bp[3] * (1 - a));
        }
    }
    return 1;
}

/* Paints the marker's dark pixels with the mean colour of the non-dark pixels around its box. */
static void hide_marker_in(Image *f) {
    if (!E.hide_marker || !E.marker_known || E.box_x1 < E.box_x0) return;
    int x0 = E.box_x0 - 2, y0 = E.box_y0 - 2, x1 = E.box_x1 + 2, y1 = E.box_y1 + 2;
    if (x0 < 0) x0 = 0;
    if (y0 < 0) y0 = 0;
    if (x1 > f->cols - 1) x1 = f->cols - 1;
    if (y1 > f->rows - 1) y1 = f->rows - 1;
    double sum[3] = {0, 0, 0};
    long n = 0;
    for (int y = y0; y <= y1; y++)
        for (int x = x0; x <= x1; x++) {
            if (y != y0 && y != y1 && x != x0 && x != x1) continue;
            const unsigned char *p = f->px + ((size_t) y * f->cols + x) * 4;
            if (is_dark(p)) continue;
            for (int k = 0; k < 3; k++) sum[k] += p[k];
            n++;
        }
    if (n == 0) return;
    for (int y = y0; y <= y1; y++)
        for (int x = x0; x <= x1; x++) {
            unsigned char *p = f->px + ((size_t) y * f->cols + x) * 4;
            if (!is_dark(p)) continue;
            for (int k = 0; k < 3; k++) p[k] = clamp_byte(sum[k] / n);
        }
}

/* Draws the design on a camera frame at the marker; the skin colour comes from the frame itself. */
static int draw_on_frame(Image *f, double cx, double cy, double size_factor) {
    double ref[3];
    const double *skin = NULL;
    if (filter_value(F_SKIN_CUT) < 1) {
        skin_reference(f, ref);
        skin = ref;
    }
    return draw_design(f, cx + E.move_x, cy + E.move_y, size_factor, skin);
}

/* ------------------------------------------------------------------ serialization */

typedef struct {
    char buf[2048];
    size_t len;
} Text;

static void text_add(Text *t, const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(t->buf + t->len, sizeof t->buf - t->len, fmt, ap);
    va_end(ap);
    if (n > 0) t->len += (size_t) n < sizeof t->buf - t->len ? (size_t) n : sizeof t->buf - t->len - 1;
}

/* Numbers in JSON always use '.', whatever the process locale is. */
static locale_t c_locale(void) {
    static locale_t loc = (locale_t) 0;
    if (loc == (locale_t) 0) loc = newlocale(LC_ALL_MASK, "C", (locale_t) 0);
    return loc;
}

/* Finds "key": value (a number, true or false) anywhere in the text. */
static int json_number(const char *text, const char *key, double *out) {
    char pattern[64];
    snprintf(pattern, sizeof pattern, "\"%s\"", key);
    const char *p = strstr(text, pattern);
    if (p == NULL) return 0;
    p += strlen(pattern);
    while (isspace((unsigned char) *p)) p++;
    if (*p != ':') return 0;
    p++;
    while (isspace((unsigned char) *p)) p++;
    if (strncmp(p, "true", 4) == 0) {
        *out = 1;
        return 1;
    }
    if (strncmp(p, "false", 5) == 0) {
        *out = 0;
        return 1;
    }
    char *end;
    double v = strtod(p, &end);
    if (end == p || v != v) return 0;
    *out = v;
    return 1;
}

static const char *bool_text(int b) {
    return b ? "true" : "false";
}

/* The photo's state: marker, draw parameters, filters and the background size they refer to. */
static void serialize_state(Text *t) {
    locale_t old = uselocale(c_locale());
    text_add(t, "{\"version\":1,\"width\":%d,\"height\":%d", E.background.cols, E.background.rows);
    text_add(t, ",\"marker_known\":%s,\"marker_found\":%s", bool_text(E.marker_known), bool_text(E.marker_found));
    text_add(t, ",\"marker_x\":%.9g,\"marker_y\":%.9g,\"marker_size\":%.9g", E.marker_x, E.marker_y, E.marker_size);
    text_add(t, ",\"box_x0\":%d,\"box_y0\":%d,\"box_x1\":%d,\"box_y1\":%d", E.box_x0, E.box_y0, E.box_x1, E.box_y1);
    text_add(t, ",\"calibrated\":%s,\"calibration_size\":%.9g", bool_text(E.calibrated), E.calib_size);
    text_add(t, ",\"hide_marker\":%s", bool_text(E.hide_marker));
    text_add(t, ",\"zoom\":%.9g,\"rotation\":%.9g,\"move_x\":%.9g,\"move_y\":%.9g", E.zoom, E.rotation, E.move_x, E.move_y);
    text_add(t, ",\"background_angle\":%ld,\"filters\":{", E.background_angle);
    int first = 1;
    for (int i = 0; i < FILTER_COUNT; i++) {
        if (FILTERS[i].id == F_OPACITY_CROP) continue;
        text_add(t, "%s\"%s\":%.9g", first ? "" : ",", FILTERS[i].name, E.filter[i]);
        first = 0;
    }
    text_add(t, "}}");
    uselocale(old);
}

static void deserialize_state(const char *s) {
    locale_t old = uselocale(c_locale());
    double v, w = 0, h = 0;
    json_number(s, "width", &w);
    json_number(s, "height", &h);
    if (json_number(s, "marker_known", &v)) E.marker_known = v != 0;
    if (json_number(s, "marker_found", &v)) E.marker_found = v != 0;
    if (json_number(s, "marker_x", &v)) E.marker_x = v;
    if (json_number(s, "marker_y", &v)) E.marker_y = v;
    if (json_number(s, "marker_size", &v)) E.marker_size = v;
    if (json_number(s, "box_x0", &v)) E.box_x0 = (int) v;
    if (json_number(s, "box_y0", &v)) E.box_y0 = (int) v;
    if (json_number(s, "box_x1", &v)) E.box_x1 = (int) v;
    if (json_number(s, "box_y1", &v)) E.box_y1 = (int) v;
    if (json_number(s, "calibrated", &v)) E.calibrated = v != 0;
    if (json_number(s, "calibration_size", &v)) E.calib_size = v;
    if (json_number(s, "hide_marker", &v)) E.hide_marker = v != 0;
    if (json_number(s, "zoom", &v) && v > 0) E.zoom = v;
    if (json_number(s, "rotation", &v)) E.rotation = v;
    if (json_number(s, "move_x", &v)) E.move_x = v;
    if (json_number(s, "move_y", &v)) E.move_y = v;
    if (json_number(s, "background_angle", &v)) E.background_angle = (long) v;
    for (int i = 0; i < FILTER_COUNT; i++)
        if (FILTERS[i].id != F_OPACITY_CROP && json_number(s, FILTERS[i].name, &v)) set_filter_value(FILTERS[i].id, v);
    uselocale(old);

    /* Saved for a background of another size: scale the positions to the current one. */
    if (w > 0 && h > 0 && !image_empty(&E.background) && (E.background.cols != (int) w || E.background.rows != (int) h)) {
        double fx = E.background.cols / w, fy = E.background.rows / h, fs = (fx + fy) / 2;
        E.marker_x *= fx;
        E.marker_y *= fy;
        E.move_x *= fx;
        E.move_y *= fy;
        E.marker_size *= fs;
        E.calib_size *= fs;
        E.box_x0 = (int) floor(E.box_x0 * fx);
        E.box_x1 = (int) ceil((E.box_x1 + 1) * fx) - 1;
        E.box_y0 = (int) floor(E.box_y0 * fy);
        E.box_y1 = (int) ceil((E.box_y1 + 1) * fy) - 1;
    }
    E.couldnt_find = E.marker_known && !E.marker_found;
    E.prepared_valid = 0;
    E.skin_valid = 0;
}

/* ------------------------------------------------------------------ MarkerProcessor */

/* From now on the editor paints over the marker's dark pixels when it draws. */
JNIEXPORT void JNICALL MP(nativeHideMarker)(JNIEnv *env, jclass cls) {
    lock_engine();
    E.hide_marker = 1;
    unlock_engine();
}

/* Looks for the marker in the frame, keeps a copy of the frame as the last image, and draws the
 * design on the frame (in place) when the marker is found. Returns whether it was found. */
JNIEXPORT jboolean JNICALL MP(nativeProceedMarker)(JNIEnv *env, jclass cls, jlong matAddrRgba, jfloat menuHeight) {
    Image frame = {0};
    int channels = 4, drawn = 0;
    if (!read_rgba(env, matAddrRgba, &frame, &channels)) return JNI_FALSE;
    lock_engine();
    image_copy(&E.last_frame, &frame);
    E.last_channels = channels;
    MarkerHit hit = find_marker(&frame, menuHeight > 0 ? (int) menuHeight : 0);
    marker_track(&hit);
    if (hit.found) drawn = draw_on_frame(&frame, E.marker_x, E.marker_y, augment_factor());
    unlock_engine();
    if (drawn) write_rgba_as(env, matAddrRgba, &frame, channels);
    image_free(&frame);
    return hit.found ? JNI_TRUE : JNI_FALSE;
}

/* A dry run of one frame (the resolution benchmark): the same search and drawing, at the frame's
 * centre when there is no mark, without touching the marker state or the last image. */
JNIEXPORT void JNICALL MP(nativeTest)(JNIEnv *env, jclass cls, jlong matAddrRgba) {
    Image frame = {0};
    int channels = 4, drawn;
    if (!read_rgba(env, matAddrRgba, &frame, &channels)) return;
    lock_engine();
    MarkerHit hit = find_marker(&frame, 0);
    double cx = hit.found ? hit.x : frame.cols / 2.0, cy = hit.found ? hit.y : frame.rows / 2.0;
    drawn = draw_on_frame(&frame, cx, cy, 1.0);
    unlock_engine();
    if (drawn) write_rgba_as(env, matAddrRgba, &frame, channels);
    image_free(&frame);
}

/* The editor's picture: the background, the marker hidden if asked, the design at the marker
 * (the background's centre when no marker is known) plus the move offset. With showSkinMask the
 * pixels that the skin cut leaves out are tinted red. The Mat is (re)created with the background's
 * size. False when there is no background. */
JNIEXPORT jboolean JNICALL MP(nativeDrawTattoo)(JNIEnv *env, jclass cls, jboolean showSkinMask, jlong matAddrRgba) {
    Image frame = {0};
    int channels;
    lock_engine();
    if (!image_copy(&frame, &E.background)) {
        unlock_engine();
        return JNI_FALSE;
    }
    channels = E.background_channels;
    double tolerance = filter_value(F_SKIN_CUT);
    const double *skin = tolerance < 1 || showSkinMask ? background_skin(&E.background) : NULL;
    hide_marker_in(&frame);
    double cx = E.marker_known ? E.marker_x : frame.cols / 2.0, cy = E.marker_known ? E.marker_y : frame.rows / 2.0;
    draw_design(&frame, cx + E.move_x, cy + E.move_y, augment_factor(), tolerance < 1 ? skin : NULL);
    if (showSkinMask) tint_non_skin(&frame, skin, tolerance);
    unlock_engine();
    int ok = write_rgba_as(env, matAddrRgba, &frame, channels);
    image_free(&frame);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jfloat JNICALL MP(getDrawParamRotate)(JNIEnv *env, jclass cls) {
    lock_engine();
    jfloat r = (jfloat) E.rotation;
    unlock_engine();
    return r;
}

JNIEXPORT jfloat JNICALL MP(getDrawParamZoom)(JNIEnv *env, jclass cls) {
    lock_engine();
    jfloat z = (jfloat) E.zoom;
    unlock_engine();
    return z;
}

/* Zoom, rotation and move offset back to their defaults. */
JNIEXPORT void JNICALL MP(resetDrawParam)(JNIEnv *env, jclass cls) {
    lock_engine();
    reset_draw_params();
    unlock_engine();
}

/* resetDrawParam plus the design filters, the hide-marker flag and the saved skin mask. */
JNIEXPORT void JNICALL MP(hardResetDrawParam)(JNIEnv *env, jclass cls) {
    lock_engine();
    reset_draw_params();
    reset_filters();
    E.hide_marker = 0;
    E.skin_saved = 0;
    E.skin_valid = 0;
    unlock_engine();
}

/* Copies the last frame that nativeProceedMarker saw (as it came in) into the Mat. */
JNIEXPORT void JNICALL MP(loadLastImage)(JNIEnv *env, jclass cls, jlong resultImage) {
    Image copy = {0};
    int channels;
    lock_engine();
    image_copy(&copy, &E.last_frame);
    channels = E.last_channels;
    unlock_engine();
    if (!image_empty(&copy)) write_rgba_as(env, resultImage, &copy, channels);
    image_free(&copy);
}

/* Turns the Mat in place by `angle` degrees clockwise, rounded to quarter turns. */
static int rotate_mat(JNIEnv *env, jlong addr, int angle) {
    Image src = {0}, dst = {0};
    if (!mat_read(env, addr, &src)) return 0;
    int quarters = (((int) lround(angle / 90.0)) % 4 + 4) % 4;
    int ok = 1;
    if (quarters != 0) ok = rotate_quarters(&src, quarters, &dst) && mat_write(env, addr, &dst);
    image_free(&src);
    image_free(&dst);
    return ok;
}

/* Turns the Mat in place by the engine's rotator angle (90 unless rotateImage set another). */
JNIEXPORT void JNICALL MP(rotateIm)(JNIEnv *env, jclass cls, jlong resultImage) {
    lock_engine();
    int angle = E.rotator_angle;
    unlock_engine();
    rotate_mat(env, resultImage, angle);
}

/* Functional flag f on or off (flag 1 smooths the marker position over frames). */
JNIEXPORT void JNICALL MP(nativeChangeFunctional)(JNIEnv *env, jclass cls, jint f, jboolean is_on) {
    lock_engine();
    if (f >= 0 && f < FUNCTIONAL_COUNT) E.functional[f] = is_on ? 1 : 0;
    unlock_engine();
}

JNIEXPORT void JNICALL MP(setEnabledAugment)(JNIEnv *env, jclass cls, jboolean e) {
    lock_engine();
    E.augment = e ? 1 : 0;
    unlock_engine();
}

JNIEXPORT jboolean JNICALL MP(isEnabledAugment)(JNIEnv *env, jclass cls) {
    lock_engine();
    int a = E.augment;
    unlock_engine();
    return a ? JNI_TRUE : JNI_FALSE;
}

/* Back to the skin mask that saveSkinMask kept (its skin colour and skin-cut value); without
 * one, the skin colour is taken again from the background on the next draw. */
JNIEXPORT void JNICALL MP(resetSkinMask)(JNIEnv *env, jclass cls) {
    lock_engine();
    if (E.skin_saved) {
        memcpy(E.skin_ref, E.saved_ref, sizeof E.skin_ref);
        E.skin_valid = E.saved_valid;
        set_filter_value(F_SKIN_CUT, E.saved_cut);
    } else {
        E.skin_valid = 0;
    }
    unlock_engine();
}

/* Keeps the current skin mask: the background's skin colour and the skin-cut value. */
JNIEXPORT void JNICALL MP(saveSkinMask)(JNIEnv *env, jclass cls) {
    lock_engine();
    if (!image_empty(&E.background)) background_skin(&E.background);
    memcpy(E.saved_ref, E.skin_ref, sizeof E.saved_ref);
    E.saved_valid = E.skin_valid;
    E.saved_cut = filter_value(F_SKIN_CUT);
    E.skin_saved = 1;
    unlock_engine();
}

/* The design to draw (RGBA; 3- and 1-channel images get full alpha). False for an empty Mat. */
JNIEXPORT jboolean JNICALL MP(setTattooImage)(JNIEnv *env, jclass cls, jlong imageAddr) {
    Image design = {0};
    int channels;
    if (!read_rgba(env, imageAddr, &design, &channels)) return JNI_FALSE;
    lock_engine();
    image_free(&E.tattoo);
    E.tattoo = design;
    E.prepared_valid = 0;
    unlock_engine();
    return JNI_TRUE;
}

/* The editor's background photo, copied; the second argument is the camera angle of the shot
 * (callers pass 0 or -90), kept with the state. False for an empty Mat. */
JNIEXPORT jboolean JNICALL MP(setBackgroundImage)(JNIEnv *env, jclass cls, jlong pho, jlong originalStickerA) {
    Image bg = {0};
    int channels;
    if (!read_rgba(env, pho, &bg, &channels)) return JNI_FALSE;
    lock_engine();
    image_free(&E.background);
    E.background = bg;
    E.background_channels = channels;
    E.background_angle = (long) originalStickerA;
    E.skin_valid = 0;
    E.skin_saved = 0;
    unlock_engine();
    return JNI_TRUE;
}

/* True once the marker was found in CALIBRATION_FRAMES frames in a row (its size is then the
 * reference for augment). */
JNIEXPORT jboolean JNICALL MP(isCalibrationDone)(JNIEnv *env, jclass cls) {
    lock_engine();
    int c = E.calibrated;
    unlock_engine();
    return c ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL MP(recalibrateMarker)(JNIEnv *env, jclass cls) {
    lock_engine();
    E.calibrated = 0;
    E.calib_count = 0;
    E.calib_sum = 0;
    E.calib_size = 0;
    unlock_engine();
}

JNIEXPORT jstring JNICALL MP(serializePhoto)(JNIEnv *env, jclass cls) {
    Text t;
    t.len = 0;
    t.buf[0] = '\0';
    lock_engine();
    serialize_state(&t);
    unlock_engine();
    return (*env)->NewStringUTF(env, t.buf);
}

/* Restores what serializePhoto wrote; missing keys keep their current values. */
JNIEXPORT void JNICALL MP(deserializePhoto)(JNIEnv *env, jclass cls, jstring serializedPhoto) {
    if (serializedPhoto == NULL) return;
    const char *s = (*env)->GetStringUTFChars(env, serializedPhoto, NULL);
    if (s == NULL) return;
    lock_engine();
    deserialize_state(s);
    unlock_engine();
    (*env)->ReleaseStringUTFChars(env, serializedPhoto, s);
}

/* The arguments are the view's shift over the photo, in photo pixels: the design moves the other
 * way (the editor passes the finger's delta negated). */
JNIEXPORT void JNICALL MP(moveSketch)(JNIEnv *env, jclass cls, jfloat x, jfloat y) {
    lock_engine();
    if (x == x && y == y) {
        E.move_x -= x;
        E.move_y -= y;
    }
    unlock_engine();
}

/* Absolute zoom (callers accumulate pinch factors); non-positive values are ignored. */
JNIEXPORT void JNICALL MP(scaleSketch)(JNIEnv *env, jclass cls, jfloat scale) {
    lock_engine();
    if (scale > 0) E.zoom = scale;
    unlock_engine();
}

/* Absolute rotation in degrees, clockwise on screen. */
JNIEXPORT void JNICALL MP(rotateSketch)(JNIEnv *env, jclass cls, jfloat rotation) {
    lock_engine();
    if (rotation == rotation) E.rotation = rotation;
    unlock_engine();
}

/* Waits for a frame in progress (the engine lock) and returns whether its search found the marker. */
JNIEXPORT jboolean JNICALL MP(syncMarkerFound)(JNIEnv *env, jclass cls) {
    lock_engine();
    int found = E.marker_found;
    unlock_engine();
    return found ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL MP(isCouldnFindMarker)(JNIEnv *env, jclass cls) {
    lock_engine();
    int c = E.couldnt_find;
    unlock_engine();
    return c ? JNI_TRUE : JNI_FALSE;
}

/* Turns the Mat in place by `angle` degrees clockwise (quarter turns). With isRotator the angle
 * also becomes the engine's rotator angle used by rotateIm. False for an empty or unreadable Mat. */
JNIEXPORT jboolean JNICALL MP(rotateImage)(JNIEnv *env, jclass cls, jlong img, jint angle, jboolean isRotator) {
    if (isRotator) {
        lock_engine();
        E.rotator_angle = angle;
        unlock_engine();
    }
    return rotate_mat(env, img, angle) ? JNI_TRUE : JNI_FALSE;
}

/* Near-white pixels become transparent in place: min(R,G,B) from WHITE_SOFT fades, from WHITE_FULL
 * is clear. The Mat becomes 4-channel. */
JNIEXPORT void JNICALL MP(whiteToTransparent)(JNIEnv *env, jclass cls, jlong rgba) {
    Image im = {0};
    int channels;
    if (!read_rgba(env, rgba, &im, &channels)) return;
    size_t n = (size_t) im.rows * im.cols;
    for (size_t i = 0; i < n; i++) {
        unsigned char *p = im.px + i * 4;
        int m = p[0] < p[1] ? p[0] : p[1];
        if (p[2] < m) m = p[2];
        if (m >= WHITE_FULL) p[3] = 0;
        else if (m > WHITE_SOFT) p[3] = clamp_byte(p[3] * (double) (WHITE_FULL - m) / (WHITE_FULL - WHITE_SOFT));
    }
    mat_write(env, rgba, &im);
    image_free(&im);
}

/* Copies the editor's background (without the design) into the Mat, in its own channel count. */
JNIEXPORT void JNICALL MP(loadBackgroundOnEditTattoo)(JNIEnv *env, jclass cls, jlong addr) {
    Image copy = {0};
    int channels;
    lock_engine();
    image_copy(&copy, &E.background);
    channels = E.background_channels;
    unlock_engine();
    if (!image_empty(&copy)) write_rgba_as(env, addr, &copy, channels);
    image_free(&copy);
}

/* Readies the editor: without a background the last camera frame becomes it; a dark mark found
 * in the background becomes the marker (otherwise the marker stays as it was). */
JNIEXPORT void JNICALL MP(prepareBackgroundOnEditTattoo)(JNIEnv *env, jclass cls) {
    lock_engine();
    if (image_empty(&E.background) && image_copy(&E.background, &E.last_frame))
        E.background_channels = E.last_channels;
    if (!image_empty(&E.background)) {
        MarkerHit hit = find_marker(&E.background, 0);
        if (hit.found) marker_take(&hit);
    }
    E.skin_valid = 0;
    unlock_engine();
}

/* A photo from the gallery has no mark: put a found, calibrated marker in the background's centre
 * (an eighth of its shorter side in size, no dark pixels to hide). */
JNIEXPORT void JNICALL MP(generateDummyMarkerOnEditTattoo)(JNIEnv *env, jclass cls) {
    lock_engine();
    const Image *ref = !image_empty(&E.background) ? &E.background : &E.last_frame;
    if (!image_empty(ref)) {
        int shorter = ref->cols < ref->rows ? ref->cols : ref->rows;
        E.marker_x = ref->cols / 2.0;
        E.marker_y = ref->rows / 2.0;
        E.marker_size = shorter / 8.0 > 1 ? shorter / 8.0 : 1;
        E.box_x0 = E.box_y0 = 0;
        E.box_x1 = E.box_y1 = -1;
        E.marker_known = 1;
        E.marker_found = 1;
        E.couldnt_find = 0;
        E.calibrated = 1;
        E.calib_size = E.marker_size;
        E.skin_valid = 0;
    }
    unlock_engine();
}

/* ------------------------------------------------------------------ PrepareSketchProcessor */

JNIEXPORT jfloat JNICALL PSP(getOpacityLevel)(JNIEnv *env, jclass cls) {
    lock_engine();
    jfloat level = (jfloat) E.opacity_level;
    unlock_engine();
    return level;
}

/* 0 (sketch unchanged) .. getMaxOpacityLevel() (white fully transparent), clamped. */
JNIEXPORT void JNICALL PSP(setOpacityLevel)(JNIEnv *env, jclass cls, jfloat opacity) {
    lock_engine();
    if (opacity == opacity) E.opacity_level = opacity < 0 ? 0 : opacity > MAX_OPACITY_LEVEL ? MAX_OPACITY_LEVEL : opacity;
    unlock_engine();
}

/* Makes the sketch's white transparent by the opacity level, in place: alpha is multiplied by
 * 1 - level/max * whiteness, whiteness = min(R,G,B)/255. The Mat becomes 4-channel. */
JNIEXPORT void JNICALL PSP(getPreparedImage)(JNIEnv *env, jclass cls, jlong filterResult) {
    Image im = {0};
    int channels;
    if (!read_rgba(env, filterResult, &im, &channels)) return;
    lock_engine();
    double level = E.opacity_level / MAX_OPACITY_LEVEL;
    unlock_engine();
    size_t n = (size_t) im.rows * im.cols;
    for (size_t i = 0; i < n; i++) {
        unsigned char *p = im.px + i * 4;
        int m = p[0] < p[1] ? p[0] : p[1];
        if (p[2] < m) m = p[2];
        p[3] = clamp_byte(p[3] * (1 - level * m / 255.0));
    }
    mat_write(env, filterResult, &im);
    image_free(&im);
}

JNIEXPORT jfloat JNICALL PSP(getMaxOpacityLevel)(JNIEnv *env, jclass cls) {
    return (jfloat) MAX_OPACITY_LEVEL;
}

/* ------------------------------------------------------------------ FilterProcessor */

/* {min, max, current} of the filter; zeros for an unknown id. */
JNIEXPORT jdoubleArray JNICALL FP(getFilterInfo)(JNIEnv *env, jclass cls, jint idfilter) {
    jdouble info[3] = {0, 0, 0};
    lock_engine();
    int i = filter_index(idfilter);
    if (i >= 0) {
        info[0] = FILTERS[i].min;
        info[1] = FILTERS[i].max;
        info[2] = filter_value(idfilter);
    }
    unlock_engine();
    jdoubleArray arr = (*env)->NewDoubleArray(env, 3);
    if (arr != NULL) (*env)->SetDoubleArrayRegion(env, arr, 0, 3, info);
    return arr;
}

/* Sets the filter's value (clamped to its range). False for an unknown id or NaN. */
JNIEXPORT jboolean JNICALL FP(changeFilterValue)(JNIEnv *env, jclass cls, jint idfilter, jdouble value) {
    if (value != value) return JNI_FALSE;
    lock_engine();
    int known = filter_index(idfilter) >= 0;
    if (known) set_filter_value(idfilter, value);
    unlock_engine();
    return known ? JNI_TRUE : JNI_FALSE;
}
