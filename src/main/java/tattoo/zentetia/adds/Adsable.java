package tattoo.zentetia.adds;

/**
 * Implemented by lists that may place ad rows between their items.
 */
public interface Adsable {
    boolean isEnableAdd();
}
