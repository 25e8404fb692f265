/*
 * Lens with an empty filter group, so it adds no filters of its own.
 */
package zentetia.camera.camera.lense.filters;

public class DefaultLense extends BaseLense {
}
