package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: moves the bar selection one bar back (earlier) or forward.
 */
class SelectBarAction extends AbstractHotkeyAction
{
    private final boolean back;

    SelectBarAction(boolean back)
    {
        super(back ? "Select Previous Bar" : "Select Next Bar", ApplicationMode.FINANCIAL_DATA);
        this.back = back;
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.selectBar(back);
    }
}
