package veldaren.wintab;

/**
 * A wintab model that tells the state of its content.
 */
public interface ContentStateProvider {

	ContentState getContentState();
}
