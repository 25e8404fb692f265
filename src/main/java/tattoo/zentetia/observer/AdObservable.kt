/*
 * Defines type codes and a payload for ad notifications built on BaseObservable. The payload has
 * one constructor for each event shape: a collection id with a callback, a collection id with a
 * sketch list and one sketch, a single sketch, or a whole collection.
 */
package tattoo.zentetia.observer

import tattoo.zentetia.Global
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.model.SketchCollection

class AdObservable(app: Global) : BaseObservable(app) {

    class ObservableType(type: Int, o: ObservableObject) : tattoo.zentetia.observer.BaseObservable.ObservableType(type, o) {
        companion object {
            val SHOW_ADD = 0
            var ADD_REWARDER = 1
                private set
            var UPDATE_AD_TYPE = 2
                private set
        }
    }

    class ObservableObject {
        var sketch: Sketch? = null
        var sketchesList: List<Sketch>? = null
        var sketchCollection: SketchCollection? = null
        var runnable: Runnable? = null
        /**
         * Stays -1 when the payload is built from a sketch, from a collection or with no
         * arguments.
         */
        var collectionId = -1

        constructor()

        constructor(collectionId: Int, runnable: Runnable?) {
            this.collectionId = collectionId
            this.runnable = runnable
        }

        constructor(collectionId: Int, sketchesList: List<Sketch>, sketch: Sketch?) {
            this.collectionId = collectionId
            this.sketch = sketch
            this.sketchesList = sketchesList
        }

        constructor(sketch: Sketch?) {
            this.sketch = sketch
            // Taken from the sketch, so it is null when the sketch or its collection is null.
            sketchCollection = sketch?.sketchCollection
        }

        constructor(sketchCollection: SketchCollection) {
            this.sketchCollection = sketchCollection
        }
    }
}
