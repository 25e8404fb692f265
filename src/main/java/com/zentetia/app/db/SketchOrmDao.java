/*
 * Maps SketchOrm objects to rows of a three-column table and back. greenDAO's AbstractDao builds
 * the insert and update statements and fills them through bindValues, turns cursor rows into
 * entities through readKey and the two readEntity methods, and after an insert hands the new row
 * id to updateKeyAfterInsert. Column order must agree everywhere: the Properties ordinals 0 to 2,
 * the CREATE TABLE column order, the 1-based bind indexes 1 to 3 and the cursor offsets offset to
 * offset + 2.
 */
package com.zentetia.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO for SketchOrm rows: table SKETCH_ORM with an autoincrement _id and the two uris.
 */
public class SketchOrmDao extends AbstractDao<SketchOrm, Long> {

    public static final String TABLENAME = "SKETCH_ORM";

    /**
     * Columns in their table order; greenDAO reads this class by name to build the DaoConfig.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, and the column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MainUri = new Property(1, String.class, "mainUri", false, "MAIN_URI");
        public final static Property PreviewUri = new Property(2, String.class, "previewUri", false, "PREVIEW_URI");
    }

    public SketchOrmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * DaoMaster passes false, so calling this on a database that already holds the table makes
     * execSQL throw instead of skipping.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SKETCH_ORM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MAIN_URI\" TEXT," +
                "\"PREVIEW_URI\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKETCH_ORM\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SketchOrm entity) {
        // The statement is reused for each entity, and a null field is simply not bound; clearing
        // first makes that column NULL instead of keeping the previous entity's value. A null id
        // therefore binds NULL, and SQLite's AUTOINCREMENT picks the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mainUri = entity.getMainUri();
        if (mainUri != null) {
            stmt.bindString(2, mainUri);
        }
        String previewUri = entity.getPreviewUri();
        if (previewUri != null) {
            stmt.bindString(3, previewUri);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the other two columns
        // sit at offset + 1 and offset + 2.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SketchOrm readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL in the database comes back as a Java null
        // rather than whatever the cursor returns for NULL.
        return new SketchOrm(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected void readEntity(Cursor cursor, SketchOrm entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMainUri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPreviewUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(SketchOrm entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _id value, so the inserted
        // entity gets its new key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SketchOrm entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
