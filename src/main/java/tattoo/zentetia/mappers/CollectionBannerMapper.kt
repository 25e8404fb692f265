/*
 * Converts a collection banner between its plain model and its Realm model by copying header text,
 * image source and external link fields one by one. A null input yields null in both directions.
 */
package tattoo.zentetia.mappers

import tattoo.zentetia.model.CollectionBanner
import tattoo.zentetia.model.realm.RealmCollectionBanner

object CollectionBannerMapper {

    fun toRealmCollectionBanner(collectionBanner: CollectionBanner?): RealmCollectionBanner? {
        val realmSketchBanner = RealmCollectionBanner()
        if (collectionBanner != null) {
            // The plain model uses snake_case and the Realm model camelCase. A field added to one
            // must be copied in both methods here.
            realmSketchBanner.headerText = collectionBanner.header_text
            realmSketchBanner.src = collectionBanner.src
            realmSketchBanner.externalUrl = collectionBanner.external_url
            realmSketchBanner.externalUrlTitle = collectionBanner.external_url_title
            return realmSketchBanner
        }
        return null
    }

    fun toCollectionBanner(realmCollectionBanner: RealmCollectionBanner?): CollectionBanner? {
        val collectionBanner = CollectionBanner()
        if (realmCollectionBanner != null) {
            collectionBanner.header_text = realmCollectionBanner.headerText
            collectionBanner.src = realmCollectionBanner.src
            collectionBanner.external_url = realmCollectionBanner.externalUrl
            collectionBanner.external_url_title = realmCollectionBanner.externalUrlTitle
            return collectionBanner
        }
        return null
    }
}
