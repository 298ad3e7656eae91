package cybezo.hotkey;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import pelbetec.HotkeyKeyEvent;

/**
 * The chart window's key hotkeys act on its orders: tab selects an order, shift+up raises its price five
 * ticks and hands it on, ctrl+Z takes the change back and ctrl+Y makes it again.
 */
class ChartHotkeyMgrTest {

    private static AbstractHotkeyAction bound(ChartHotkeyMgr mgr, int keyCode, int modifiers) {
        KeyEvent key = new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0L, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
        return (AbstractHotkeyAction) mgr.findAction(new HotkeyKeyEvent(key));
    }

    @Test
    void priceHotkeysMoveTheSelectedOrderAndUndo() {
        ChartHotkeyMgr mgr = (ChartHotkeyMgr) new ChartWindowConfig(ChartFlavor.WINDOW).getHotkeyMgr();
        ChartHotkeyHandler handler = new ChartHotkeyHandler(mgr);
        List<OpenOrder> handedOn = new ArrayList<OpenOrder>();
        handler.setOrderAction(handedOn::add);
        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        acme.setMarketRules(new MarketRules(1, new double[] {0}, new double[] {0.01}));
        OpenOrder order = new OpenOrder(acme, OrderType.LIMIT, false);
        order.setLimitPrice(100.0);
        handler.addOrder(order);

        bound(mgr, KeyEvent.VK_TAB, 0).handle(handler);
        bound(mgr, KeyEvent.VK_UP, InputEvent.SHIFT_MASK).handle(handler);
        assertEquals(100.05, order.getLimitPrice(), 1e-9);
        assertEquals(1, handedOn.size());

        bound(mgr, KeyEvent.VK_Z, InputEvent.CTRL_MASK).handle(handler);
        assertEquals(100.0, order.getLimitPrice(), 1e-9);
        bound(mgr, KeyEvent.VK_Y, InputEvent.CTRL_MASK).handle(handler);
        assertEquals(100.05, order.getLimitPrice(), 1e-9);
    }
}
