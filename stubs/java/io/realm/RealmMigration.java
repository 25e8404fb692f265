// Stand-in for Realm Java 1.x (io.realm.RealmMigration): the schema-upgrade callback of a configuration.
package io.realm;

/**
 * The in-memory store starts empty at the configured schema version each process, so it never has
 * an older file to upgrade and does not call migrate itself.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
