/*
 * Serializable record for a sketch that is either REMOTE_SKETCH, with a title, an external link, a
 * type string and a locked flag, or MY_SKETCH, which holds only a URL and starts unlocked. The two
 * protected constructors fix the kind, which has no setter, while the other fields stay mutable
 * through their setters.
 */
package tattoo.zentetia.camera.model;

import java.io.Serializable;

public class CameraModuleSketch implements Serializable {
    /**
     * Null when the public no-argument constructor is used, since only the protected constructors
     * assign it.
     */
    private SketchType sketchType;

    public SketchType getSketchType() {
        return sketchType;
    }

    public enum SketchType{
        REMOTE_SKETCH,
        MY_SKETCH;
    }

    private String fullUrl;
    private String external_url_title;
    private String external_url;
    private String type;
    private boolean locked;

    /**
     * Leaves every field at its default: null strings, a null kind and unlocked.
     */
    public CameraModuleSketch(){}

    protected CameraModuleSketch(String fullUrl, String external_url_title, String external_url, String type, boolean locked) {
        this.fullUrl = fullUrl;
        this.external_url_title = external_url_title;
        this.external_url = external_url;
        this.type = type;
        this.locked = locked;
        sketchType = SketchType.REMOTE_SKETCH;
    }

    protected CameraModuleSketch(String fullUrl) {
        this.fullUrl = fullUrl;
        locked = false;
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
}
