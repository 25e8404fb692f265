/*
 * Binds DaoBase to MyPhoto, so MyPhotoDao's add and getAll take that type.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import tattoo.zentetia.model.MyPhoto;

public abstract class MyPhotoDaoBase extends DaoBase<MyPhoto> {


    public MyPhotoDaoBase(Context ctx) {
        super(ctx);
    }
}
