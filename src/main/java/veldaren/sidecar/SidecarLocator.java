package veldaren.sidecar;

import java.awt.Window;

/**
 * Places a sidecar window as it is shown.
 */
public abstract class SidecarLocator {

	public abstract void place(Window sidecar);
}
