package veldaren.wintab;

/**
 * The component that shows a window tab in its host's tab strip.
 */
public interface TabComponent {
}
