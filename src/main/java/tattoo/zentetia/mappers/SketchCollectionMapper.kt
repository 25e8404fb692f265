/*
 * Converts sketch collections between the plain model and the Realm model. Going to Realm,
 * CollectionBannerMapper handles the banner and the tattoo list shrinks to ids. Coming back, the
 * caller passes the matching RealmSketch list, which SketchMapper turns into sketches tied to this
 * collection.
 */
package tattoo.zentetia.mappers

import io.realm.RealmList
import tattoo.zentetia.model.SketchCollection
import tattoo.zentetia.model.realm.RealmIntegerWrapper
import tattoo.zentetia.model.realm.RealmSketch
import tattoo.zentetia.model.realm.RealmSketchCollection

object SketchCollectionMapper {

    @JvmStatic
    fun toRealmSketchCollection(sketchCollection: SketchCollection): RealmSketchCollection? {
        val realmSketchCollection = RealmSketchCollection()
        // A null banner maps to a null Realm banner, not to a blank one.
        realmSketchCollection.banner = CollectionBannerMapper.toRealmCollectionBanner(sketchCollection.banner)
        realmSketchCollection.enName = sketchCollection.en_name
        realmSketchCollection.externalUrl = sketchCollection.external_url
        realmSketchCollection.externalUrlTitle = sketchCollection.external_url_title
        realmSketchCollection.likes = sketchCollection.likes
        realmSketchCollection.setLocked(sketchCollection.isLocked)
        realmSketchCollection.id = sketchCollection.id
        val tattoos = sketchCollection.tattoos
        // When tattoos is null, no Realm list is assigned. An empty list gives an empty Realm
        // list.
        if (tattoos != null) {
            // Only the sketch ids are stored with the collection
            val list = RealmList<RealmIntegerWrapper>()
            // Example: tattoos with ids 4 and 9 become two wrappers holding 4 and 9, in the same
            // order.
            list.addAll(tattoos.map { RealmIntegerWrapper(it.id) })
            realmSketchCollection.tattoos = list
        }
        return realmSketchCollection
    }

    @JvmStatic
    fun toSketchCollection(realmSketchCollection: RealmSketchCollection, sketches: List<RealmSketch>): SketchCollection? {
        val sketchCollection = SketchCollection()
        sketchCollection.banner = CollectionBannerMapper.toCollectionBanner(realmSketchCollection.banner)
        sketchCollection.en_name = realmSketchCollection.enName
        sketchCollection.external_url = realmSketchCollection.externalUrl
        sketchCollection.external_url_title = realmSketchCollection.externalUrlTitle
        sketchCollection.likes = realmSketchCollection.likes
        sketchCollection.isLocked = realmSketchCollection.isLocked
        sketchCollection.id = realmSketchCollection.id
        // The stored ids are not read here. The content and order of tattoos follow the sketches
        // argument, and each sketch takes its collection id from this Realm collection.
        sketchCollection.tattoos = sketches.map { SketchMapper.toSketch(it, realmSketchCollection) }
        return sketchCollection
    }
}
