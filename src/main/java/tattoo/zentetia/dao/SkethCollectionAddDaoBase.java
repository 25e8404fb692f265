/*
 * Empty abstract base with no members or behavior.
 */
package tattoo.zentetia.dao;

public abstract class SkethCollectionAddDaoBase {
}
