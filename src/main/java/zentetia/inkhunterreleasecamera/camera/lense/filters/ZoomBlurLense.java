package zentetia.inkhunterreleasecamera.camera.lense.filters;

/**
 * No filters are added, so apply renders an empty filter group.
 */
public class ZoomBlurLense extends BaseLense {
}
