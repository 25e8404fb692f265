/*
 * Static factories that name each kind of sketch and reach the protected constructors from the
 * same package.
 */
package tattoo.zentetia.camera.model;

public class CameraModuleSketchBuilder {
    public static CameraModuleSketch createRemoteSketch(String url, String title, String externalUrl, String type, boolean locked) {
        return new CameraModuleSketch(url, title, externalUrl, type, locked);
    }
    public static CameraModuleSketch createMySketch(String fullUrl) {
        return new CameraModuleSketch(fullUrl);
    }
}
