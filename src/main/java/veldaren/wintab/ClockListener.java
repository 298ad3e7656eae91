package veldaren.wintab;

/**
 * Told of the ViewChange changes of a view.
 */
public interface ClockListener {

	void clockChanged(ViewChange event);
}
