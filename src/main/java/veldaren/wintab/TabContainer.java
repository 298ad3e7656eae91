package veldaren.wintab;

/**
 * The container that holds a tab's content (a ticket panel, for one).
 */
public interface TabContainer {
}
