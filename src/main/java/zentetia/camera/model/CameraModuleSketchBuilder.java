/*
 * Public static factories over CameraModuleSketch's protected constructors, one for each sketch
 * kind.
 */
package zentetia.camera.model;

public class CameraModuleSketchBuilder {


    /**
     *  Build a Remote Sketch
     */
    public static CameraModuleSketch createRemoteSketch(String fullUrl,String external_url_title, String external_url, String type, boolean locked){
        return new CameraModuleSketch(fullUrl,external_url_title,external_url,type,locked);
    }


    /**
     * Build a sketch
     */
    public static CameraModuleSketch createMySketch(String fullUrl) {
        // The result has sketchType MY_SKETCH and is unlocked.
        return new CameraModuleSketch(fullUrl);
    }
}
