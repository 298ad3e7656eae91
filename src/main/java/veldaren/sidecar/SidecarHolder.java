package veldaren.sidecar;

/**
 * Keeps the window of one kind of sidecar while it is open: a component that launches sidecars
 * holds one holder per kind and finds the open window through it.
 */
public class SidecarHolder {

	private final SidecarType type;
	private SidecarWindow window;

	public SidecarHolder(SidecarType type) {
		this.type = type;
	}

	public SidecarType getType() {
		return type;
	}

	/** The open window of the sidecar, or null when it is not open. */
	public SidecarWindow getWindow() {
		return window;
	}

	public void setWindow(SidecarWindow window) {
		this.window = window;
	}
}
