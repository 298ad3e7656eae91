package feature.optionchain.ui;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigKind;

/**
 * Hotkey manager of the option chain window, kept under the option chain configuration kind.
 */
public class OptionChainHotkeyMgr extends HotkeyMgr
{

    public OptionChainHotkeyMgr() {
        super(ConfigKind.OPTION_CHAIN);
    }
}
