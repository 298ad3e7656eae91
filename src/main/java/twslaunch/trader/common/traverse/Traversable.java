package twslaunch.trader.common.traverse;

/**
 * Marks a window whose content the keyboard traverses in the order of its layout.
 */
public interface Traversable {
}
