package veldaren.wintab;

/**
 * What follows the life of a window tab's content, from its host opening it to closing it.
 */
public interface WinTabLifecycle {
}
