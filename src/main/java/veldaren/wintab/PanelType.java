package veldaren.wintab;

/**
 * The kind of panel a tabable shows; DEFAULT is the plain one.
 */
public enum PanelType {
	DEFAULT
}
