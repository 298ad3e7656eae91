package veldaren.wintab;

/**
 * Picks wintabs.
 */
public interface WintabFilter {

	boolean accept(Wintab wintab);
}
