/*
 * Empty base model class with no fields or methods.
 */
package tattoo.zentetia.model;

public class SketchBase {
}
