/*
 * Groups the greenDAO data access objects for one database connection; here there is only
 * SketchOrmDao. The constructor clones the shared SketchOrm config so this session gets its own
 * identity scope, then registers the DAO for SketchOrm. clear() empties that scope's cached
 * entities.
 */
package com.zentetia.app.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sketchOrmDaoConfig;
    private final SketchOrmDao sketchOrmDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        sketchOrmDaoConfig = daoConfigMap.get(SketchOrmDao.class).clone();
        sketchOrmDaoConfig.initIdentityScope(type);

        sketchOrmDao = new SketchOrmDao(sketchOrmDaoConfig, this);

        registerDao(SketchOrm.class, sketchOrmDao);
    }
    
    public void clear() {
        sketchOrmDaoConfig.getIdentityScope().clear();
    }

    public SketchOrmDao getSketchOrmDao() {
        return sketchOrmDao;
    }

}
