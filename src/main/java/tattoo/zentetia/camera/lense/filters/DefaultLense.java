/*
 * Lens that adds no filters, so the inherited group stays empty.
 */
package tattoo.zentetia.camera.lense.filters;

public class DefaultLense extends BaseLense {
    public DefaultLense() {
        super();
    }
}
