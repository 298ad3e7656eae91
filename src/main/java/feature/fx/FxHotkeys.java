package feature.fx;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;

/**
 * The hotkeys of the FX trader: the keys and clicks on its cells bound to hotkey actions.
 */
public class FxHotkeys extends HotkeyMgr {

	private static final FxHotkeys INSTANCE = new FxHotkeys();

	private FxHotkeys() {
		super("FX Trader");
	}

	public static FxHotkeys getInstance() {
		return INSTANCE;
	}

	/** Runs the action bound to the event; false when none is. */
	public boolean dispatch(HotkeyEvent event) {
		return dispatchEvent(event);
	}
}
