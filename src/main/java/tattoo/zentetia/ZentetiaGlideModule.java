/*
 * Declares an empty final subclass of Glide's AppGlideModule, adding no settings.
 */
package tattoo.zentetia;

import com.bumptech.glide.module.AppGlideModule;

public final class ZentetiaGlideModule extends AppGlideModule {}
