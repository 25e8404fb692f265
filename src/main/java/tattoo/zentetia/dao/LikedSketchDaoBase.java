/*
 * Binds DaoBase to LikedSketch, so LikedSketchDao's add and getAll take that type.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import tattoo.zentetia.model.LikedSketch;

public abstract class LikedSketchDaoBase  extends DaoBase<LikedSketch> {
    public LikedSketchDaoBase(Context ctx) {
        super(ctx);
    }
}
