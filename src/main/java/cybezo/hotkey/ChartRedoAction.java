package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: makes the last undone price change of a chart order again.
 */
class ChartRedoAction extends AbstractHotkeyAction
{
    ChartRedoAction()
    {
        super("Chart Redo", ApplicationMode.TRADING);
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.redo();
    }
}
