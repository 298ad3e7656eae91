package veldaren.sidecar;

import java.awt.Color;

/**
 * The colors of the switch buttons of sidecars: an active switch, and an active switch under the
 * mouse.
 */
public final class SwitchColors {

	public static final Color active = new Color(0x2D, 0x7F, 0xD3);
	public static final Color activeRollover = new Color(0x4A, 0x96, 0xE4);

	private SwitchColors() {
	}
}
