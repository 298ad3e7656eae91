package veldaren.wintab;

/**
 * Whether a wintab's content has loaded; until then the wintab is a placeholder.
 */
public interface ContentState {

	boolean isLoaded();
}
