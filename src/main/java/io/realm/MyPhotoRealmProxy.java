/*
 * Maps the MyPhoto model onto a Realm table named "class_MyPhoto", which has five nullable string
 * columns. initTable creates the table and validateTable checks an existing one. validateTable
 * returns the MyPhotoColumnInfo whose column indices every proxy then uses to read and write its
 * row through ProxyState. The static helpers move data into the table from JSON, from unmanaged
 * objects (copy, insert, insertOrUpdate) and back out to standalone objects (createDetachedCopy).
 * Identity maps passed in by the caller make an object met twice in one call map to the same row
 * or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tattoo.zentetia.model.MyPhoto;

public class MyPhotoRealmProxy extends MyPhoto
    implements RealmObjectProxy, MyPhotoRealmProxyInterface {

    /**
     * Holds the column index of each of the five fields in a given table, so accessors need no
     * name lookup per read. It also registers a name-to-index map with the ColumnInfo base through
     * setIndicesMap.
     */
    static final class MyPhotoColumnInfo extends ColumnInfo {

        public final long backgoundUriIndex;
        public final long previewUriIndex;
        public final long foregroundUriIndex;
        public final long filternameIndex;
        public final long serializeDataIndex;

        MyPhotoColumnInfo(String path, Table table) {
            // The initial capacity of 5 matches the five fields put into the map below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.backgoundUriIndex = getValidColumnIndex(path, table, "MyPhoto", "backgoundUri");
            indicesMap.put("backgoundUri", this.backgoundUriIndex);
            this.previewUriIndex = getValidColumnIndex(path, table, "MyPhoto", "previewUri");
            indicesMap.put("previewUri", this.previewUriIndex);
            this.foregroundUriIndex = getValidColumnIndex(path, table, "MyPhoto", "foregroundUri");
            indicesMap.put("foregroundUri", this.foregroundUriIndex);
            this.filternameIndex = getValidColumnIndex(path, table, "MyPhoto", "filtername");
            indicesMap.put("filtername", this.filternameIndex);
            this.serializeDataIndex = getValidColumnIndex(path, table, "MyPhoto", "serializeData");
            indicesMap.put("serializeData", this.serializeDataIndex);

            // The map is handed over only after all five indices are resolved, so the base class
            // sees either no map or a complete one.
            setIndicesMap(indicesMap);
        }

    }

    /**
     * Fixed at construction; every getter and setter resolves its column through these indices, so
     * they must come from the same table the row belongs to.
     */
    private final MyPhotoColumnInfo columnInfo;
    /**
     * Carries the Realm and row this proxy is bound to; static methods reach it through
     * realmGet$proxyState to compare threads, paths and row indices.
     */
    private final ProxyState proxyState;

    /**
     * Field names in table column order, shared by every caller of getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("backgoundUri");
        fieldNames.add("previewUri");
        fieldNames.add("foregroundUri");
        fieldNames.add("filtername");
        fieldNames.add("serializeData");
        // Wrapped as unmodifiable, so a caller that tries to add or remove a name gets
        // UnsupportedOperationException instead of changing the list for everyone.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires a MyPhotoColumnInfo; any other ColumnInfo subtype throws
     * ClassCastException here rather than on first field access.
     */
    MyPhotoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MyPhotoColumnInfo) columnInfo;
        this.proxyState = new ProxyState<MyPhoto>(MyPhoto.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$backgoundUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backgoundUriIndex);
    }

    public void realmSet$backgoundUri(String value) {
        proxyState.getRealm$realm().checkIfValid();

        // Null is written with setNull, not passed to setString. This is how a field is cleared;
        // the column is created nullable in initTable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgoundUriIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backgoundUriIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$previewUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.previewUriIndex);
    }

    /**
     * Same pattern as realmSet$backgoundUri: validate the Realm, then write null or the string
     * into the previewUri column.
     */
    public void realmSet$previewUri(String value) {
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previewUriIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.previewUriIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$foregroundUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.foregroundUriIndex);
    }

    /**
     * Writes foregroundUri through the same validate-then-setNull-or-setString sequence as the
     * other setters.
     */
    public void realmSet$foregroundUri(String value) {
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.foregroundUriIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.foregroundUriIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$filtername() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.filternameIndex);
    }

    /**
     * Clears filtername with setNull when given null, otherwise stores the string.
     */
    public void realmSet$filtername(String value) {
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.filternameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.filternameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$serializeData() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serializeDataIndex);
    }

    /**
     * Stores serializeData as a plain string column; null clears it with setNull.
     */
    public void realmSet$serializeData(String value) {
        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serializeDataIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serializeDataIndex, value);
        }
    }

    /**
     * Returns the MyPhoto table, creating it and its columns only the first time. A second call
     * finds the table present and returns it untouched, so existing columns are never re-added.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_MyPhoto")) {
            Table table = transaction.getTable("class_MyPhoto");
            // The third argument true makes each column nullable, which validateTable later
            // demands with isColumnNullable.
            table.addColumn(RealmFieldType.STRING, "backgoundUri", true);
            table.addColumn(RealmFieldType.STRING, "previewUri", true);
            table.addColumn(RealmFieldType.STRING, "foregroundUri", true);
            table.addColumn(RealmFieldType.STRING, "filtername", true);
            table.addColumn(RealmFieldType.STRING, "serializeData", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_MyPhoto");
    }

    /**
     * Checks an existing file against this model and throws RealmMigrationNeededException on the
     * first mismatch, always naming the file path. Checks run in this order: the table exists, it
     * has exactly five columns, and then for each field in turn it is present, it is STRING and it
     * is nullable.
     */
    public static MyPhotoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyPhoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MyPhoto' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyPhoto");
        final long columnCount = table.getColumnCount();
        // The count is checked before any name. For example, a table with six columns fails here
        // even if all five expected names are present with the right types.
        if (columnCount != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + columnCount);
        }
        // A snapshot of column name to type, so the per-field checks below are map lookups rather
        // than repeated table scans.
        Map<String,RealmFieldType> columnTypes = new HashMap<String,RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column indices are resolved before the per-field checks and are needed for the
        // isColumnNullable calls that follow.
        final MyPhotoColumnInfo columnInfo = new MyPhotoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("backgoundUri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backgoundUri' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backgoundUri") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'backgoundUri' in existing Realm file.");
        }
        // The type check passing does not guarantee nullability; a STRING column created as
        // non-nullable is still rejected here.
        if (!table.isColumnNullable(columnInfo.backgoundUriIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'backgoundUri' is required. Either set @Required to field 'backgoundUri' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("previewUri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'previewUri' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("previewUri") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'previewUri' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.previewUriIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'previewUri' is required. Either set @Required to field 'previewUri' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("foregroundUri")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'foregroundUri' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("foregroundUri") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'foregroundUri' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.foregroundUriIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'foregroundUri' is required. Either set @Required to field 'foregroundUri' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("filtername")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'filtername' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("filtername") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'filtername' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.filternameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'filtername' is required. Either set @Required to field 'filtername' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("serializeData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serializeData' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serializeData") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'serializeData' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serializeDataIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serializeData' is required. Either set @Required to field 'serializeData' or migrate using RealmObjectSchema.setNullable().");
        }
        // On success, these indices become the ones proxies use for every field access.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static MyPhoto createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyPhoto obj = realm.createObject(MyPhoto.class);
        final MyPhotoRealmProxyInterface objProxy = (MyPhotoRealmProxyInterface) obj;
        if (json.has("backgoundUri")) {
            if (json.isNull("backgoundUri")) {
                objProxy.realmSet$backgoundUri(null);
            } else {
                objProxy.realmSet$backgoundUri((String) json.getString("backgoundUri"));
            }
        }
        if (json.has("previewUri")) {
            if (json.isNull("previewUri")) {
                objProxy.realmSet$previewUri(null);
            } else {
                objProxy.realmSet$previewUri((String) json.getString("previewUri"));
            }
        }
        if (json.has("foregroundUri")) {
            if (json.isNull("foregroundUri")) {
                objProxy.realmSet$foregroundUri(null);
            } else {
                objProxy.realmSet$foregroundUri((String) json.getString("foregroundUri"));
            }
        }
        if (json.has("filtername")) {
            if (json.isNull("filtername")) {
                objProxy.realmSet$filtername(null);
            } else {
                objProxy.realmSet$filtername((String) json.getString("filtername"));
            }
        }
        if (json.has("serializeData")) {
            if (json.isNull("serializeData")) {
                objProxy.realmSet$serializeData(null);
            } else {
                objProxy.realmSet$serializeData((String) json.getString("serializeData"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static MyPhoto createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MyPhoto obj = realm.createObject(MyPhoto.class);
        final MyPhotoRealmProxyInterface objProxy = (MyPhotoRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop, and the reader ends just past this object's closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("backgoundUri")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before the next loop step; otherwise the
                    // next nextName call would find a value where it expects a name.
                    reader.skipValue();
                    objProxy.realmSet$backgoundUri(null);
                } else {
                    objProxy.realmSet$backgoundUri((String) reader.nextString());
                }
            } else if (name.equals("previewUri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$previewUri(null);
                } else {
                    objProxy.realmSet$previewUri((String) reader.nextString());
                }
            } else if (name.equals("foregroundUri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$foregroundUri(null);
                } else {
                    objProxy.realmSet$foregroundUri((String) reader.nextString());
                }
            } else if (name.equals("filtername")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$filtername(null);
                } else {
                    objProxy.realmSet$filtername((String) reader.nextString());
                }
            } else if (name.equals("serializeData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$serializeData(null);
                } else {
                    objProxy.realmSet$serializeData((String) reader.nextString());
                }
            } else {
                // Values of any other key, including nested objects or arrays, are skipped whole.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Turns any MyPhoto into one managed by this Realm. An object already managed by a Realm on
     * another thread is rejected with IllegalArgumentException. One managed by a Realm with the
     * same path is returned as is. Anything else is taken from the cache or copied. A managed
     * object from a Realm with a different path on the same thread is copied.
     */
    public static MyPhoto copyOrUpdate(Realm realm, MyPhoto object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            // The thread check comes before the path check, so even a same-path object from
            // another thread is refused.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final MyPhoto realmObject;
        // The cache maps source objects to managed copies already made in this operation, so the
        // same source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (MyPhoto) cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * Creates a new row and copies all five fields from the source, reading through
     * MyPhotoRealmProxyInterface. The new object is returned, or the cached one if this source was
     * already copied in the same operation.
     */
    public static MyPhoto copy(Realm realm, MyPhoto newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MyPhoto) cachedRealmObject;
        }
        MyPhoto realmObject = realm.createObject(MyPhoto.class);
        // The source is cached before its fields are copied, so any path that reaches the same
        // source again during this operation reuses the row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final MyPhotoRealmProxyInterface realmObjectSource = (MyPhotoRealmProxyInterface) newObject;
        final MyPhotoRealmProxyInterface realmObjectCopy = (MyPhotoRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$backgoundUri(realmObjectSource.realmGet$backgoundUri());
        realmObjectCopy.realmSet$previewUri(realmObjectSource.realmGet$previewUri());
        realmObjectCopy.realmSet$foregroundUri(realmObjectSource.realmGet$foregroundUri());
        realmObjectCopy.realmSet$filtername(realmObjectSource.realmGet$filtername());
        realmObjectCopy.realmSet$serializeData(realmObjectSource.realmGet$serializeData());
        return realmObject;
    }

    /**
     * Adds one object as a new row by writing straight into the native table, and returns its row
     * index. If the object is already managed by a Realm with this path, no row is added and its
     * existing index is returned.
     */
    public static long insert(Realm realm, MyPhoto object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MyPhoto.class);
        long tableNativePtr = table.getNativeTablePointer();
        MyPhotoColumnInfo columnInfo = (MyPhotoColumnInfo) realm.schema.getColumnInfo(MyPhoto.class);
        // Adds exactly one empty row; the returned index is where all five fields are then
        // written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The index is cached before the fields are written, so the caller's map knows this
        // object's row as soon as the row exists.
        cache.put(object, rowIndex);
        String realmGet$backgoundUri = ((MyPhotoRealmProxyInterface)object).realmGet$backgoundUri();
        // Null values are skipped rather than written, leaving that cell as nativeAddEmptyRow
        // created it.
        if (realmGet$backgoundUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgoundUriIndex, rowIndex, realmGet$backgoundUri);
        }
        String realmGet$previewUri = ((MyPhotoRealmProxyInterface)object).realmGet$previewUri();
        if (realmGet$previewUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewUriIndex, rowIndex, realmGet$previewUri);
        }
        String realmGet$foregroundUri = ((MyPhotoRealmProxyInterface)object).realmGet$foregroundUri();
        if (realmGet$foregroundUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foregroundUriIndex, rowIndex, realmGet$foregroundUri);
        }
        String realmGet$filtername = ((MyPhotoRealmProxyInterface)object).realmGet$filtername();
        if (realmGet$filtername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filternameIndex, rowIndex, realmGet$filtername);
        }
        String realmGet$serializeData = ((MyPhotoRealmProxyInterface)object).realmGet$serializeData();
        if (realmGet$serializeData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializeDataIndex, rowIndex, realmGet$serializeData);
        }
        return rowIndex;
    }

    /**
     * Inserts many objects, looking up the table, native pointer and column info once for the
     * whole batch. An object already present in the cache is skipped, so one appearing twice in
     * the iterator gets one row. A managed object from the same path records its existing index
     * instead of getting a new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MyPhoto.class);
        long tableNativePtr = table.getNativeTablePointer();
        MyPhotoColumnInfo columnInfo = (MyPhotoColumnInfo) realm.schema.getColumnInfo(MyPhoto.class);
        MyPhoto object = null;
        while (objects.hasNext()) {
            // The cast assumes every element is a MyPhoto; any other RealmModel throws
            // ClassCastException here.
            object = (MyPhoto) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$backgoundUri = ((MyPhotoRealmProxyInterface)object).realmGet$backgoundUri();
                // As in the single insert, null fields are skipped and left as the empty row holds
                // them.
                if (realmGet$backgoundUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgoundUriIndex, rowIndex, realmGet$backgoundUri);
                }
                String realmGet$previewUri = ((MyPhotoRealmProxyInterface)object).realmGet$previewUri();
                if (realmGet$previewUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previewUriIndex, rowIndex, realmGet$previewUri);
                }
                String realmGet$foregroundUri = ((MyPhotoRealmProxyInterface)object).realmGet$foregroundUri();
                if (realmGet$foregroundUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foregroundUriIndex, rowIndex, realmGet$foregroundUri);
                }
                String realmGet$filtername = ((MyPhotoRealmProxyInterface)object).realmGet$filtername();
                if (realmGet$filtername != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filternameIndex, rowIndex, realmGet$filtername);
                }
                String realmGet$serializeData = ((MyPhotoRealmProxyInterface)object).realmGet$serializeData();
                if (realmGet$serializeData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializeDataIndex, rowIndex, realmGet$serializeData);
                }
            }
        }
    }

    /**
     * Adds one object as a new row and returns its index. It follows insert, except that a null
     * field is written explicitly with nativeSetNull instead of being skipped, so all five cells
     * are set. The early return for an object already managed by a Realm with this path is the
     * same as in insert.
     */
    public static long insertOrUpdate(Realm realm, MyPhoto object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MyPhoto.class);
        long tableNativePtr = table.getNativeTablePointer();
        MyPhotoColumnInfo columnInfo = (MyPhotoColumnInfo) realm.schema.getColumnInfo(MyPhoto.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$backgoundUri = ((MyPhotoRealmProxyInterface)object).realmGet$backgoundUri();
        if (realmGet$backgoundUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgoundUriIndex, rowIndex, realmGet$backgoundUri);
        } else {
            // The explicit null write is what separates this path from insert for null fields.
            Table.nativeSetNull(tableNativePtr, columnInfo.backgoundUriIndex, rowIndex);
        }
        String realmGet$previewUri = ((MyPhotoRealmProxyInterface)object).realmGet$previewUri();
        if (realmGet$previewUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewUriIndex, rowIndex, realmGet$previewUri);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previewUriIndex, rowIndex);
        }
        String realmGet$foregroundUri = ((MyPhotoRealmProxyInterface)object).realmGet$foregroundUri();
        if (realmGet$foregroundUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foregroundUriIndex, rowIndex, realmGet$foregroundUri);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.foregroundUriIndex, rowIndex);
        }
        String realmGet$filtername = ((MyPhotoRealmProxyInterface)object).realmGet$filtername();
        if (realmGet$filtername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filternameIndex, rowIndex, realmGet$filtername);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filternameIndex, rowIndex);
        }
        String realmGet$serializeData = ((MyPhotoRealmProxyInterface)object).realmGet$serializeData();
        if (realmGet$serializeData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serializeDataIndex, rowIndex, realmGet$serializeData);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serializeDataIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing the table lookup across objects. It keeps the same
     * cache-based de-duplication as the batch insert and writes an explicit null for every null
     * field.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MyPhoto.class);
        long tableNativePtr = table.getNativeTablePointer();
        MyPhotoColumnInfo columnInfo = (MyPhotoColumnInfo) realm.schema.getColumnInfo(MyPhoto.class);
        MyPhoto object = null;
        while (objects.hasNext()) {
            object = (MyPhoto) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each object not yet cached and not managed by this Realm's path gets its own new
                // row.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$backgoundUri = ((MyPhotoRealmProxyInterface)object).realmGet$backgoundUri();
                if (realmGet$backgoundUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgoundUriIndex, rowIndex, realmGet$backgoundUri);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgoundUriIndex, rowIndex);
                }
                String realmGet$previewUri = ((MyPhotoRealmProxyInterface)object).realmGet$previewUri();
                if (realmGet$previewUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previewUriIndex, rowIndex, realmGet$previewUri);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previewUriIndex, rowIndex);
                }
                String realmGet$foregroundUri = ((MyPhotoRealmProxyInterface)object).realmGet$foregroundUri();
                if (realmGet$foregroundUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foregroundUriIndex, rowIndex, realmGet$foregroundUri);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.foregroundUriIndex, rowIndex);
                }
                String realmGet$filtername = ((MyPhotoRealmProxyInterface)object).realmGet$filtername();
                if (realmGet$filtername != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filternameIndex, rowIndex, realmGet$filtername);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.filternameIndex, rowIndex);
                }
                String realmGet$serializeData = ((MyPhotoRealmProxyInterface)object).realmGet$serializeData();
                if (realmGet$serializeData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serializeDataIndex, rowIndex, realmGet$serializeData);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serializeDataIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged MyPhoto holding the managed object's current field values. Null is
     * returned for a null input or when currentDepth exceeds maxDepth; for example, maxDepth 0
     * copies at depth 0 and yields null at depth 1. The cache, keyed by the managed object, stores
     * each copy with the smallest depth it was reached at.
     */
    public static MyPhoto createDetachedCopy(MyPhoto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MyPhoto standaloneObject;
        if (cachedObject != null) {
            // A copy made at this depth or shallower is reused as is. For example, a cache entry
            // with minDepth 1 is returned directly to a request at depth 3.
            if (currentDepth >= cachedObject.minDepth) {
                return (MyPhoto) cachedObject.object;
            }
            // Reached again at a shallower depth, for example depth 1 after depth 2. The same
            // standalone object is reused, its minDepth is lowered, and its fields are written
            // again below, so references to it stay shared.
            standaloneObject = (MyPhoto) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new MyPhoto();
            // The cache entry is stored before the fields are filled, so the copy is already
            // findable if this object is reached again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        final MyPhotoRealmProxyInterface standaloneObjectProxy = (MyPhotoRealmProxyInterface) standaloneObject;
        final MyPhotoRealmProxyInterface realmObjectSource = (MyPhotoRealmProxyInterface) realmObject;
        // Only the five string fields are copied, so currentDepth and maxDepth decide whether a
        // copy is made but not what it holds.
        standaloneObjectProxy.realmSet$backgoundUri(realmObjectSource.realmGet$backgoundUri());
        standaloneObjectProxy.realmSet$previewUri(realmObjectSource.realmGet$previewUri());
        standaloneObjectProxy.realmSet$foregroundUri(realmObjectSource.realmGet$foregroundUri());
        standaloneObjectProxy.realmSet$filtername(realmObjectSource.realmGet$filtername());
        standaloneObjectProxy.realmSet$serializeData(realmObjectSource.realmGet$serializeData());
        return standaloneObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyPhoto = [");
        stringBuilder.append("{backgoundUri:");
        // Each getter is called twice, once for the null test and once for the value, and each
        // call reads the row again.
        stringBuilder.append(realmGet$backgoundUri() != null ? realmGet$backgoundUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewUri:");
        stringBuilder.append(realmGet$previewUri() != null ? realmGet$previewUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foregroundUri:");
        stringBuilder.append(realmGet$foregroundUri() != null ? realmGet$foregroundUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filtername:");
        stringBuilder.append(realmGet$filtername() != null ? realmGet$filtername() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serializeData:");
        stringBuilder.append(realmGet$serializeData() != null ? realmGet$serializeData() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Same name that initTable and validateTable use, so lookups by this name find the table they
     * create and check.
     */
    public static String getTableName() {
        return "class_MyPhoto";
    }

}
