/*
 * Empty model class with no fields or methods yet.
 */
package tattoo.zentetia.adds;

public class AdsItemModel {

}
