package jutils;

/** Each tick of the tooltip kit's timer: refreshes the shown tooltip when a refresh is pending. */
final class UpdateTimerTask implements Runnable {
	private final TooltipUpdateKit kit;

	UpdateTimerTask(TooltipUpdateKit kit) {
		this.kit = kit;
	}

	@Override
	public void run() {
		if (TooltipUpdateKit.isPendingRefresh(kit)) {
			TooltipUpdateKit.runUpdateTooltipSync(kit);
		}
	}
}
