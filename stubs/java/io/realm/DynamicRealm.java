// Stand-in for Realm Java 1.x (io.realm.DynamicRealm): the untyped Realm handed to a migration; here only a schema.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
