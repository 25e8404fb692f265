/*
 * Opens every DAO's Realm with one shared configuration and holds the schema migration that
 * upgrades older stores to VERSION. Subclasses call getRealm for each operation and must close
 * what it returns. Realm runs Migration.migrate when a store's schema version is below VERSION.
 * Each versioned step bumps oldVersion, so a store at version 0 passes through every step in one
 * call.
 */
package tattoo.zentetia.dao;

import android.content.Context;
import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.List;
import java.util.Random;

public abstract class DaoBase<T extends RealmObject> {
    private Context ctx;
    /**
     * Schema version written into each configuration; Realm passes the stored version as
     * oldVersion and this value as newVersion to migrate, so every schema change in migrate needs
     * a matching increase here.
     */
    public static final int VERSION = 3;
    public static final String TAG = DaoBase.class.getSimpleName();

    public Context getCtx() {
        return ctx;
    }

    public DaoBase(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Builds a new configuration on each call, but always with the same version and the one shared
     * Migration, so every open uses identical settings; the caller owns the returned Realm and
     * must close it.
     */
    protected  Realm getRealm(){
        RealmConfiguration myConfig = new RealmConfiguration.Builder(ctx)
                .schemaVersion(VERSION)
                .migration(Migration.getMigrationInstance())
                .build();
        return Realm.getInstance(myConfig);
    }

    public  abstract void add(T val);
    public  abstract List<T>  getAll();

    public static  class Migration implements RealmMigration {

        private static Migration migrationInstance;

        private Migration(){

        }

        /**
         * Creates the shared instance on first use; getRealm passes this same object to every
         * configuration it builds.
         */
        public static Migration getMigrationInstance() {
            if (migrationInstance == null)
                migrationInstance = new Migration();
            return migrationInstance;
        }

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            Log.d("MIGRATION_SKETCH","old version="+oldVersion+",new version="+newVersion);
            RealmSchema schema = realm.getSchema();

            // Skips only the versioned steps when the versions match; the two missing-class checks
            // after this block still run on every call.
            if(oldVersion <  newVersion) {

                // Version 0 to 1 adds type and timestamp to MySketch rows, then bumps oldVersion
                // so the next block runs in the same pass.
                if (oldVersion == 0) {
                    schema.get("MySketch")
                            .addField("type", int.class)
                            .addField("timestamp", long.class);
                    oldVersion++;
                }

                // Version 1 to 2 creates UnblockedCollection; the contains check also creates it
                // for a later store that lacks it, but oldVersion is only bumped from 1, so a
                // version-2 store still reaches the next block.
                if(oldVersion == 1 || !schema.contains("UnblockedCollection")){
                    schema.create("UnblockedCollection")
                            .addField("collection_id", int.class)
                            .addField("timestamp", long.class);

                    Log.i("DAO BASE", "Create scheme");

                    if (oldVersion == 1)
                        oldVersion++;
                }

                // Version 2 to 3 creates RealmCollectionBanner and RealmIntegerWrapper before
                // RealmSketchCollection and RealmSketch before the MySketch change, because the
                // link fields need their target classes to exist already.
                if (oldVersion == 2) {
                    Log.i(TAG,"MySketch migration");
                    //RealmSketch
                    RealmObjectSchema sketchSchema = schema.create("RealmSketch")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("likes", int.class)
                            .addField("smallUrl", String.class)
                            .addField("fullUrl", String.class)
                            .addField("type", String.class)
                            .addField("externalUrl", String.class)
                            .addField("externalUrlTitle", String.class)
                            .addField("similarCount", int.class)
                            .addField("collectionId", int.class)
                            .addField("collectionTitle", String.class);

                    //RealmIntegerWrapper
                    schema.create("RealmIntegerWrapper")
                            .addField("val", int.class);

                    //RealmCollectionBanner
                    schema.create("RealmCollectionBanner")
                            .addField("headerText", String.class)
                            .addField("src", String.class)
                            .addField("externalUrl", String.class)
                            .addField("externalUrlTitle", String.class);

                    //RealmSketchCollection
                    schema.create("RealmSketchCollection")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addRealmObjectField("banner", schema.get("RealmCollectionBanner"))
                            .addField("enName", String.class)
                            .addField("externalUrl", String.class)
                            .addField("externalUrlTitle", String.class)
                            .addField("likes", int.class)
                            .addField("locked", boolean.class)
                            .addRealmListField("tattoos", schema.get("RealmIntegerWrapper"));

                    //MySketch
                    schema.get("MySketch")
                            .renameField("uriimage", "uriImage")
                            .addRealmObjectField("sketch", sketchSchema)
                            .addField("id", int.class)
                            .transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    // Every existing row gets the new int id field as 0, so each
                                    // row is given a random value here before addPrimaryKey turns
                                    // id into the primary key.
                                    Random random = new Random();
                                    obj.set("id", random.nextInt());
                                }
                            })
                            .addPrimaryKey("id");


                }
            }


            // Runs for every migration call, so a store missing UnblockedCollection gets it even
            // when no versioned step applies; once the block above has created it, this check is
            // skipped.
            if(!schema.contains("UnblockedCollection")){
                schema.create("UnblockedCollection")
                        .addField("collection_id", int.class)
                        .addField("timestamp", long.class);

                Log.i("DAO BASE", "Create scheme");

            }

            // LikedSketch has no versioned step, so it is created here whenever the schema lacks
            // it, whatever the version.
            if(!schema.contains("LikedSketch")){
                schema.create("LikedSketch")
                        .addField("sketchId", long.class);

                Log.i("DAO BASE", "Create scheme LikedSketch");
            }
        }

        /**
         * Treats every RealmMigration as equal to this one, and hashCode returns a constant so
         * that equal objects always share a hash.
         */
        @Override
        public boolean equals(Object o) {
            return (o instanceof RealmMigration);
        }

        @Override
        public int hashCode() {
            return 37;
        }
    }
}
