// Stand-in for Realm Java 1.x (io.realm.RealmObjectSchema): one class of a migration schema; records field names, types and the primary key.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields map to a Class for plain values, or to "Object:X" / "List:X" for links to class X.
 * No objects are kept under a schema.
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        putNewField(fieldName, fieldType);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        putNewField(fieldName, "Object:" + objectSchema.className);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        putNewField(fieldName, "List:" + objectSchema.className);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkHasField(currentFieldName);
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + newFieldName);
        }
        Map<String, Object> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        return this;
    }

    /**
     * Realm calls function once for every object of this class. The schema holds no objects, so
     * there is nothing to call it for.
     */
    public RealmObjectSchema transform(Function function) {
        if (function == null) {
            throw new IllegalArgumentException("A non-null function must be provided");
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkHasField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    private void putNewField(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        }
        fields.put(fieldName, type);
    }

    private void checkHasField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object " + className + ": " + fieldName);
        }
    }
}
