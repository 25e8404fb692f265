/*
 * Declares a class with no fields or methods.
 */
package zentetia.inkhunterreleasecamera.camera.util;

public class GifHelper {
}
