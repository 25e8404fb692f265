/*
 * Copies sketch fields between the plain model and the Realm model, one at a time or as a list. On
 * the Realm side, the owning collection's id and title are stored flat on each sketch. The reverse
 * mapping takes the collection id from the Realm collection passed in.
 */
package tattoo.zentetia.mappers

import tattoo.zentetia.model.Sketch
import tattoo.zentetia.model.realm.RealmSketch
import tattoo.zentetia.model.realm.RealmSketchCollection

object SketchMapper {

    @JvmStatic
    fun toRealmSketch(sketch: Sketch) = RealmSketch().apply {
        id = sketch.id
        likes = sketch.likes
        smallUrl = sketch.small_url
        fullUrl = sketch.full_url
        type = sketch.type
        externalUrl = sketch.external_url
        externalUrlTitle = sketch.external_url_title
        similarCount = sketch.similar_count
        // Requires sketch.sketchCollection to be set; when it is null, the !! throws a
        // NullPointerException.
        collectionId = sketch.sketchCollection!!.id
        collectionTitle = sketch.sketchCollection!!.en_name
    }

    @JvmStatic
    fun toRealmSketches(sketches: List<Sketch>) = sketches.map { toRealmSketch(it) }

    @JvmStatic
    fun toSketch(realmSketch: RealmSketch, realmSketchCollection: RealmSketchCollection) = Sketch().apply {
        id = realmSketch.id
        likes = realmSketch.likes
        small_url = realmSketch.smallUrl
        full_url = realmSketch.fullUrl
        type = realmSketch.type
        external_url = realmSketch.externalUrl
        external_url_title = realmSketch.externalUrlTitle
        similar_count = realmSketch.similarCount
        sketchCollectionId = realmSketchCollection.id
        collectionTitle = realmSketch.collectionTitle
    }
}
