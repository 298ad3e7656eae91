package jutils;

/** Hands tooltip triggers to the shared tooltip kit. */
public final class TooltipEvents {

	public static final TooltipEvents INSTANCE = new TooltipEvents();

	private TooltipEvents() {
	}

	public void fire(TooltipTrigger trigger) {
		TooltipUpdateKit.INSTANCE.showTooltip(trigger);
	}
}
