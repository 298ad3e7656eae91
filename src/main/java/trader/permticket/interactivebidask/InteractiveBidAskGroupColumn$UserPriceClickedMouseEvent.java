package trader.permticket.interactivebidask;

import java.awt.event.MouseEvent;

import pelbetec.Hotkey;
import pelbetec.HotkeyEvent;

/**
 * A click on the midpoint or the ruler of the interactive bid/ask column: the price the user
 * picked, for the ticket to take up. It is handled after the click, and no hotkey is bound to it.
 */
public class InteractiveBidAskGroupColumn$UserPriceClickedMouseEvent extends HotkeyEvent {

    private final MouseEvent mouseEvent;
    private final double price;

    public InteractiveBidAskGroupColumn$UserPriceClickedMouseEvent(MouseEvent mouseEvent, double price) {
        super(mouseEvent);
        this.mouseEvent = mouseEvent;
        this.price = price;
    }

    public MouseEvent getMouseEvent() {
        return mouseEvent;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public boolean isImmediate() {
        return false;
    }

    @Override
    public boolean matches(Hotkey hotkey) {
        return false;
    }
}
