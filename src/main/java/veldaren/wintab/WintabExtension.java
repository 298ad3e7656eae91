package veldaren.wintab;

/**
 * What a wintab adds to the window that shows it, where it adds anything.
 */
public interface WintabExtension {
}
