/*
 * Empty store class with no fields or methods yet.
 */
package tattoo.zentetia.store;

public class FontStore {

}
