/*
 * Serializable model of one sketch: image URLs, a type string, an external link with its title,
 * counters, and an optional owning SketchCollection. It can be built from fields or from a JSON
 * object, flattened to a string array, and reports itself locked when its collection is locked.
 * getSmall_url falls back to the full URL, while equality compares only the raw URL, type and link
 * fields.
 */
package tattoo.zentetia.model;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class Sketch implements Serializable {
    private int likes;
    private int id;
    private String small_url;
    private String full_url;
    private String type;
    private String external_url;
    private String external_url_title;
    private int similar_count;
    private int sketchCollectionId;
    private String collectionTitle;
    /**
     * Null unless set; isLocked and toArrayOfString treat a missing collection as unlocked.
     */
    @Nullable private SketchCollection sketchCollection;

    public final static String LOCAL_SKETCH_TYPE="LOCALSJD_THHD";
    public final static String FULL_SKETCH_TYPE="full_sketch";
    public final static String MY_SKETCH_TEXT_TYPE="MY_S_F_T";
    public final static String MY_SKETCH_TYPE="MY_S_I";

    /**
     * Points both the small and full URL at the same remote source, so getSmall_url and
     * getFull_url return the same value.
     */
    public void setRemoteSrc(String src) {
        setFull_url(src);setSmall_url(src);
    }

    public Sketch(String small_url, String full_url, String type, String external_url, String external_url_title) {
        this.small_url = small_url;
        this.full_url = full_url;
        this.type = type;
        this.external_url = external_url;
        this.external_url_title = external_url_title;
    }

    public Sketch(String small_url) {
        this.small_url = small_url;
    }

    public Sketch() {

    }

    /**
     * Reads five string keys; JSONObject.getString throws JSONException when a key is missing, so
     * a partial object fails the whole constructor. Id, likes, counts and collection fields are
     * not read and keep their defaults.
     */
    public Sketch(JSONObject jsonObject) throws JSONException {
        this.small_url = jsonObject.getString("small_url");
        this.type = jsonObject.getString("type");
        this.full_url = jsonObject.getString("full_url");
        this.external_url = jsonObject.getString("external_url");
        this.external_url_title = jsonObject.getString("external_url_title");
    }

    /**
     * Returns five strings in a fixed order: full URL, external URL, its title, type, and then the
     * lock state as "true" or "false".
     */
    public String[] toArrayOfString() {
        return new String[]{
                getFull_url(),
                getExternal_url(),
                getExternal_url_title(),
                getType(),
                (sketchCollection != null && sketchCollection.isLocked()) + "" };
    }

    public boolean isLocked() {
        return sketchCollection != null && sketchCollection.isLocked();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSimilar_count() {
        return similar_count;
    }

    public void setSimilar_count(int similar_count) {
        this.similar_count = similar_count;
    }

    @Nullable
    public SketchCollection getSketchCollection() {
        return sketchCollection;
    }

    /**
     * Returns this so the call can be chained.
     */
    public Sketch setSketchCollection(SketchCollection sketchCollection) {
        this.sketchCollection = sketchCollection;
        return this;
    }

    public int getSketchCollectionId() {
        return sketchCollectionId;
    }

    public void setSketchCollectionId(int sketchCollectionId) {
        this.sketchCollectionId = sketchCollectionId;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public String getSmall_url() {

        // A sketch created with no small URL, such as through the no-argument constructor, shows
        // its full URL here instead; the result is null only when both are null.
        if (this.small_url == null) return getFull_url();

        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    public String getFull_url() {
        return full_url;
    }

    public void setFull_url(String full_url) {
        this.full_url = full_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getExternal_url_title() {
        return external_url_title;
    }

    public void setExternal_url_title(String external_url_title) {
        this.external_url_title = external_url_title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sketch)) return false;

        Sketch sketch = (Sketch) o;

        // Compares the raw small_url field, not getSmall_url, so a sketch whose small URL is null
        // does not equal one whose small URL holds that same full URL. Id, likes, similar count
        // and collection data take no part.
        if (small_url != null ? !small_url.equals(sketch.small_url) : sketch.small_url != null)
            return false;
        if (full_url != null ? !full_url.equals(sketch.full_url) : sketch.full_url != null)
            return false;
        if (type != null ? !type.equals(sketch.type) : sketch.type != null) return false;
        if (external_url != null ? !external_url.equals(sketch.external_url) : sketch.external_url != null)
            return false;
        return external_url_title != null ? external_url_title.equals(sketch.external_url_title) : sketch.external_url_title == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields in the same order as equals, so equal sketches share a hash.
        int result = small_url != null ? small_url.hashCode() : 0;
        result = 31 * result + (full_url != null ? full_url.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (external_url != null ? external_url.hashCode() : 0);
        result = 31 * result + (external_url_title != null ? external_url_title.hashCode() : 0);
        return result;
    }
}
