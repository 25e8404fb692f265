/*
 * Lense with no body of its own, so everything it does comes from BaseLense.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import tattoo.zentetia.camera.lense.filters.BaseLense;

public class FadedTattoo extends BaseLense {}
