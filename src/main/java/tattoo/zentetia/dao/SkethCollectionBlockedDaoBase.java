/*
 * Binds DaoBase to UnblockedCollection, giving subclasses getRealm plus the add and getAll
 * contract for that type.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import tattoo.zentetia.model.UnblockedCollection;

public abstract class SkethCollectionBlockedDaoBase   extends  DaoBase<UnblockedCollection> {


    public SkethCollectionBlockedDaoBase(Context ctx) {
        super(ctx);
    }
}
