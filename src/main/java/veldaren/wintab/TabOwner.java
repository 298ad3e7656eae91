package veldaren.wintab;

/**
 * What owns a ticket's header within a tab.
 */
public interface TabOwner {
}
