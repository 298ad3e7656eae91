package veldaren.wintab;

/**
 * The component a tabable shows in its tab.
 */
public interface TabableComponent {
}
