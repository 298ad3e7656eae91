package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: puts the chart in its edit mode.
 */
class EnterChartEditModeAction extends AbstractHotkeyAction
{
    EnterChartEditModeAction()
    {
        super("Chart Edit Mode", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.enterEditMode();
    }
}
