package feature.fx;

import jclient.PriceType;

import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.SellAction;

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

	/**
	 * A click on the ask side of a cell (area 1) buys at the ask, on the bid side (area 0) sells
	 * at the bid, as in the option series.
	 */
	@Override
	public void initMouseHotkeys() {
		BuyAction buy = new BuyAction();
		buy.getPriceSettings().setPriceType(PriceType.ASK);
		addMouseHotkey(new Hotkey(1, 0, 1, buy));
		SellAction sell = new SellAction();
		sell.getPriceSettings().setPriceType(PriceType.BID);
		addMouseHotkey(new Hotkey(1, 0, 0, sell));
	}

	/** Runs the action bound to the event; false when none is. */
	public boolean dispatch(HotkeyEvent event) {
		return dispatchEvent(event);
	}
}
