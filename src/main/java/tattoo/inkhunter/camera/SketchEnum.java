/*
 * Holds three public string constants that serve as sketch type identifiers for other code to
 * share.
 */
package tattoo.inkhunter.camera;

public class SketchEnum {
    public final static String FULL_SKETCH_TYPE = "full_sketch";
    public final static String MY_SKETCH_FROM_IMAGE = "MY_S_I";
    public final static String MY_SKETCH_FROM_TEXT = "MY_S_F_T";

}
