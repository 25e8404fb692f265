// Stand-in for Realm Java 1.x (io.realm.FieldAttribute): attributes of a field added in a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
