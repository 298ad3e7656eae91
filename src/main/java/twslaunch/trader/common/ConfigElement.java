package twslaunch.trader.common;

/**
 * Marks a part of a window's configuration that is kept with it.
 */
public interface ConfigElement {
}
