package pelbetec;

/**
 * Hotkey manager of the main window; its hotkeys are the global ones, which act whatever window
 * has the focus.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {

    public static final String MAIN_WINDOW = "MAIN_WINDOW";

    public MainWinHotkeyMgr() {
        super(MAIN_WINDOW);
    }
}
