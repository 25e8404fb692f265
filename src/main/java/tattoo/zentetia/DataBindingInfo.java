/*
 * Declares an empty public class with no fields or methods.
 */
package tattoo.zentetia;

public class DataBindingInfo {
}
