package veldaren.wintab;

/**
 * Told of the Clock changes of a view.
 */
public interface ClockListener {

	void clockChanged(Clock event);
}
