/*
 * Holds one section of a mosaic grid: a blocked flag, an id, and an even-sized list of sketches
 * taken from the caller's list.
 */
package tattoo.zentetia.model;

import java.util.ArrayList;
import java.util.List;

public class SectionModelMosaic{
    public SectionModelMosaic(boolean blocked , List<Sketch> list, int id) {
        this.blocked = blocked;
        // Drops the last item of an odd-sized list: with 5 sketches the bound is 4, so the first 4
        // are copied; an empty list copies nothing.
        int bound = list.size() - (list.size() % 2);
        this.id = id;
        for (int i = 0; i < bound && i < list.size(); i++) {
            sketchList.add(list.get(i));
        }
    }

    /**
     * Field initializers run before the constructor body, so this list exists when the loop fills
     * it, and the blocked default below is overwritten by the argument.
     */
    private List<Sketch> sketchList = new ArrayList<>();

    public List<Sketch> getSketchList() {
        return sketchList;
    }

    private boolean blocked = false;
    private int id = 0;

    public boolean isBlocked() {
        return blocked;
    }

    public int getNumberOfBlocks() {
        return sketchList.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionModelMosaic)) return false;

        SectionModelMosaic that = (SectionModelMosaic) o;

        if (blocked != that.blocked) return false;
        if (id != that.id) return false;
        return !(sketchList != null ? !sketchList.equals(that.sketchList) : that.sketchList != null);

    }

    @Override
    public int hashCode() {
        int result = sketchList != null ? sketchList.hashCode() : 0;
        result = 31 * result + (blocked ? 1 : 0);
        result = 31 * result + id;
        return result;
    }
}
