package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import pelbetec.privatehk.PrivateHotkeys;

/**
 * Hotkey manager of the main window; its hotkeys are the global ones, which act whatever window
 * has the focus. Its keys are the defaults, the private hotkeys in debug mode, then the keys the
 * user gave them on the hotkeys page, as the settings keep them.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {

    public static final String MAIN_WINDOW = "MAIN_WINDOW";

    /**
     * The modifiers of the private hotkeys, whose keys are bare: Ctrl+Shift, as their Logger
     * configurator has. A key that they reserve (F8) keeps the strokes that they give it: bare F8
     * and Ctrl+Shift+F8 are two hotkeys.
     */
    static final int PRIVATE_MASK = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK;

    public MainWinHotkeyMgr() {
        super(MAIN_WINDOW);
    }

    /** A click on the ask of a row buys at the ask, on the bid sells at the bid, as in the option series. */
    @Override
    public void registerDefaultHotkeys() {
        BuyAction buy = new BuyAction();
        buy.getPriceSettings().setPriceType(jclient.PriceType.ASK);
        addMouseHotkey(new Hotkey(1, 0, 5, buy));
        SellAction sell = new SellAction();
        sell.getPriceSettings().setPriceType(jclient.PriceType.BID);
        addMouseHotkey(new Hotkey(1, 0, 4, sell));
    }

    /** Ctrl+C copies the selected rows and Ctrl+H shows the hotkeys. */
    @Override
    public void registerPopupHotkeys() {
        bindKey(KeyEvent.VK_C, InputEvent.CTRL_MASK, PageEditCopy.class);
        bindKey(KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class);
    }

    @Override
    public void initKeyHotkeys() {
        super.initKeyHotkeys();
        if (HotkeyAction.isDebugMode()) {
            for (Hotkey hotkey : PrivateHotkeys.create()) {
                int modifiers = HotkeyRegistry.isReserved(hotkey.getCode()) ? hotkey.getModifiers() : hotkey.getModifiers() | PRIVATE_MASK;
                addHotkey(new Hotkey(hotkey.getCode(), modifiers, hotkey.getAction()));
            }
        }
        belvalio.Settings settings = getContext().getSettings();
        if (settings != null) {
            loadKeys(settings.getHotkeys());
        }
    }
}
