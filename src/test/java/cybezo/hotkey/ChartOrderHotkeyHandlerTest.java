package cybezo.hotkey;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionItem;

import trader.configuration.data.WindowType;

/**
 * A chart's order hotkey marker: clicking a price opens the hotkey's order for the selected
 * contract, limited at the clicked price, and the marker sits at that price from then on.
 */
class ChartOrderHotkeyHandlerTest {

    @Test
    void clickingAPriceOpensALimitOrderThere() {
        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        ChartHotkeyHandler handler = new ChartHotkeyHandler(new HotkeyMgr(WindowType.CHART));
        List<OpenOrder> orders = new ArrayList<OpenOrder>();
        handler.setOrderAction(orders::add);
        ChartOrderHotkeyHandler marker = new ChartOrderHotkeyHandler(handler, acme, 'B', new ChartLimitOrderAction(),
            new SelectionItem[] {new SelectionItem(acme, null, null)}, null);

        marker.onPriceClicked(101.25);

        assertEquals(1, orders.size());
        assertEquals(acme, orders.get(0).getInstrument());
        assertEquals(101.25, orders.get(0).getLimitPrice(), 0);
        assertEquals(101.25, marker.getPrice(), 0);
    }
}
