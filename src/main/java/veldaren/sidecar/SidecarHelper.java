package veldaren.sidecar;

/**
 * Keeps the sidecars of a tab in step with the tab: a sidecar taken off the tab stops showing, and
 * the open ones are laid out again when the tab's sidecars change.
 */
public class SidecarHelper {

	private final SidecarSource source;

	public SidecarHelper(SidecarSource source) {
		this.source = source;
	}

	/** The sidecar leaves the tab: its pane is hidden. */
	public void remove(Sidecar sidecar) {
		if (sidecar != null) {
			sidecar.onDeactivate();
		}
	}

	/** Lays out again each sidecar of the tab that is showing. */
	public void update() {
		for (SidecarType type : SidecarType.values()) {
			Sidecar sidecar = source.getSidecar(type);
			if (sidecar != null && sidecar.getPane() != null && sidecar.getPane().isVisible()) {
				sidecar.onActivate();
			}
		}
	}
}
