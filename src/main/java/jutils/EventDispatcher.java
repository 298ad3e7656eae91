package jutils;

/** Hands UI notices to where they are handled: tooltip triggers go to the tooltip kit. */
public final class EventDispatcher {

	public static final EventDispatcher INSTANCE = new EventDispatcher();

	private EventDispatcher() {
	}

	public void dispatch(Object notice) {
		if (notice instanceof TooltipTrigger) {
			TooltipUpdateKit.INSTANCE.showTooltip((TooltipTrigger) notice);
		} else {
			Log.debug("No handler for " + notice);
		}
	}
}
