/*
 * A serializable sketch record of one of two kinds, marked by sketchType. A remote sketch carries
 * a URL, external link title and URL, a type string and a lock flag. A user's own sketch carries
 * only a URL and is always unlocked. sketchType has no setter, so only the two protected
 * constructors set it.
 */
package zentetia.camera.model;

import java.io.Serializable;

public class CameraModuleSketch implements Serializable{

    private String fullUrl;
    private String external_url_title;
    private String external_url;
    private String type;
    private boolean locked;

    /**
     * Fixed at construction; null when the public no-arg constructor is used.
     */
    private SketchType sketchType;

    public SketchType getSketchType() {
        return sketchType;
    }

    /**
     * Leaves every field at its default, so sketchType is null and locked is false until set.
     */
    public CameraModuleSketch(){}

    /**
     * Sets sketchType to REMOTE_SKETCH; the lock flag is taken as given.
     */
    protected CameraModuleSketch(String fullUrl, String external_url_title, String external_url, String type, boolean locked) {
        this.fullUrl = fullUrl;
        this.external_url_title = external_url_title;
        this.external_url = external_url;
        this.type = type;
        this.locked = locked;
        sketchType = SketchType.REMOTE_SKETCH;
    }

    /**
     * Sets sketchType to MY_SKETCH and forces locked to false; the external link fields and type
     * stay null.
     */
    protected CameraModuleSketch(String fullUrl) {
        this.fullUrl = fullUrl;
        this.locked = false;
        sketchType = SketchType.MY_SKETCH;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getExternal_url_title() {
        return external_url_title;
    }

    public void setExternal_url_title(String external_url_title) {
        this.external_url_title = external_url_title;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Tells the two constructor paths apart, since the fields alone do not reliably show which
     * kind a sketch is.
     */
    public enum SketchType{
        REMOTE_SKETCH,
        MY_SKETCH
    }
}
