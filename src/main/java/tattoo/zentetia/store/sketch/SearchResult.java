/*
 * Merges two search sources into one RemoteSearch.ResultImageSearch. Sketches come first, each
 * wrapped as an image of type ZENTETIA_DATABASE, followed by the images from the other result
 * tagged BING. SketchStore.searchSketchAndNotify builds this inside Observable.zip. The
 * constructor does all the work, including unlocking the collections of the found sketches through
 * SketchCollectionBlockedDao.
 */
package tattoo.zentetia.store.sketch;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.dao.SketchCollectionBlockedDao;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;

class SearchResult {
    public RemoteSearch.ResultImageSearch resultImageSearch;
    final SketchStore store;
    final Context context;

    public SearchResult(SketchStore store, RemoteSearch.ResultImageSearch resultImageSearch1, List list, Context context) {
        this.store = store;
        this.context = context;

        resultImageSearch = new RemoteSearch.ResultImageSearch();
        List<RemoteSearch.ResultImageSearch.Image> images = new ArrayList<>();

        HashSet<SketchCollection> sketchCollections = new HashSet<>();

        // The raw list is cast to List<Sketch>. The HashSet keeps one entry per equal collection,
        // and sketches with no collection are skipped.
        for (Sketch sketch : ((List<Sketch>) list)) {
            if (sketch.getSketchCollection() != null) {
                sketchCollections.add(sketch.getSketchCollection());
            }
        }

        // Points every sketch at the one set member equal to its collection, so sketches with
        // equal collections share the same object that is passed to unlockCollection.
        for (SketchCollection collection : sketchCollections) {
            for (Sketch sketch : ((List<Sketch>) list)) {
                if (collection.equals(sketch.getSketchCollection())) {
                    sketch.setSketchCollection(collection);
                }
            }
        }

        new SketchCollectionBlockedDao(context).unlockCollection(sketchCollections);

        for (Sketch sketch : ((List<Sketch>) list)) {
            try {
                // The image URL and thumbnail URL are both the sketch's full URL, with a fixed
                // 640x640 size. A sketch that fails to wrap is printed and left out.
                RemoteSearch.ResultImageSearch.Image image = new RemoteSearch.ResultImageSearch.Image(sketch.getFull_url(), sketch.getFull_url(), 640, 640,
                        new RemoteSearch.ResultImageSearch.Image.Thumbnail(640, 640), RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.ZENTETIA_DATABASE);
                image.setType(RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.ZENTETIA_DATABASE);
                image.setSketch(sketch);
                images.add(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (RemoteSearch.ResultImageSearch.Image img : resultImageSearch1.getValue()) {
            img.setType(RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.BING);
            images.add(img);
        }
        resultImageSearch.setValue(images);
    }


}
