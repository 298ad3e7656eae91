package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Chart hotkey: moves the price of the selected chart order by a number of ticks (negative: down).
 */
class ChangeOrderPriceAction extends AbstractHotkeyAction
{
    private final int ticks;

    ChangeOrderPriceAction(int ticks)
    {
        super(ticks > 0 ? "Raise Order Price " + ticks : "Lower Order Price " + (-ticks), ApplicationMode.TRADING);
        this.ticks = ticks;
    }

    @Override
    public void handle(ChartHotkeyHandler hotkeyTarget)
    {
        hotkeyTarget.changeOrderPrice(ticks);
    }
}
