package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: shows twice the bars the chart shows now.
 */
class ZoomOutAction extends AbstractHotkeyAction
{
    ZoomOutAction()
    {
        super("Chart Zoom Out", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.zoomOut();
    }
}
