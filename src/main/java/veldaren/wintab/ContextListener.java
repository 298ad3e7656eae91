package veldaren.wintab;

/**
 * A part of a term structure view that follows its Clock changes.
 */
public interface ContextListener {

	void onEvent(Clock event);
}
