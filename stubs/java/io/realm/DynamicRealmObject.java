// Stand-in for Realm Java 1.x (io.realm.DynamicRealmObject): an untyped row seen by a migration; a field-name-to-value map.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
