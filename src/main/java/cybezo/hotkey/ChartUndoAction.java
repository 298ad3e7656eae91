package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: takes back the last price change of a chart order.
 */
class ChartUndoAction extends AbstractHotkeyAction
{
    ChartUndoAction()
    {
        super("Chart Undo", ApplicationMode.TRADING);
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.undo();
    }
}
