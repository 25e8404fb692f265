/*
 * Empty class with no members, state or behavior.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

public class EditTabWidget {
}
