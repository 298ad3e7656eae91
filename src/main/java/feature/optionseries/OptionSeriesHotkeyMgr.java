package feature.optionseries;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import jclient.PriceType;

import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.PageEditCopy;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;

import trader.configuration.data.ConfigFlavor;

/**
 * Hotkey manager of the option series: buy at ask, sell at bid, copy and the
 * hotkey popup.
 */
public class OptionSeriesHotkeyMgr extends HotkeyMgr
{

    /**
     * Instantiates a new option series hotkey mgr.
     */
    public OptionSeriesHotkeyMgr() {
        // Registers under the option series configuration flavor.
        super(ConfigFlavor.OPTION_SERIES);
    }

    @Override
    public void registerDefaultHotkeys() {
        // Default hotkeys are registered buy first, then sell.
        addBuyHotkey();
        addSellHotkey();
    }

    @Override
    public void registerPopupHotkeys() {
        // Ctrl+C copies and Ctrl+H shows the hotkey popup.
        bindKey(KeyEvent.VK_C, InputEvent.CTRL_MASK, PageEditCopy.class);
        bindKey(KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class);
    }

    /**
     * Adds the sell hotkey.
     */
    private void addSellHotkey() {
        final SellAction sellAction = new SellAction();
        // Sell orders from this hotkey are priced at the bid.
        sellAction.getPriceSettings().setPriceType(PriceType.BID);
        addHotkey(new Hotkey(1, 0, 4, sellAction));
    }

    /**
     * Adds the buy hotkey.
     */
    private void addBuyHotkey() {
        final BuyAction buyAction = new BuyAction();
        // Buy orders from this hotkey are priced at the ask.
        buyAction.getPriceSettings().setPriceType(PriceType.ASK);
        addHotkey(new Hotkey(1, 0, 5, buyAction));
    }
}
