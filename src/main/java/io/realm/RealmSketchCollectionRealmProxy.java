/*
 * Maps the RealmSketchCollection model onto one row of a Realm table: each getter and setter reads
 * or writes a column of the row held in proxyState, using column indices resolved once by the
 * nested column info class. Static helpers build the table schema (initTable) and check an
 * existing file against it (validateTable). Others move data into the Realm from JSON objects,
 * JSON streams or unmanaged instances (copyOrUpdate, copy, update, insert, insertOrUpdate), and
 * out again as detached copies. The recursive helpers share a cache keyed by source object, so an
 * object reached twice is written or copied once. Banner and tattoos links are handed to the
 * RealmCollectionBanner and RealmIntegerWrapper proxies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tattoo.zentetia.model.realm.RealmCollectionBanner;
import tattoo.zentetia.model.realm.RealmIntegerWrapper;
import tattoo.zentetia.model.realm.RealmSketchCollection;

/**
 * Instances are managed views over a table row, not holders of their own data; the inherited model
 * fields are bypassed because every realmGet$/realmSet$ override goes to the row through
 * proxyState.
 */
public class RealmSketchCollectionRealmProxy extends tattoo.zentetia.model.realm.RealmSketchCollection
    implements RealmObjectProxy, RealmSketchCollectionRealmProxyInterface {

    /**
     * Holds the column index of each of the eight persisted fields, looked up by column name
     * against the open table. Accessors therefore keep working even if the physical column order
     * in the file differs from the order initTable uses.
     */
    static final class RealmSketchCollectionColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long bannerIndex;
        public final long enNameIndex;
        public final long externalUrlIndex;
        public final long externalUrlTitleIndex;
        public final long likesIndex;
        public final long lockedIndex;
        public final long tattoosIndex;

        /**
         * Each index is resolved by field name in table, with path passed along for error
         * reporting. The same name-to-index pairs are also handed to the base class through
         * setIndicesMap so it can resolve fields by name.
         */
        RealmSketchCollectionColumnInfo(String path, Table table) {
            // Initial capacity 8 matches the eight fields registered below, so the map never needs
            // to grow.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            indicesMap.put("id", idIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "id"));
            indicesMap.put("banner", bannerIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "banner"));
            indicesMap.put("enName", enNameIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "enName"));
            indicesMap.put("externalUrl", externalUrlIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "externalUrl"));
            indicesMap.put("externalUrlTitle", externalUrlTitleIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "externalUrlTitle"));
            indicesMap.put("likes", likesIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "likes"));
            indicesMap.put("locked", lockedIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "locked"));
            indicesMap.put("tattoos", tattoosIndex = getValidColumnIndex(path, table, "RealmSketchCollection", "tattoos"));

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cached index set for this model's table, supplied by the caller; every accessor reads its
     * column position from here instead of searching by name.
     */
    private final RealmSketchCollectionColumnInfo columnInfo;
    /**
     * Carries the owning Realm and the row this proxy reads and writes; both are set by the
     * creator after construction, and every accessor dereferences them.
     */
    private final ProxyState proxyState;
    /**
     * Persisted field names in the same order initTable creates the columns; wrapped as
     * unmodifiable so callers of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("banner");
        fieldNames.add("enName");
        fieldNames.add("externalUrl");
        fieldNames.add("externalUrlTitle");
        fieldNames.add("likes");
        fieldNames.add("locked");
        fieldNames.add("tattoos");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves the Realm and row unset; callers such as createOrUpdateUsingJsonObject and
     * copyOrUpdate must attach both through proxyState before any accessor runs, or the accessors
     * will dereference empty state.
     */
    RealmSketchCollectionRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmSketchCollectionColumnInfo) columnInfo;
        this.proxyState = new ProxyState<tattoo.zentetia.model.realm.RealmSketchCollection>(tattoo.zentetia.model.realm.RealmSketchCollection.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Checks the owning Realm before touching the row, the same first step every accessor in
        // this class takes.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the int cast keeps only the low 32 bits, so a stored
        // 4294967301 (2^32 + 5) would read back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widened to long because integer columns are written through setLong; every int value
        // fits without loss.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    public tattoo.zentetia.model.realm.RealmCollectionBanner realmGet$banner() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link means no banner is attached, so no proxy is built and null is returned.
        if (proxyState.getRow$realm().isNullLink(columnInfo.bannerIndex)) {
            return null;
        }
        // Builds a managed RealmCollectionBanner for the linked row index; each call asks the
        // Realm for a fresh object rather than reusing one.
        return proxyState.getRealm$realm().get(tattoo.zentetia.model.realm.RealmCollectionBanner.class, proxyState.getRow$realm().getLink(columnInfo.bannerIndex));
    }

    @Override
    public void realmSet$banner(tattoo.zentetia.model.realm.RealmCollectionBanner value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link column instead of pointing it at a row.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.bannerIndex);
            return;
        }
        // Only managed, still-valid objects can be linked, because the link stores a row index; an
        // unmanaged instance has no row to point to and is rejected instead of copied.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by identity, so an object from another instance on the same
        // file is also refused.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target's row index in the link column; the banner row itself is not modified.
        proxyState.getRow$realm().setLink(columnInfo.bannerIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public String realmGet$enName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null, as setters store null for a null argument.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enNameIndex);
    }

    @Override
    public void realmSet$enName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // String columns are created nullable in initTable, so null is written as a real column
        // null instead of an empty string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enNameIndex);
            return;
        }
        // Non-null values overwrite the column directly; an empty string is stored as empty, not
        // as null.
        proxyState.getRow$realm().setString(columnInfo.enNameIndex, value);
    }

    @Override
    public String realmGet$externalUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read path as enName, against the externalUrl column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.externalUrlIndex);
    }

    @Override
    public void realmSet$externalUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the column, matching the nullable STRING column built by initTable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.externalUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.externalUrlIndex, value);
    }

    @Override
    public String realmGet$externalUrlTitle() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read path as enName, against the externalUrlTitle column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.externalUrlTitleIndex);
    }

    @Override
    public void realmSet$externalUrlTitle(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the column, matching the nullable STRING column built by initTable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.externalUrlTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.externalUrlTitleIndex, value);
    }

    @Override
    public int realmGet$likes() {
        proxyState.getRealm$realm().checkIfValid();
        // Same long-to-int narrowing as id: only the low 32 bits of the stored value are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.likesIndex);
    }

    @Override
    public void realmSet$likes(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widened to long without loss; the likes column is declared non-nullable, so no null case
        // exists here.
        proxyState.getRow$realm().setLong(columnInfo.likesIndex, (long) value);
    }

    @Override
    public boolean realmGet$locked() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the non-nullable BOOLEAN column; the cast is a no-op on the primitive result.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.lockedIndex);
    }

    @Override
    public void realmSet$locked(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // Writes the primitive directly; locked has no null state in the schema.
        proxyState.getRow$realm().setBoolean(columnInfo.lockedIndex, value);
    }

    /**
     * Lazily built wrapper over the tattoos link list; once created, the same RealmList instance
     * is handed out on every later get for this proxy.
     */
    private RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> tattoosRealmList;
    @Override
    public RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> realmGet$tattoos() {
        // Validity is checked even when the cached list will be returned, so a closed Realm still
        // fails here rather than later inside the list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tattoosRealmList != null) {
            return tattoosRealmList;
        } else {
            // Wraps the row's native link list; changes made through the returned RealmList go
            // straight into the row's links.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.tattoosIndex);
            tattoosRealmList = new RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper>(tattoo.zentetia.model.realm.RealmIntegerWrapper.class, linkView, proxyState.getRealm$realm());
            return tattoosRealmList;
        }
    }

    /**
     * Replaces the list contents rather than the list object; the cached tattoosRealmList keeps
     * pointing at the same link list and sees the new entries.
     */
    @Override
    public void realmSet$tattoos(RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.tattoosIndex);
        // Existing links are cleared first, so null or an empty list leaves the row with no
        // tattoos. If an element fails the checks below, the elements already added stay linked:
        // for [a, b, x] with x unmanaged, a and b remain.
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a managed object of the same Realm instance, as with the banner
        // setter; only its row index is stored.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table and its columns only when absent; an existing table is returned untouched,
     * with no schema comparison (that is validateTable's job).
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmSketchCollection")) {
            Table table = transaction.getTable("class_RealmSketchCollection");
            // The third argument is the nullable flag: false for id, likes and locked, true for
            // the three string columns, matching the checks in validateTable.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // The banner link column needs its target table to exist first, so the
            // RealmCollectionBanner table is created on demand before the link is added.
            if (!transaction.hasTable("class_RealmCollectionBanner")) {
                RealmCollectionBannerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "banner", transaction.getTable("class_RealmCollectionBanner"));
            table.addColumn(RealmFieldType.STRING, "enName", true);
            table.addColumn(RealmFieldType.STRING, "externalUrl", true);
            table.addColumn(RealmFieldType.STRING, "externalUrlTitle", true);
            table.addColumn(RealmFieldType.INTEGER, "likes", false);
            table.addColumn(RealmFieldType.BOOLEAN, "locked", false);
            // Same ordering rule for the tattoos list column: its RealmIntegerWrapper target table
            // is created before the link list column refers to it.
            if (!transaction.hasTable("class_RealmIntegerWrapper")) {
                RealmIntegerWrapperRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "tattoos", transaction.getTable("class_RealmIntegerWrapper"));
            // id gets a search index and becomes the primary key; validateTable later insists on
            // both, and lookups by id in the copy and insert paths use this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmSketchCollection");
    }

    /**
     * Checks an existing table against this model field by field, throwing
     * RealmMigrationNeededException with the file path at the first mismatch; only a null value in
     * a nullable id column raises IllegalStateException instead. On success returns the resolved
     * column indices used by the constructor.
     */
    public static RealmSketchCollectionColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmSketchCollection")) {
            // A file without this class's table fails immediately, before any column is read.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'RealmSketchCollection' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmSketchCollection");
        // Requires exactly 8 columns, so an extra column fails as surely as a missing one: 9
        // columns gives "expected 8 but was 9".
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name-to-type pairs of the 8 columns so each field below can be checked by name
        // regardless of column order.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because several checks below need the resolved indices
        // for nullability and link targets.
        final RealmSketchCollectionColumnInfo columnInfo = new RealmSketchCollectionColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id is tolerated only when no row actually holds null in it; a single null row
        // stops validation.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The primary key must be the id column; any other or no primary key needs a migration.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // id must also carry a search index, which initTable always adds alongside the primary
        // key.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("banner")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'banner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("banner") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmCollectionBanner' for field 'banner'");
        }
        // The banner link is only valid if its target table exists in this file.
        if (!transaction.hasTable("class_RealmCollectionBanner")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmCollectionBanner' for field 'banner'");
        }
        Table table_2 = transaction.getTable("class_RealmCollectionBanner");
        // The link column's target must have the same schema as the RealmCollectionBanner table
        // found in the file; otherwise both table names are reported.
        if (!table.getLinkTarget(columnInfo.bannerIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'banner': '" + table.getLinkTarget(columnInfo.bannerIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("enName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'enName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("enName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'enName' in existing Realm file.");
        }
        // The String fields must be nullable in the file, matching the model's nullable String
        // fields and the true flag in initTable.
        if (!table.isColumnNullable(columnInfo.enNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'enName' is required. Either set @Required to field 'enName' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("likes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'likes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("likes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'likes' in existing Realm file.");
        }
        // Primitive int fields must be non-nullable; a nullable column would need a boxed field
        // type in the model.
        if (table.isColumnNullable(columnInfo.likesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'likes' does support null values in the existing Realm file. Use corresponding boxed type for field 'likes' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locked")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locked") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'locked' in existing Realm file.");
        }
        // Same rule for the primitive boolean: the column must not accept nulls.
        if (table.isColumnNullable(columnInfo.lockedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'locked' does support null values in the existing Realm file. Use corresponding boxed type for field 'locked' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tattoos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tattoos'");
        }
        // tattoos must be a LIST column, not a single OBJECT link.
        if (columnTypes.get("tattoos") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmIntegerWrapper' for field 'tattoos'");
        }
        if (!transaction.hasTable("class_RealmIntegerWrapper")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmIntegerWrapper' for field 'tattoos'");
        }
        Table table_8 = transaction.getTable("class_RealmIntegerWrapper");
        // The list's target table must match the RealmIntegerWrapper schema, as with the banner
        // check.
        if (!table.getLinkTarget(columnInfo.tattoosIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'tattoos': '" + table.getLinkTarget(columnInfo.tattoosIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        // Every field passed its checks; the caller caches these indices for new proxies.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, in column creation order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSON object to a row. With update true, an existing row whose id equals json's id
     * is reused; otherwise a new row is created with that id as primary key. Only keys present in
     * json are written, so with update true, {"id":7,"likes":3} against an existing row 7 changes
     * likes to 3 and leaves every other field as it was.
     */
    public static tattoo.zentetia.model.realm.RealmSketchCollection createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        tattoo.zentetia.model.realm.RealmSketchCollection obj = null;
        // Looking up an existing row is attempted only when update is requested; otherwise a new
        // row is always created below.
        if (update) {
            Table table = realm.getTable(tattoo.zentetia.model.realm.RealmSketchCollection.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                // Searches the primary key column for the JSON id; -1 means no row has it.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Attaches a fresh proxy to the found row; both the Realm and the row must be set
                // before any setter below runs.
                obj = new RealmSketchCollectionRealmProxy(realm.schema.getColumnInfo(tattoo.zentetia.model.realm.RealmSketchCollection.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched; the new row receives its primary key
        // value at creation.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (RealmSketchCollectionRealmProxy) realm.createObject(tattoo.zentetia.model.realm.RealmSketchCollection.class, null);
                } else {
                    obj = (RealmSketchCollectionRealmProxy) realm.createObject(tattoo.zentetia.model.realm.RealmSketchCollection.class, json.getInt("id"));
                }
            } else {
                obj = (RealmSketchCollectionRealmProxy) realm.createObject(tattoo.zentetia.model.realm.RealmSketchCollection.class);
            }
        }
        // Rewrites the id the row was created or found with; a JSON null here is rejected because
        // id is a primitive int.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("banner")) {
            if (json.isNull("banner")) {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$banner(null);
            } else {
                // The nested banner object is created or updated by its own proxy with the same
                // update flag, then linked.
                tattoo.zentetia.model.realm.RealmCollectionBanner bannerObj = RealmCollectionBannerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("banner"), update);
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$banner(bannerObj);
            }
        }
        if (json.has("enName")) {
            if (json.isNull("enName")) {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$enName(null);
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$enName((String) json.getString("enName"));
            }
        }
        if (json.has("externalUrl")) {
            if (json.isNull("externalUrl")) {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrl(null);
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrl((String) json.getString("externalUrl"));
            }
        }
        if (json.has("externalUrlTitle")) {
            if (json.isNull("externalUrlTitle")) {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrlTitle(null);
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrlTitle((String) json.getString("externalUrlTitle"));
            }
        }
        // likes and locked are primitives, so a JSON null for either throws rather than storing a
        // default.
        if (json.has("likes")) {
            if (json.isNull("likes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likes' to null.");
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$likes((int) json.getInt("likes"));
            }
        }
        if (json.has("locked")) {
            if (json.isNull("locked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locked' to null.");
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$locked((boolean) json.getBoolean("locked"));
            }
        }
        // A JSON null empties the list through realmSet$tattoos; a JSON array replaces the
        // contents.
        if (json.has("tattoos")) {
            if (json.isNull("tattoos")) {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$tattoos(null);
            } else {
                ((RealmSketchCollectionRealmProxyInterface) obj).realmGet$tattoos().clear();
                // The list is cleared before this loop, so the JSON array replaces the old entries
                // instead of appending to them; each element is created or updated by the
                // RealmIntegerWrapper proxy.
                JSONArray array = json.getJSONArray("tattoos");
                for (int i = 0; i < array.length(); i++) {
                    tattoo.zentetia.model.realm.RealmIntegerWrapper item = RealmIntegerWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmGet$tattoos().add(item);
                }
            }
        }
        // The returned object is managed by realm, whether it was found or created.
        return obj;
    }

    /**
     * Streams one JSON object into a new row. Unlike the JSONObject path, it never looks up an
     * existing row, and fields are applied in the order they appear in the stream.
     */
    public static tattoo.zentetia.model.realm.RealmSketchCollection createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The row is created before any field is read, so the values below are written onto it as
        // their names are met.
        tattoo.zentetia.model.realm.RealmSketchCollection obj = realm.createObject(RealmSketchCollection.class);
        reader.beginObject();
        // Each iteration consumes one name and its whole value, keeping the reader aligned on the
        // next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Peeking lets a null be told apart from a number; the null is consumed before
                // throwing, since id cannot hold null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("banner")) {
                // A null banner is consumed and the link cleared; otherwise the nested proxy reads
                // the entire banner object from the same reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$banner(null);
                } else {
                    tattoo.zentetia.model.realm.RealmCollectionBanner bannerObj = RealmCollectionBannerRealmProxy.createUsingJsonStream(realm, reader);
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$banner(bannerObj);
                }
            } else if (name.equals("enName")) {
                // Null tokens must be consumed with skipValue, because nextString would fail on
                // them; the string field is then set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$enName(null);
                } else {
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$enName((String) reader.nextString());
                }
            } else if (name.equals("externalUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrl(null);
                } else {
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrl((String) reader.nextString());
                }
            } else if (name.equals("externalUrlTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrlTitle(null);
                } else {
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$externalUrlTitle((String) reader.nextString());
                }
            } else if (name.equals("likes")) {
                // likes and locked reject nulls the same way as id, after consuming the token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'likes' to null.");
                } else {
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$likes((int) reader.nextInt());
                }
            } else if (name.equals("locked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'locked' to null.");
                } else {
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$locked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("tattoos")) {
                // A null list clears the links; an array is read element by element, each element
                // parsed by the RealmIntegerWrapper proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmSketchCollectionRealmProxyInterface) obj).realmSet$tattoos(null);
                } else {
                    // Items are appended to the row's current list, which starts empty for this
                    // new row.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        tattoo.zentetia.model.realm.RealmIntegerWrapper item = RealmIntegerWrapperRealmProxy.createUsingJsonStream(realm, reader);
                        ((RealmSketchCollectionRealmProxyInterface) obj).realmGet$tattoos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names with no matching field are skipped along with their whole value, so
                // unknown keys do not break parsing.
                reader.skipValue();
            }
        }
        // Closes the object opened above, leaving the reader positioned after it for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Brings object into realm. Managed objects from another thread are refused, objects already
     * in the same file are returned as is, and cached objects return their earlier copy. With
     * update, a row with the same id is overwritten in place; otherwise, or when no such row
     * exists, a new row is copied in.
     */
    public static tattoo.zentetia.model.realm.RealmSketchCollection copyOrUpdate(Realm realm, tattoo.zentetia.model.realm.RealmSketchCollection object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Managed objects cannot cross threads; comparing threadId of the two Realm instances
        // catches this before any row is touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // A hit means this object was already copied earlier in the same operation, for example as
        // a shared list entry, and must map to that same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (tattoo.zentetia.model.realm.RealmSketchCollection) cachedRealmObject;
        }
        tattoo.zentetia.model.realm.RealmSketchCollection realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(tattoo.zentetia.model.realm.RealmSketchCollection.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row holding this object's id; -1 switches to the copy path.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RealmSketchCollectionRealmProxy(realm.schema.getColumnInfo(tattoo.zentetia.model.realm.RealmSketchCollection.class));
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Cached before update runs so that a link cycle reaching this object again
                // resolves to this row instead of recursing.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // update rewrites the existing row's fields; copy creates a new row.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row for newObject and copies every field into it, recursing through the banner
     * and tattoos entries with the same update flag and cache.
     */
    public static tattoo.zentetia.model.realm.RealmSketchCollection copy(Realm realm, tattoo.zentetia.model.realm.RealmSketchCollection newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (tattoo.zentetia.model.realm.RealmSketchCollection) cachedRealmObject;
        }
        // The row is created with newObject's id as primary key value.
        tattoo.zentetia.model.realm.RealmSketchCollection realmObject = realm.createObject(tattoo.zentetia.model.realm.RealmSketchCollection.class, ((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$id());
        // Cached immediately after creation, before the links are followed, so any cycle back to
        // newObject finds this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$id(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$id());
        // A banner already copied in this operation is reused; otherwise it goes through the
        // banner proxy's copyOrUpdate, which may update a matching row.
        RealmCollectionBanner bannerObj = ((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$banner();
        if (bannerObj != null) {
            RealmCollectionBanner cachebanner = (RealmCollectionBanner) cache.get(bannerObj);
            if (cachebanner != null) {
                ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$banner(cachebanner);
            } else {
                ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$banner(RealmCollectionBannerRealmProxy.copyOrUpdate(realm, bannerObj, update, cache));
            }
        } else {
            ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$banner(null);
        }
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$enName(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$enName());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$externalUrl(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$externalUrl());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$externalUrlTitle(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$externalUrlTitle());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$likes(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$likes());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$locked(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$locked());
        // Entries are appended to the new row's list, which starts empty; a null source list
        // leaves it empty.
        RealmList<RealmIntegerWrapper> tattoosList = ((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$tattoos();
        if (tattoosList != null) {
            RealmList<RealmIntegerWrapper> tattoosRealmList = ((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$tattoos();
            for (int i = 0; i < tattoosList.size(); i++) {
                // Each entry is looked up in the cache first so a RealmIntegerWrapper shared by
                // several lists maps to one row.
                RealmIntegerWrapper cachetattoos = (RealmIntegerWrapper) cache.get(tattoosList.get(i));
                if (cachetattoos != null) {
                    tattoosRealmList.add(cachetattoos);
                } else {
                    tattoosRealmList.add(RealmIntegerWrapperRealmProxy.copyOrUpdate(realm, tattoosList.get(i), update, cache));
                }
            }
        }
        // Returns the managed object created for newObject.
        return realmObject;
    }

    /**
     * Writes object into a new row straight through the native table handle without creating
     * proxies, and returns the row index. An object already stored in the same file returns its
     * own row index. An id that already exists raises a duplicate primary key error instead of
     * overwriting.
     */
    public static long insert(Realm realm, tattoo.zentetia.model.realm.RealmSketchCollection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        // The native pointer and column info are fetched once and reused for every field write
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchCollectionColumnInfo columnInfo = (RealmSketchCollectionColumnInfo) realm.schema.getColumnInfo(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long pkColumnIndex = table.getPrimaryKey();
        Integer primaryKeyValue = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // Searches for the id first so a duplicate is detected before any row is added.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            // Adds exactly one empty row and writes the id into it before anything else.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // An existing row with this id stops the insert here; no fields have been written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed so cycles and shared references resolve to this row
        // index.
        cache.put(object, rowIndex);
        RealmCollectionBanner bannerObj = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$banner();
        if (bannerObj != null) {
            Long cacheBanner = cache.get(bannerObj);
            // A banner not yet written in this operation is inserted through its own proxy, which
            // returns its row index for the link.
            if (cacheBanner == null) {
                cacheBanner = RealmCollectionBannerRealmProxy.insert(realm, bannerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bannerIndex, rowIndex, cacheBanner);
        }
        String realmGet$enName = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$enName();
        // A null string is left unset here, so the new row keeps the column's default value.
        if (realmGet$enName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName);
        }
        String realmGet$externalUrl = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrl();
        if (realmGet$externalUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
        }
        String realmGet$externalUrlTitle = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrlTitle();
        if (realmGet$externalUrlTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
        }
        // Primitive fields are written unconditionally, because they have no null state.
        Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$likes());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$locked());
        RealmList<RealmIntegerWrapper> tattoosList = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$tattoos();
        if (tattoosList != null) {
            // Opens a native link view for the list column; it is closed after the entries are
            // added.
            long tattoosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tattoosIndex, rowIndex);
            for (RealmIntegerWrapper tattoosItem : tattoosList) {
                Long cacheItemIndextattoos = cache.get(tattoosItem);
                if (cacheItemIndextattoos == null) {
                    // Unseen list entries are inserted recursively; cached ones reuse their
                    // earlier row index.
                    cacheItemIndextattoos = RealmIntegerWrapperRealmProxy.insert(realm, tattoosItem, cache);
                }
                LinkView.nativeAdd(tattoosNativeLinkViewPtr, cacheItemIndextattoos);
            }
            // Releases the native link view handle opened above.
            LinkView.nativeClose(tattoosNativeLinkViewPtr);
        }
        // Row index of the inserted row, also the value now cached for object.
        return rowIndex;
    }

    /**
     * Bulk variant of insert: resolves the table, pointer and column info once, then writes each
     * object from the iterator. Objects already in the cache are skipped, so an object listed
     * twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchCollectionColumnInfo columnInfo = (RealmSketchCollectionColumnInfo) realm.schema.getColumnInfo(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long pkColumnIndex = table.getPrimaryKey();
        tattoo.zentetia.model.realm.RealmSketchCollection object = null;
        while (objects.hasNext()) {
            object = (tattoo.zentetia.model.realm.RealmSketchCollection) objects.next();
            // The cache check also skips objects inserted earlier as another object's banner or
            // list entry.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already stored in this file are recorded by their own row index and
                    // not written again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // As in the single-object insert, an existing id raises a duplicate primary
                    // key error.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmCollectionBanner bannerObj = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$banner();
                if (bannerObj != null) {
                    Long cacheBanner = cache.get(bannerObj);
                    if (cacheBanner == null) {
                        cacheBanner = RealmCollectionBannerRealmProxy.insert(realm, bannerObj, cache);
                    }
                    // The banner link is set through the Table wrapper here, using the row index
                    // returned by the banner proxy or found in the cache.
                    table.setLink(columnInfo.bannerIndex, rowIndex, cacheBanner);
                }
                String realmGet$enName = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$enName();
                if (realmGet$enName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName);
                }
                String realmGet$externalUrl = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrl();
                if (realmGet$externalUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
                }
                String realmGet$externalUrlTitle = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrlTitle();
                if (realmGet$externalUrlTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$likes());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$locked());
                RealmList<RealmIntegerWrapper> tattoosList = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$tattoos();
                if (tattoosList != null) {
                    // The link view is opened per object and closed after that object's entries
                    // are added.
                    long tattoosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tattoosIndex, rowIndex);
                    for (RealmIntegerWrapper tattoosItem : tattoosList) {
                        Long cacheItemIndextattoos = cache.get(tattoosItem);
                        if (cacheItemIndextattoos == null) {
                            cacheItemIndextattoos = RealmIntegerWrapperRealmProxy.insert(realm, tattoosItem, cache);
                        }
                        LinkView.nativeAdd(tattoosNativeLinkViewPtr, cacheItemIndextattoos);
                    }
                    LinkView.nativeClose(tattoosNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Same flow as insert, but a row with the same id is reused instead of raising an error. Every
     * field is then overwritten: null strings and a null banner clear the column, and the list is
     * emptied before refilling, so the row ends up matching object exactly.
     */
    public static long insertOrUpdate(Realm realm, tattoo.zentetia.model.realm.RealmSketchCollection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchCollectionColumnInfo columnInfo = (RealmSketchCollectionColumnInfo) realm.schema.getColumnInfo(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The id is boxed from the primitive getter and used to find an existing row to overwrite.
        Integer primaryKeyValue = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
        }
        // Only when no row matches is a new one added and given the id.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);
        RealmCollectionBanner bannerObj = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$banner();
        if (bannerObj != null) {
            Long cacheBanner = cache.get(bannerObj);
            if (cacheBanner == null) {
                // The banner is also written with insertOrUpdate, so a matching banner row is
                // overwritten rather than duplicated.
                cacheBanner = RealmCollectionBannerRealmProxy.insertOrUpdate(realm, bannerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bannerIndex, rowIndex, cacheBanner);
        } else {
            // Unlike insert, a null banner actively clears any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.bannerIndex, rowIndex);
        }
        String realmGet$enName = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$enName();
        if (realmGet$enName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName);
        } else {
            // Null strings are written as column nulls so values from a reused row do not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.enNameIndex, rowIndex);
        }
        String realmGet$externalUrl = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrl();
        if (realmGet$externalUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlIndex, rowIndex);
        }
        String realmGet$externalUrlTitle = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrlTitle();
        if (realmGet$externalUrlTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$likes());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$locked());
        long tattoosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tattoosIndex, rowIndex);
        // The list is cleared before refilling, so the old entries of a reused row are dropped
        // even when the new list is null.
        LinkView.nativeClear(tattoosNativeLinkViewPtr);
        RealmList<RealmIntegerWrapper> tattoosList = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$tattoos();
        if (tattoosList != null) {
            for (RealmIntegerWrapper tattoosItem : tattoosList) {
                Long cacheItemIndextattoos = cache.get(tattoosItem);
                if (cacheItemIndextattoos == null) {
                    cacheItemIndextattoos = RealmIntegerWrapperRealmProxy.insertOrUpdate(realm, tattoosItem, cache);
                }
                LinkView.nativeAdd(tattoosNativeLinkViewPtr, cacheItemIndextattoos);
            }
        }
        // Closed in every case, because the link view was opened before the null check on the
        // list.
        LinkView.nativeClose(tattoosNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Bulk variant of insertOrUpdate, with table lookups done once; objects already in the cache
     * are skipped and same-file objects are only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmSketchCollectionColumnInfo columnInfo = (RealmSketchCollectionColumnInfo) realm.schema.getColumnInfo(tattoo.zentetia.model.realm.RealmSketchCollection.class);
        long pkColumnIndex = table.getPrimaryKey();
        tattoo.zentetia.model.realm.RealmSketchCollection object = null;
        while (objects.hasNext()) {
            object = (tattoo.zentetia.model.realm.RealmSketchCollection) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing row index of a same-file object is cached so later links to it
                    // resolve without writing it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Integer primaryKeyValue = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    // A missing id gets a new row; a found id reuses that row with no error.
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                RealmCollectionBanner bannerObj = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$banner();
                if (bannerObj != null) {
                    Long cacheBanner = cache.get(bannerObj);
                    if (cacheBanner == null) {
                        cacheBanner = RealmCollectionBannerRealmProxy.insertOrUpdate(realm, bannerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.bannerIndex, rowIndex, cacheBanner);
                } else {
                    // As in the single-object version, nulls clear the banner and string columns
                    // of a reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.bannerIndex, rowIndex);
                }
                String realmGet$enName = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$enName();
                if (realmGet$enName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enNameIndex, rowIndex);
                }
                String realmGet$externalUrl = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrl();
                if (realmGet$externalUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalUrlIndex, rowIndex, realmGet$externalUrl);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlIndex, rowIndex);
                }
                String realmGet$externalUrlTitle = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$externalUrlTitle();
                if (realmGet$externalUrlTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex, realmGet$externalUrlTitle);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.externalUrlTitleIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.likesIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$likes());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((RealmSketchCollectionRealmProxyInterface) object).realmGet$locked());
                long tattoosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tattoosIndex, rowIndex);
                // The old entries are removed before the new list is written.
                LinkView.nativeClear(tattoosNativeLinkViewPtr);
                RealmList<RealmIntegerWrapper> tattoosList = ((RealmSketchCollectionRealmProxyInterface) object).realmGet$tattoos();
                if (tattoosList != null) {
                    for (RealmIntegerWrapper tattoosItem : tattoosList) {
                        Long cacheItemIndextattoos = cache.get(tattoosItem);
                        if (cacheItemIndextattoos == null) {
                            cacheItemIndextattoos = RealmIntegerWrapperRealmProxy.insertOrUpdate(realm, tattoosItem, cache);
                        }
                        LinkView.nativeAdd(tattoosNativeLinkViewPtr, cacheItemIndextattoos);
                    }
                }
                // The link view is closed after every object, whether or not its list was null.
                LinkView.nativeClose(tattoosNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth. Beyond that
     * depth, or for null input, null is returned. With maxDepth 0 the copy gets the scalar fields,
     * a null banner (its call at depth 1 exceeds 0) and a null tattoos list.
     */
    public static tattoo.zentetia.model.realm.RealmSketchCollection createDetachedCopy(tattoo.zentetia.model.realm.RealmSketchCollection realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps managed objects to their unmanaged copy and the shallowest depth at which
        // it was filled, so shared or cyclic references yield one copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        tattoo.zentetia.model.realm.RealmSketchCollection unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (tattoo.zentetia.model.realm.RealmSketchCollection)cachedObject.object;
            }
            // The object was first copied deeper, with fewer remaining levels; it is refilled from
            // this shallower depth and its recorded depth lowered.
            unmanagedObject = (tattoo.zentetia.model.realm.RealmSketchCollection)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new tattoo.zentetia.model.realm.RealmSketchCollection();
            // Registered before the fields and links are copied, so a cycle returning here finds
            // the entry instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$id(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$id());
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$banner(RealmCollectionBannerRealmProxy.createDetachedCopy(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$banner(), currentDepth + 1, maxDepth, cache));
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$enName(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$enName());
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$externalUrl(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$externalUrl());
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$externalUrlTitle(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$externalUrlTitle());
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$likes(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$likes());
        ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$locked(((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$locked());
        // At the depth limit the list is set to null instead of an empty list, so a detached copy
        // shows the list was cut off.
        if (currentDepth == maxDepth) {
            ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$tattoos(null);
        } else {
            RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> managedtattoosList = ((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$tattoos();
            // A fresh unmanaged list is attached first and then filled, each entry copied one
            // level deeper through the RealmIntegerWrapper proxy.
            RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> unmanagedtattoosList = new RealmList<>();
            ((RealmSketchCollectionRealmProxyInterface) unmanagedObject).realmSet$tattoos(unmanagedtattoosList);
            int nextDepth = currentDepth + 1;
            int size = managedtattoosList.size();
            for (int i = 0; i < size; i++) {
                tattoo.zentetia.model.realm.RealmIntegerWrapper item = RealmIntegerWrapperRealmProxy.createDetachedCopy(managedtattoosList.get(i), nextDepth, maxDepth, cache);
                unmanagedtattoosList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the fields of the managed realmObject with those of newObject, except id, which
     * is the primary key both already share. Nested banner and list entries are passed with update
     * true, so rows with matching ids are overwritten too.
     */
    static tattoo.zentetia.model.realm.RealmSketchCollection update(Realm realm, tattoo.zentetia.model.realm.RealmSketchCollection realmObject, tattoo.zentetia.model.realm.RealmSketchCollection newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmCollectionBanner bannerObj = ((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$banner();
        // A banner already handled in this operation is reused from the cache; otherwise it is
        // copied or updated; a null banner clears the link.
        if (bannerObj != null) {
            RealmCollectionBanner cachebanner = (RealmCollectionBanner) cache.get(bannerObj);
            if (cachebanner != null) {
                ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$banner(cachebanner);
            } else {
                ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$banner(RealmCollectionBannerRealmProxy.copyOrUpdate(realm, bannerObj, true, cache));
            }
        } else {
            ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$banner(null);
        }
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$enName(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$enName());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$externalUrl(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$externalUrl());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$externalUrlTitle(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$externalUrlTitle());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$likes(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$likes());
        ((RealmSketchCollectionRealmProxyInterface) realmObject).realmSet$locked(((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$locked());
        RealmList<RealmIntegerWrapper> tattoosList = ((RealmSketchCollectionRealmProxyInterface) newObject).realmGet$tattoos();
        RealmList<RealmIntegerWrapper> tattoosRealmList = ((RealmSketchCollectionRealmProxyInterface) realmObject).realmGet$tattoos();
        // Clearing first makes the row's list match newObject's list exactly; a null source list
        // leaves it empty.
        tattoosRealmList.clear();
        if (tattoosList != null) {
            for (int i = 0; i < tattoosList.size(); i++) {
                // Cached entries reuse their earlier managed object, keeping one row per source
                // object.
                RealmIntegerWrapper cachetattoos = (RealmIntegerWrapper) cache.get(tattoosList.get(i));
                if (cachetattoos != null) {
                    tattoosRealmList.add(cachetattoos);
                } else {
                    tattoosRealmList.add(RealmIntegerWrapperRealmProxy.copyOrUpdate(realm, tattoosList.get(i), true, cache));
                }
            }
        }
        // The same managed object passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Produces a one-line dump such as RealmSketchCollection =
     * [{id:7},{banner:null},{enName:...},...]. The banner is shown only by type name and the list
     * only by its size, so linked objects are not printed.
     */
    @Override
     public String toString() {
        // An invalid proxy prints a fixed marker instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSketchCollection = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{banner:");
        // Prints the type name rather than the banner itself, so nested objects are never
        // expanded.
        stringBuilder.append(realmGet$banner() != null ? "RealmCollectionBanner" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enName:");
        stringBuilder.append(realmGet$enName() != null ? realmGet$enName() : "null");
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
        stringBuilder.append("{likes:");
        stringBuilder.append(realmGet$likes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locked:");
        stringBuilder.append(realmGet$locked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tattoos:");
        // Only the number of entries is printed, for example RealmList<RealmIntegerWrapper>[3].
        stringBuilder.append("RealmList<RealmIntegerWrapper>[").append(realmGet$tattoos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Exposes the Realm and row binding that the static helpers read to detect managed objects
        // and find their row index.
        return proxyState;
    }

    /**
     * Combines the file path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 accumulation; null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; for row 5 the
        // result is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same concrete class and point at the same row of
     * the same table in the same file, even if they are different instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A different class, including the plain unmanaged model class, is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmSketchCollectionRealmProxy aRealmSketchCollection = (RealmSketchCollectionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmSketchCollection.proxyState.getRealm$realm().getPath();
        // File paths are compared with null treated as equal only to null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmSketchCollection.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aRealmSketchCollection.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Internal table name used by initTable and validateTable, the model's class name with the
     * class_ prefix.
     */
    public static String getTableName() {
        return "class_RealmSketchCollection";
    }

}
