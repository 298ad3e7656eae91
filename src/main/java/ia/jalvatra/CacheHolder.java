package ia.jalvatra;

/**
 * The risk values that the client holds for its portfolios: while active, a refresh hands them to
 * the portfolios again with the next update; while inactive, refreshes wait for the activation.
 */
public class CacheHolder {
	private final JalvaTra owner;
	private volatile boolean active;
	private volatile boolean refreshPending;

	CacheHolder(JalvaTra owner) {
		this.owner = owner;
	}

	public JalvaTra getJalvaTra() {
		return owner;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		if (active && refreshPending) {
			refresh();
		}
	}

	public void refresh() {
		if (!active) {
			refreshPending = true;
			return;
		}
		refreshPending = false;
		owner.scheduleUpdate();
	}
}
