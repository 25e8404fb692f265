/*
 * Holds two sketches, a flag and an id. Equality and hash depend only on the two sketches, so
 * blocket and id are ignored.
 */
package tattoo.zentetia.model

class SectionModel(val sketch: Sketch, val sketch1: Sketch, val blocket: Boolean, val id: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is SectionModel)
            return false

        other as SectionModel?

        return if (sketch != other.sketch) {
            false
        } else sketch1 == other.sketch1

    }

    override fun hashCode(): Int {
        var result = sketch.hashCode() * 31 + sketch1.hashCode()
        return result
    }
}
