package veldaren.wintab;

/**
 * A part of a term structure view that follows its ViewChange changes.
 */
public interface ContextListener {

	void onEvent(ViewChange event);
}
