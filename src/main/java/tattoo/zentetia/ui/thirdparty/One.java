/*
 * An empty class with no fields, methods or behavior.
 */
package tattoo.zentetia.ui.thirdparty;

public class One {
}
