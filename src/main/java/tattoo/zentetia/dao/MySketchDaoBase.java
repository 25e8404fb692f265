/*
 * Binds DaoBase to MySketch, so MySketchDao's add and getAll take that type.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import tattoo.zentetia.model.MySketch;

public abstract class MySketchDaoBase extends DaoBase<MySketch> {

    public MySketchDaoBase(Context ctx) {
        super(ctx);
    }

}
