/*
 * Compares a technique name to one fixed string; null throws.
 */
package zentetia.inkhunterreleasecamera.camera.staff;

public class MarkerParamsPipeline {
    public static void proceedTattoo(String technic) {
        if (technic.equals("MY_S_F_T")) {
        }
    }
}
