package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: selects the previous order on the chart.
 */
class SelectPreviousOrderAction extends AbstractHotkeyAction
{
    SelectPreviousOrderAction()
    {
        super("Select Previous Order", ApplicationMode.TRADING);
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.selectOrder(false);
    }
}
