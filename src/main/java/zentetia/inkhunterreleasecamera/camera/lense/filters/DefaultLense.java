package zentetia.inkhunterreleasecamera.camera.lense.filters;

/**
 * A {@link BaseLense} without any filters added;
 * {@link BaseLense#apply(android.graphics.Bitmap, android.content.Context)} runs it over an empty filter group.
 */

public class DefaultLense extends BaseLense {

}
