/*
 * Binds the RealmSketch model to the table "class_RealmSketch", whose ten columns are four
 * non-nullable ints (id, likes, similarCount, collectionId) and six nullable strings, with id as
 * the indexed primary key. RealmSketchColumnInfo resolves each field's column number once, and
 * every proxy reads and writes through those numbers on the row held in its ProxyState. The static
 * helpers create or check the table, build managed objects from JSON, copy or insert unmanaged
 * objects, and make detached copies. A proxy needs its column info at construction and its Realm
 * and row set on proxyState before any accessor runs.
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

import tattoo.zentetia.model.realm.RealmSketch;

/**
 * A managed RealmSketch reads and writes through the row held in proxyState rather than through
 * the model's own fields. The column numbers come from the ColumnInfo passed to the constructor,
 * so one column-info instance can serve every proxy of this table.
 */
public class RealmSketchRealmProxy extends RealmSketch
        implements RealmObjectProxy, RealmSketchRealmProxyInterface {

    /**
     * Caches the column number of each field for one table, so accessors address columns by number
     * instead of looking up names on every read or write.
     */
    static final class RealmSketchColumnInfo extends ColumnInfo {
        /**
         * Final column numbers, fixed when the instance is built; if the table layout changes, a
         * new RealmSketchColumnInfo must be built before proxies use it.
         */
        public final long idIndex;
        public final long likesIndex;
        public final long smallUrlIndex;
        public final long fullUrlIndex;
        public final long typeIndex;
        public final long externalUrlIndex;
        public final long externalUrlTitleIndex;
        public final long similarCountIndex;
        public final long collectionIdIndex;
        public final long collectionTitleIndex;

        /**
         * Each getValidColumnIndex call resolves one named column of the "RealmSketch" class in
         * the given table. Each result goes both into its field and into indicesMap, which
         * setIndicesMap then stores so the same numbers can be found by field name. The ten names
         * here must match the columns added in initTable and the entries of FIELD_NAMES.
         */
        RealmSketchColumnInfo(String path, Table table) {
            // Initial capacity of ten matches the ten fields put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.idIndex = getValidColumnIndex(path, table, "RealmSketch", "id");
            indicesMap.put("id", this.idIndex);

            this.likesIndex = getValidColumnIndex(path, table, "RealmSketch", "likes");
            indicesMap.put("likes", this.likesIndex);

            this.smallUrlIndex = getValidColumnIndex(path, table, "RealmSketch", "smallUrl");
            indicesMap.put("smallUrl", this.smallUrlIndex);

            this.fullUrlIndex = getValidColumnIndex(path, table, "RealmSketch", "fullUrl");
            indicesMap.put("fullUrl", this.fullUrlIndex);

            this.typeIndex = getValidColumnIndex(path, table, "RealmSketch", "type");
            indicesMap.put("type", this.typeIndex);

            this.externalUrlIndex = getValidColumnIndex(path, table, "RealmSketch", "externalUrl");
            indicesMap.put("externalUrl", this.externalUrlIndex);

            this.externalUrlTitleIndex = getValidColumnIndex(path, table, "RealmSketch", "externalUrlTitle");
            indicesMap.put("externalUrlTitle", this.externalUrlTitleIndex);

            this.similarCountIndex = getValidColumnIndex(path, table, "RealmSketch", "similarCount");
            indicesMap.put("similarCount", this.similarCountIndex);

            this.collectionIdIndex = getValidColumnIndex(path, table, "RealmSketch", "collectionId");
            indicesMap.put("collectionId", this.collectionIdIndex);

            this.collectionTitleIndex = getValidColumnIndex(path, table, "RealmSketch", "collectionTitle");
            indicesMap.put("collectionTitle", this.collectionTitleIndex);

            // Called only after all ten entries are in, so the stored map is complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the constructor's argument; supplies the column number for every accessor below.
     */
    private final RealmSketchColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads and writes; createOrUpdateUsingJsonObject and
     * copyOrUpdate set both right after construction, and every accessor dereferences them.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns added in initTable; shared by every caller of
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("likes");
        fieldNames.add("smallUrl");
        fieldNames.add("fullUrl");
        fieldNames.add("type");
        fieldNames.add("externalUrl");
        fieldNames.add("externalUrlTitle");
        fieldNames.add("similarCount");
        fieldNames.add("collectionId");
        fieldNames.add("collectionTitle");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves the Realm and row unset; the cast throws ClassCastException if the ColumnInfo belongs
     * to another table's type.
     */
    RealmSketchRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmSketchColumnInfo) columnInfo;
        this.proxyState = new ProxyState(RealmSketch.class, this);
    }

    /**
     * Each accessor runs the owning Realm's validity check before touching the row, so misuse is
     * reported there rather than by the row access.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int; a stored value outside int range keeps
        // only its low 32 bits, so 4294967297 would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$likes() {
        proxyState.getRealm$realm().checkIfValid();
        // Same long-to-int narrowing as realmGet$id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.likesIndex);
    }

    @Override
    public void realmSet$likes(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Like realmSet$id, a plain widening store into a non-nullable integer column.
        proxyState.getRow$realm().setLong(columnInfo.likesIndex, value);
    }

    @Override
    public String realmGet$smallUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the nullable column holds null; initTable creates every string column
        // nullable.
        return proxyState.getRow$realm().getString(columnInfo.smallUrlIndex);
    }

    @Override
    public void realmSet$smallUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.smallUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.smallUrlIndex, value);
    }

    @Override
    public String realmGet$fullUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable fullUrl column; null comes back as null.
        return proxyState.getRow$realm().getString(columnInfo.fullUrlIndex);
    }

    @Override
    public void realmSet$fullUrl(String value) {
        // Same null handling as realmSet$smallUrl: null goes to setNull, anything else to
        // setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullUrlIndex, value);
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable type column.
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        // Null goes to setNull, otherwise setString stores the value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    @Override
    public String realmGet$externalUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable externalUrl column.
        return proxyState.getRow$realm().getString(columnInfo.externalUrlIndex);
    }

    @Override
    public void realmSet$externalUrl(String value) {
        // Same split between setNull and setString as the other string setters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.externalUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.externalUrlIndex, value);
    }

    @Override
    public String realmGet$externalUrlTitle() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable externalUrlTitle column.
        return proxyState.getRow$realm().getString(columnInfo.externalUrlTitleIndex);
    }

    @Override
    public void realmSet$externalUrlTitle(String value) {
        // Null goes to setNull, otherwise setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.externalUrlTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.externalUrlTitleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$similarCount() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long to int like the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.similarCountIndex);
    }

    @Override
    public void realmSet$similarCount(int value) {
        // Widened from int to long, so the stored value is exact.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.similarCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$collectionId() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long to int like realmGet$id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.collectionIdIndex);
    }

    @Override
    public void realmSet$collectionId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widened from int to long for the non-nullable collectionId column.
        proxyState.getRow$realm().setLong(columnInfo.collectionIdIndex, value);
    }

    @Override
    public String realmGet$collectionTitle() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable collectionTitle column.
        return proxyState.getRow$realm().getString(columnInfo.collectionTitleIndex);
    }

    @Override
    public void realmSet$collectionTitle(String value) {
        // Null goes to setNull, otherwise setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.collectionTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.collectionTitleIndex, value);
    }

    /**
     * Builds the ten-column table only when it is absent; an existing table is returned as it is,
     * without checking its columns, which is left to validateTable. The third argument of
     * addColumn marks nullability: false for the four int columns, true for the six string
     * columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The columns are added only in this branch, where the table did not exist before
        // getTable, so an existing table never receives duplicate columns.
        if (!transaction.hasTable("class_RealmSketch")) {
            Table table = transaction.getTable("class_RealmSketch");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "likes", false);
            table.addColumn(RealmFieldType.STRING, "smallUrl", true);
            table.addColumn(RealmFieldType.STRING, "fullUrl", true);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addColumn(RealmFieldType.STRING, "externalUrl", true);
            table.addColumn(RealmFieldType.STRING, "externalUrlTitle", true);
            table.addColumn(RealmFieldType.INTEGER, "similarCount", false);
            table.addColumn(RealmFieldType.INTEGER, "collectionId", false);
            table.addColumn(RealmFieldType.STRING, "collectionTitle", true);
            // The search index is added and then id is made the primary key; validateTable rejects
            // a table missing either one.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // Existing table: returned unchanged.
        return transaction.getTable("class_RealmSketch");
    }

    /**
     * Checks an existing table against this model and throws RealmMigrationNeededException at the
     * first mismatch: missing table, a column count other than ten, then for each field a missing
     * name, a wrong type or wrong nullability. On success it returns the column info that proxies
     * are built with.
     */
    public static RealmSketchColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmSketch")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'RealmSketch' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmSketch");
        final long columnCount = table.getColumnCount();
        // The count is checked first, so a table holding the ten expected columns plus one more
        // (11 columns) fails here before any field is examined.
        if (columnCount != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + columnCount);
        }
        // Name-to-type map of the existing columns, used by the presence and type checks for each
        // field.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullability checks below use its column
        // numbers.
        final RealmSketchColumnInfo columnInfo = new RealmSketchColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column that still holds a null throws IllegalStateException rather than a
        // migration exception; findFirstNull returns -1 when no row is null.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The table's primary key must be the id column itself, compared by column number.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The id column must also carry a search index, as initTable creates it.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("likes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'likes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("likes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'likes' in existing Realm file.");
        }
        // Integer fields map to primitive int, so their columns must not allow null.
        if (table.isColumnNullable(columnInfo.likesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'likes' does support null values in the existing Realm file. Use corresponding boxed type for field 'likes' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("smallUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'smallUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("smallUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'smallUrl' in existing Realm file.");
        }
        // String fields must be stored in nullable columns, matching initTable.
        if (!table.isColumnNullable(columnInfo.smallUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'smallUrl' is required. Either set @Required to field 'smallUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("fullUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fullUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fullUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fullUrl' in existing Realm file.");
        }
        // Same presence, type and nullability checks as for smallUrl.
        if (!table.isColumnNullable(columnInfo.fullUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fullUrl' is required. Either set @Required to field 'fullUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("externalUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'externalUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("externalUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'externalUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.externalUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'externalUrl' is required. Either set @Required to field 'externalUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("externalUrlTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'externalUrlTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("externalUrlTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'externalUrlTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.externalUrlTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'externalUrlTitle' is required. Either set @Required to field 'externalUrlTitle' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("similarCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'similarCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("similarCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'similarCount' in existing Realm file.");
        }
        // Like likes, a nullable similarCount column is rejected.
        if (table.isColumnNullable(columnInfo.similarCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'similarCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'similarCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("collectionId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collectionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collectionId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'collectionId' in existing Realm file.");
        }
        // Like likes, a nullable collectionId column is rejected.
        if (table.isColumnNullable(columnInfo.collectionIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collectionId' does support null values in the existing Realm file. Use corresponding boxed type for field 'collectionId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("collectionTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collectionTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collectionTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'collectionTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.collectionTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collectionTitle' is required. Either set @Required to field 'collectionTitle' or migrate using RealmObjectSchema.setNullable().");
        }

        // All ten fields passed, so the column numbers resolved at the start are returned for use
        // by proxies.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, an existing row whose id matches the JSON id is reused through a fresh
     * proxy; otherwise a new object is created, with the JSON id as primary key when present. Then
     * each key present in the JSON is written and absent keys are left as they are. For example,
     * {"id":7,"likes":3} with update true and an existing row 7 changes only likes on that row to
     * 3.
     */
    @SuppressWarnings("cast")
    public static RealmSketch createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        RealmSketch obj = null;
        if (update) {
            Table table = realm.getTable(RealmSketch.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json's isNull is also true when the key is absent, so without an id rowIndex
            // stays -1 and no existing row is reused.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A match is bound by hand: the constructor leaves Realm and row unset, so both are
            // set before any setter is called.
            if (rowIndex != -1L) {
                obj = new RealmSketchRealmProxy(realm.schema.getColumnInfo(RealmSketch.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched; the object is created here.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (RealmSketchRealmProxy) realm.createObject(RealmSketch.class, null);
                } else {
                    obj = (RealmSketchRealmProxy) realm.createObject(RealmSketch.class, json.getInt("id"));
                }
            } else {
                obj = (RealmSketchRealmProxy) realm.createObject(RealmSketch.class);
            }
        }
        // id is written again even when it was passed to createObject; an explicit JSON null for
        // id throws, as it does for every int field.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("likes")) {
            if (json.isNull("likes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likes' to null.");
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$likes((int) json.getInt("likes"));
            }
        }
        // String fields accept an explicit JSON null and store null; a missing key leaves the
        // field unchanged.
        if (json.has("smallUrl")) {
            if (json.isNull("smallUrl")) {
                ((RealmSketchRealmProxyInterface) obj).realmSet$smallUrl(null);
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$smallUrl((String) json.getString("smallUrl"));
            }
        }
        if (json.has("fullUrl")) {
            if (json.isNull("fullUrl")) {
                ((RealmSketchRealmProxyInterface) obj).realmSet$fullUrl(null);
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$fullUrl((String) json.getString("fullUrl"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((RealmSketchRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("externalUrl")) {
            if (json.isNull("externalUrl")) {
                ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrl(null);
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrl((String) json.getString("externalUrl"));
            }
        }
        if (json.has("externalUrlTitle")) {
            if (json.isNull("externalUrlTitle")) {
                ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrlTitle(null);
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrlTitle((String) json.getString("externalUrlTitle"));
            }
        }
        // A JSON null on an int field throws IllegalArgumentException instead of storing zero.
        if (json.has("similarCount")) {
            if (json.isNull("similarCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'similarCount' to null.");
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$similarCount((int) json.getInt("similarCount"));
            }
        }
        if (json.has("collectionId")) {
            if (json.isNull("collectionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'collectionId' to null.");
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$collectionId((int) json.getInt("collectionId"));
            }
        }
        if (json.has("collectionTitle")) {
            if (json.isNull("collectionTitle")) {
                ((RealmSketchRealmProxyInterface) obj).realmSet$collectionTitle(null);
            } else {
                ((RealmSketchRealmProxyInterface) obj).realmSet$collectionTitle((String) json.getString("collectionTitle"));
            }
        }
        // Returns the managed object, new or reused.
        return obj;
    }

    /**
     * Always creates a new object first, without a primary key argument, and then fills its fields
     * as each name arrives from the stream; there is no lookup of an existing row. Keys may appear
     * in any order, and each one is handled as soon as it is read.
     */
    public static RealmSketch createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        RealmSketch obj = realm.createObject(RealmSketch.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek detects a JSON null before reading; for int fields the null is consumed and
                // IllegalArgumentException is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("likes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'likes' to null.");
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$likes((int) reader.nextInt());
                }
            } else if (name.equals("smallUrl")) {
                // For string fields the null token is consumed with skipValue and null is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchRealmProxyInterface) obj).realmSet$smallUrl(null);
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$smallUrl((String) reader.nextString());
                }
            } else if (name.equals("fullUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchRealmProxyInterface) obj).realmSet$fullUrl(null);
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$fullUrl((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("externalUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrl(null);
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrl((String) reader.nextString());
                }
            } else if (name.equals("externalUrlTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrlTitle(null);
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$externalUrlTitle((String) reader.nextString());
                }
            } else if (name.equals("similarCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'similarCount' to null.");
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$similarCount((int) reader.nextInt());
                }
            } else if (name.equals("collectionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'collectionId' to null.");
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$collectionId((int) reader.nextInt());
                }
            } else if (name.equals("collectionTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchRealmProxyInterface) obj).realmSet$collectionTitle(null);
                } else {
                    ((RealmSketchRealmProxyInterface) obj).realmSet$collectionTitle((String) reader.nextString());
                }
            } else {
                // Unknown names have their values skipped so the reader stays positioned at the
                // next name.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; reached only after every name has been handled.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed RealmSketch for the given object, in this order: an object from another
     * thread's Realm is rejected; one already managed by a Realm with the same path is returned as
     * is; a source already in the cache returns its earlier copy; with update set, a row with the
     * same id is overwritten; otherwise a new row is created by copy.
     */
    public static RealmSketch copyOrUpdate(Realm realm, RealmSketch object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Compares the owning Realm's threadId with this Realm's; a mismatch throws
        // IllegalArgumentException.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same file path needs no copy and is returned
        // unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their managed copies, so a source seen earlier in the
        // same operation returns the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSketch) cachedRealmObject;
        } else {
            RealmSketch realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmSketch.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the primary key column for the source's id; -1 means no such row, so
                // the code falls back to creating one.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    realmObject = new RealmSketchRealmProxy(realm.schema.getColumnInfo(RealmSketch.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // Cached before update runs, so later lookups of the same source find this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                }
            }
            // canUpdate is true only if update was requested and a matching row was found.
            return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row with the source's id as primary key, caches it, then copies all ten fields; a
     * cached source returns its earlier copy without writing anything.
     */
    public static RealmSketch copy(Realm realm, RealmSketch newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSketch) cachedRealmObject;
        } else {
            RealmSketch realmObject = realm.createObject(RealmSketch.class, ((RealmSketchRealmProxyInterface) newObject).realmGet$id());
            // The cache entry is added before any field is copied, so the mapping exists even
            // while the copy is in progress.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$id(((RealmSketchRealmProxyInterface) newObject).realmGet$id());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$likes(((RealmSketchRealmProxyInterface) newObject).realmGet$likes());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$smallUrl(((RealmSketchRealmProxyInterface) newObject).realmGet$smallUrl());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$fullUrl(((RealmSketchRealmProxyInterface) newObject).realmGet$fullUrl());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$type(((RealmSketchRealmProxyInterface) newObject).realmGet$type());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$externalUrl(((RealmSketchRealmProxyInterface) newObject).realmGet$externalUrl());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$externalUrlTitle(((RealmSketchRealmProxyInterface) newObject).realmGet$externalUrlTitle());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$similarCount(((RealmSketchRealmProxyInterface) newObject).realmGet$similarCount());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$collectionId(((RealmSketchRealmProxyInterface) newObject).realmGet$collectionId());
            ((RealmSketchRealmProxyInterface) realmObject).realmSet$collectionTitle(((RealmSketchRealmProxyInterface) newObject).realmGet$collectionTitle());
            // The returned object is the managed one, not the source.
            return realmObject;
        }
    }

    /**
     * Writes one object straight through the native table pointer, bypassing proxy accessors, and
     * returns its row index. An id that already exists throws through
     * throwDuplicatePrimaryKeyException. Null strings are skipped, so on the new row those columns
     * keep whatever the new row started with.
     */
    public static long insert(Realm realm, RealmSketch object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at the same path is not written again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmSketch.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchColumnInfo columnInfo = (RealmSketchColumnInfo) realm.schema.getColumnInfo(RealmSketch.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object value = ((RealmSketchRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (value != null) {
            // Searches the primary key column for the id; -1 means no row has it yet.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            // nativeAddEmptyRow with a count of 1 adds one row and returns its index, into which
            // the id is then written.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (value != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // An existing row with this id throws; no row is added.
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Records source-to-row so callers can find where this object went.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$likes());
        String realmGet$smallUrl = ((RealmSketchRealmProxyInterface) object).realmGet$smallUrl();
        // Null strings are not written on insert; only non-null values reach nativeSetString.
        if (realmGet$smallUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallUrlIndex, rowIndex, realmGet$smallUrl);
        }
        String realmGet$fullUrl = ((RealmSketchRealmProxyInterface) object).realmGet$fullUrl();
        if (realmGet$fullUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullUrlIndex, rowIndex, realmGet$fullUrl);
        }
        String realmGet$type = ((RealmSketchRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type);
        }
        String realmGet$externalUrl = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrl();
        if (realmGet$externalUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
        }
        String realmGet$externalUrlTitle = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrlTitle();
        if (realmGet$externalUrlTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
        }
        // Int fields are always written, since they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.similarCountIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$similarCount());
        Table.nativeSetLong(tableNativePtr, columnInfo.collectionIdIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$collectionId());
        String realmGet$collectionTitle = ((RealmSketchRealmProxyInterface) object).realmGet$collectionTitle();
        if (realmGet$collectionTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.collectionTitleIndex, rowIndex, realmGet$collectionTitle);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer, column info and primary key column are fetched once
     * for all objects. Objects already in the cache are skipped, so a source listed twice is
     * written once. A duplicate id throws partway through, and nothing here removes rows already
     * written for earlier objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmSketch.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchColumnInfo columnInfo = (RealmSketchColumnInfo) realm.schema.getColumnInfo(RealmSketch.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmSketch object = null;
        while (objects.hasNext()) {
            object = (RealmSketch) objects.next();
            // The cache check runs first, so an object handled earlier, in this batch or before
            // it, adds no row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object is only recorded with its existing row index.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    Object value = ((RealmSketchRealmProxyInterface) object).realmGet$id();
                    long rowIndex = -1L;
                    if (value != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
                    }
                    if (rowIndex == -1L) {
                        rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                        if (value != null) {
                            Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
                        }
                    } else {
                        // A duplicate id stops the batch at this object.
                        Table.throwDuplicatePrimaryKeyException(value);
                    }
                    // Cached before the remaining columns are set, as in the single-object insert.
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$likes());
                    String realmGet$smallUrl = ((RealmSketchRealmProxyInterface) object).realmGet$smallUrl();
                    if (realmGet$smallUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.smallUrlIndex, rowIndex, realmGet$smallUrl);
                    }
                    String realmGet$fullUrl = ((RealmSketchRealmProxyInterface) object).realmGet$fullUrl();
                    if (realmGet$fullUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fullUrlIndex, rowIndex, realmGet$fullUrl);
                    }
                    String realmGet$type = ((RealmSketchRealmProxyInterface) object).realmGet$type();
                    if (realmGet$type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type);
                    }
                    String realmGet$externalUrl = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrl();
                    if (realmGet$externalUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
                    }
                    String realmGet$externalUrlTitle = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrlTitle();
                    if (realmGet$externalUrlTitle != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.similarCountIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$similarCount());
                    Table.nativeSetLong(tableNativePtr, columnInfo.collectionIdIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$collectionId());
                    String realmGet$collectionTitle = ((RealmSketchRealmProxyInterface) object).realmGet$collectionTitle();
                    if (realmGet$collectionTitle != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.collectionTitleIndex, rowIndex, realmGet$collectionTitle);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is overwritten instead of causing an exception, and
     * null strings are written as null. For example, an existing row 7 with smallUrl "a", given an
     * object with id 7 and smallUrl null, ends with smallUrl null.
     */
    public static long insertOrUpdate(Realm realm, RealmSketch object, Map<RealmModel,Long> cache) {
        // Same-path managed objects return their row index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmSketch.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchColumnInfo columnInfo = (RealmSketchColumnInfo) realm.schema.getColumnInfo(RealmSketch.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object value = ((RealmSketchRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (value != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id adds a row; a found row is reused and overwritten below.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (value != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
            }
        }
        // The cache maps the source to its row, whether that row is new or reused.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$likes());
        String realmGet$smallUrl = ((RealmSketchRealmProxyInterface) object).realmGet$smallUrl();
        if (realmGet$smallUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smallUrlIndex, rowIndex, realmGet$smallUrl);
        } else {
            // Explicit setNull is needed here because the row may be an existing one whose old
            // value must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.smallUrlIndex, rowIndex);
        }
        String realmGet$fullUrl = ((RealmSketchRealmProxyInterface) object).realmGet$fullUrl();
        if (realmGet$fullUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullUrlIndex, rowIndex, realmGet$fullUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullUrlIndex, rowIndex);
        }
        String realmGet$type = ((RealmSketchRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex);
        }
        String realmGet$externalUrl = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrl();
        if (realmGet$externalUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlIndex, rowIndex);
        }
        String realmGet$externalUrlTitle = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrlTitle();
        if (realmGet$externalUrlTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex);
        }
        // Int fields are always overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.similarCountIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$similarCount());
        Table.nativeSetLong(tableNativePtr, columnInfo.collectionIdIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$collectionId());
        String realmGet$collectionTitle = ((RealmSketchRealmProxyInterface) object).realmGet$collectionTitle();
        if (realmGet$collectionTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.collectionTitleIndex, rowIndex, realmGet$collectionTitle);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.collectionTitleIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column data are fetched once, cached objects are
     * skipped, same-path managed objects are only recorded, and every other object is added or
     * overwritten by id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmSketch.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchColumnInfo columnInfo = (RealmSketchColumnInfo) realm.schema.getColumnInfo(RealmSketch.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmSketch object = null;
        while (objects.hasNext()) {
            object = (RealmSketch) objects.next();
            // Skipping cached objects means the first occurrence of a source in the iterator
            // decides what is written.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    Object value = ((RealmSketchRealmProxyInterface) object).realmGet$id();
                    long rowIndex = -1L;
                    if (value != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
                    }
                    // No exception on an existing id; the found row is overwritten.
                    if (rowIndex == -1L) {
                        rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                        if (value != null) {
                            Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$id());
                        }
                    }
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$likes());
                    String realmGet$smallUrl = ((RealmSketchRealmProxyInterface) object).realmGet$smallUrl();
                    if (realmGet$smallUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.smallUrlIndex, rowIndex, realmGet$smallUrl);
                    } else {
                        // Clears any old value in a reused row.
                        Table.nativeSetNull(tableNativePtr, columnInfo.smallUrlIndex, rowIndex);
                    }
                    String realmGet$fullUrl = ((RealmSketchRealmProxyInterface) object).realmGet$fullUrl();
                    if (realmGet$fullUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fullUrlIndex, rowIndex, realmGet$fullUrl);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fullUrlIndex, rowIndex);
                    }
                    String realmGet$type = ((RealmSketchRealmProxyInterface) object).realmGet$type();
                    if (realmGet$type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex);
                    }
                    String realmGet$externalUrl = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrl();
                    if (realmGet$externalUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlIndex, rowIndex);
                    }
                    String realmGet$externalUrlTitle = ((RealmSketchRealmProxyInterface) object).realmGet$externalUrlTitle();
                    if (realmGet$externalUrlTitle != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.similarCountIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$similarCount());
                    Table.nativeSetLong(tableNativePtr, columnInfo.collectionIdIndex, rowIndex, ((RealmSketchRealmProxyInterface) object).realmGet$collectionId());
                    String realmGet$collectionTitle = ((RealmSketchRealmProxyInterface) object).realmGet$collectionTitle();
                    if (realmGet$collectionTitle != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.collectionTitleIndex, rowIndex, realmGet$collectionTitle);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.collectionTitleIndex, rowIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged RealmSketch holding the managed object's current field values. It
     * returns null past maxDepth or for a null input. The cache maps each managed object to its
     * copy and the shallowest depth at which it was copied, so a repeated object returns the same
     * copy unless it is now reached at a shallower depth.
     */
    public static RealmSketch createDetachedCopy(RealmSketch realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmSketch unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmSketch) cachedObject.object;
            }
            // Example: cached at minDepth 2 and now reached at depth 1, so 1 < 2; the same
            // instance is reused, minDepth becomes 1, and its fields are filled again below.
            unmanagedObject = (RealmSketch) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new unmanaged instance is cached before its fields are copied, so a repeat lookup
            // of the same managed object finds it.
            unmanagedObject = new RealmSketch();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$id(((RealmSketchRealmProxyInterface) realmObject).realmGet$id());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$likes(((RealmSketchRealmProxyInterface) realmObject).realmGet$likes());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$smallUrl(((RealmSketchRealmProxyInterface) realmObject).realmGet$smallUrl());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$fullUrl(((RealmSketchRealmProxyInterface) realmObject).realmGet$fullUrl());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$type(((RealmSketchRealmProxyInterface) realmObject).realmGet$type());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$externalUrl(((RealmSketchRealmProxyInterface) realmObject).realmGet$externalUrl());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$externalUrlTitle(((RealmSketchRealmProxyInterface) realmObject).realmGet$externalUrlTitle());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$similarCount(((RealmSketchRealmProxyInterface) realmObject).realmGet$similarCount());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$collectionId(((RealmSketchRealmProxyInterface) realmObject).realmGet$collectionId());
        ((RealmSketchRealmProxyInterface) unmanagedObject).realmSet$collectionTitle(((RealmSketchRealmProxyInterface) realmObject).realmGet$collectionTitle());
        // Every field was read through the managed accessors, so the copy holds the row's values
        // at this moment.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on the managed object with the values from newObject; id is
     * not written, because copyOrUpdate found this row by that same id.
     */
    static RealmSketch update(Realm realm, RealmSketch realmObject, RealmSketch newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$likes(((RealmSketchRealmProxyInterface) newObject).realmGet$likes());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$smallUrl(((RealmSketchRealmProxyInterface) newObject).realmGet$smallUrl());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$fullUrl(((RealmSketchRealmProxyInterface) newObject).realmGet$fullUrl());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$type(((RealmSketchRealmProxyInterface) newObject).realmGet$type());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$externalUrl(((RealmSketchRealmProxyInterface) newObject).realmGet$externalUrl());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$externalUrlTitle(((RealmSketchRealmProxyInterface) newObject).realmGet$externalUrlTitle());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$similarCount(((RealmSketchRealmProxyInterface) newObject).realmGet$similarCount());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$collectionId(((RealmSketchRealmProxyInterface) newObject).realmGet$collectionId());
        ((RealmSketchRealmProxyInterface) realmObject).realmSet$collectionTitle(((RealmSketchRealmProxyInterface) newObject).realmGet$collectionTitle());
        // Returns the managed object that was written to.
        return realmObject;
    }

    /**
     * Formats as RealmSketch = [{id:7},{likes:3},{smallUrl:null},...], with fields in column
     * order.
     */
    @Override
    public String toString() {
        // Returns the fixed text "Invalid object" when the object is not valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSketch = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likes:");
        stringBuilder.append(realmGet$likes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smallUrl:");
        // A null string is printed as the text null; each getter is called twice, once for the
        // test and once for the value.
        stringBuilder.append(realmGet$smallUrl() != null ? realmGet$smallUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullUrl:");
        stringBuilder.append(realmGet$fullUrl() != null ? realmGet$fullUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalUrl:");
        stringBuilder.append(realmGet$externalUrl() != null ? realmGet$externalUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalUrlTitle:");
        stringBuilder.append(realmGet$externalUrlTitle() != null ? realmGet$externalUrlTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{similarCount:");
        stringBuilder.append(realmGet$similarCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collectionId:");
        stringBuilder.append(realmGet$collectionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collectionTitle:");
        stringBuilder.append(realmGet$collectionTitle() != null ? realmGet$collectionTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Gives Realm code access to this proxy's bound Realm and row.
        return proxyState;
    }

    /**
     * Combines the Realm file path, the table name and the row index, so proxies for the same row
     * in the same file hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each part with the multiplier 31; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xor of its halves: row 5 gives 5, and row
        // 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path, the same table
     * name and the same row index; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged RealmSketch never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmSketchRealmProxy aRealmSketch = (RealmSketchRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmSketch.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmSketch.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the row index must match.
        if (proxyState.getRow$realm().getIndex() != aRealmSketch.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Table name used by initTable and validateTable with hasTable and getTable; it must stay the
     * same in all three places.
     */
    public static String getTableName() {
        return "class_RealmSketch";
    }

}
