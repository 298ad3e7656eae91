package veldaren.wintab;

/**
 * An event of a wintab's model, and which of the common kinds it is.
 */
public interface WintabEvent {

	/** The contract the window shows changed. */
	boolean isECChangeEvent();

	boolean isObservingStatusEvent();

	/** The market data permissions changed. */
	boolean isPermissionsEvent();
}
