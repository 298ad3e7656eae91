package veldaren.sidecar;

import java.awt.Window;

/**
 * A window that opens beside the window it belongs to; actions started in it act for that owner.
 */
public interface SideCarWindow {

	Window getOwner();
}
