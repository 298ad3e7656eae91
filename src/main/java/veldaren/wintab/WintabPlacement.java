package veldaren.wintab;

/**
 * Where a wintab page is placed in its host. DEFAULT leaves it where the host puts its pages.
 */
public enum WintabPlacement {
	DEFAULT
}
