package pelbetec.privatehk;

/**
 * Writes what the full fundamentals request of a private hotkey got back, as the basic one does.
 */
class FullFundamentalsHandler extends BasicFundamentalsHandler {
    FullFundamentalsHandler(PrivateHotkeyAction owner) {
        super(owner);
    }
}
