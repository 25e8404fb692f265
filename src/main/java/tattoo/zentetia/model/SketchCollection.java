/*
 * Holds one sketch collection as an in-memory object: its banner, display name, outbound link and
 * link title, like count, lock flag, numeric id and its list of sketches. It is observable through
 * Android data binding, but only the lock flag is a bindable property, so bound views refresh when
 * setLocked runs and not when any other setter does. Equality and hashing cover every field, and
 * the object can be passed between components as Serializable.
 */
package tattoo.zentetia.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class SketchCollection extends BaseObservable implements Serializable{

    private CollectionBanner banner;
    private int likes =0;
    private String en_name;
    private String external_url;
    private String external_url_title;
    private List<Sketch> tattoos;
    private boolean locked = false;
    /**
     * Starts at -1 rather than 0, so an instance whose id was never set does not look like
     * collection 0. The default still takes part in equals and hashCode.
     */
    private int id=-1;

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public CollectionBanner getBanner() {
        return banner;
    }

    public void setBanner(CollectionBanner banner) {
        this.banner = banner;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public boolean isLocked() {
        return locked;
    }

    /**
     * This is the only setter that notifies observers; the other setters change their field
     * without any notification.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // generated data binding id of the "locked" property
        notifyPropertyChanged(9);
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public List<Sketch> getTattoos() {
        return tattoos;
    }

    public void setTattoos(List<Sketch> tattoos) {
        this.tattoos = tattoos;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public String getExternal_url_title() {
        return external_url_title;
    }

    public void setExternal_url_title(String external_url_title) {
        this.external_url_title = external_url_title;
    }

    /**
     * Compares all eight fields. Each reference field matches when both sides are null or equal by
     * their own equals, and under List.equals the tattoos lists match only with the same elements
     * in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SketchCollection)) return false;

        SketchCollection that = (SketchCollection) o;

        if (likes != that.likes) return false;
        if (locked != that.locked) return false;
        if (id != that.id) return false;
        if (banner != null ? !banner.equals(that.banner) : that.banner != null) return false;
        if (en_name != null ? !en_name.equals(that.en_name) : that.en_name != null) return false;
        if (external_url != null ? !external_url.equals(that.external_url) : that.external_url != null)
            return false;
        if (external_url_title != null ? !external_url_title.equals(that.external_url_title) : that.external_url_title != null)
            return false;
        return tattoos != null ? tattoos.equals(that.tattoos) : that.tattoos == null;

    }

    /**
     * Folds the same fields as equals with the multiply-by-31 scheme, so equal objects hash alike.
     * For example, an instance with only default values stays 0 through the four reference fields,
     * likes and locked. It then becomes 31*0 + (-1) = -1 at id, and 31*(-1) + 0 = -31 at the null
     * tattoos list. Because likes and locked are included, changing them alters the hash of an
     * instance already held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = banner != null ? banner.hashCode() : 0;
        result = 31 * result + (en_name != null ? en_name.hashCode() : 0);
        result = 31 * result + (external_url != null ? external_url.hashCode() : 0);
        result = 31 * result + (external_url_title != null ? external_url_title.hashCode() : 0);
        result = 31 * result + likes;
        result = 31 * result + (locked ? 1 : 0);
        result = 31 * result + id;
        result = 31 * result + (tattoos != null ? tattoos.hashCode() : 0);
        return result;
    }

}
