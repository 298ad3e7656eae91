package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: selects the next order on the chart.
 */
class SelectNextOrderAction extends AbstractHotkeyAction
{
    SelectNextOrderAction()
    {
        super("Select Next Order", ApplicationMode.TRADING);
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.selectOrder(true);
    }
}
