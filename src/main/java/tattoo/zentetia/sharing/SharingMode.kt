/*
 * Sketch preview loads an image from a URL; result shows a bitmap on a blur.
 */
package tattoo.zentetia.sharing

enum class SharingMode {
    SKETCH_PREVIEW, RESULT
}
