package tattoo.zentetia.model;

/**
 * The heading of one collection in the gallery list.
 */
public class SketchGroup {

    private final SketchCollection sketchCollection;

    public SketchGroup(SketchCollection sketchCollection) {
        this.sketchCollection = sketchCollection;
    }

    public SketchCollection getSketchCollection() {
        return sketchCollection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SketchGroup that = (SketchGroup) o;
        return sketchCollection != null ? sketchCollection.equals(that.sketchCollection) : that.sketchCollection == null;
    }

    @Override
    public int hashCode() {
        return sketchCollection != null ? sketchCollection.hashCode() : 0;
    }
}
