package feature.blotter;

import java.util.Observer;

import pelbetec.HotkeyMgr;

import trader.common.buttons.ButtonsPanelBase;

/**
 * The bar of buttons between the blotter's working and routed orders: the buttons of the
 * blotter's configuration, reloaded each time the hotkeys they run are applied again.
 */
class BlotterButtonBar extends ButtonsPanelBase
{
    private final HotkeyMgr hotkeys;
    private final Observer reloader = (observable, arg) -> getPanel().reload();

    BlotterButtonBar(BlotterPanel panel, BlotterConfig config, HotkeyMgr hotkeys)
    {
        super(config, config.getBumpButtonsMgr());
        this.hotkeys = hotkeys;
        hotkeys.addObserver(reloader);
    }

    @Override
    public void dispose()
    {
        hotkeys.removeObserver(reloader);
        super.dispose();
    }
}
