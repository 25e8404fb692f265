// Stand-in for Realm Java 1.x (io.realm.RealmConfiguration): names the Realm file (the key of its store), schema version and migration.
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Two configurations are equal when they name the same file with the same schema version and
 * equal migrations; opening one file with a configuration that differs from the first one fails.
 */
public class RealmConfiguration {

    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.path = builder.path;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RealmConfiguration)) return false;
        RealmConfiguration that = (RealmConfiguration) o;
        return schemaVersion == that.schemaVersion
                && path.equals(that.path)
                && (migration == null ? that.migration == null : migration.equals(that.migration));
    }

    @Override
    public int hashCode() {
        int result = path.hashCode();
        result = 31 * result + (int) (schemaVersion ^ (schemaVersion >>> 32));
        result = 31 * result + (migration != null ? migration.hashCode() : 0);
        return result;
    }

    public static class Builder {
        private final String path;
        private long schemaVersion = 0;
        private RealmMigration migration;

        /**
         * The file is "default.realm" in the context's files directory. A null context (plain JVM
         * tests) gives the bare file name.
         */
        public Builder(Context context) {
            this.path = context == null
                    ? DEFAULT_REALM_NAME
                    : new File(context.getFilesDir(), DEFAULT_REALM_NAME).getAbsolutePath();
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
