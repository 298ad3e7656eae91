package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.fx.FxTraderPanel;
import feature.fx.cell.OrderCell;
import feature.fx.cell.PriceCalculator;
import feature.fx.cell.PriceValue;
import feature.fx.cell.QuoteModel;
import feature.fx.gui.FxTab;

/**
 * The FX trader at the stand-in server: the page opens a tab of the main window with the FX
 * trader of the pairs that the server lists for it (its FXTRADER contract list), whose cells
 * stream their prices, split at their decimals, and trade on a click: the ask side buys at the
 * ask.
 */
class FxTraderPageTest extends StandInSupport
{
    @Test
    void theCellsOfTheListedPairsStreamTheirPricesAndTradeOnAClick() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        openPage(frame, jclient.page.Page.FX.getName());
        FxTraderPanel.Grid grid = waitOnEdt(() -> frame.getActiveTab() instanceof FxTab ? ((FxTab) frame.getActiveTab()).panel().grid() : null);
        // the server's list: its six pairs, each with its contract
        List<String> listed = Arrays.asList("EUR.USD", "GBP.USD", "USD.JPY", "USD.CHF", "AUD.USD", "USD.CAD");
        waitOnEdt(() -> grid.getComponentCount() == listed.size() ? Boolean.TRUE : null);
        for (int i = 0; i < listed.size(); i++) {
            OrderCell cell = (OrderCell) grid.getComponent(i);
            Instrument2 pair = waitOnEdt(() -> {
                Instrument2 shown = cell.getQuoteData().getQuote().getInstrument();
                return shown.getConid() > 0 && shown.quote().getBidPrice() > 0 ? shown : null;
            });
            assertEquals(listed.get(i), pair.getLocalSymbol());
        }
        // a price shows all its decimals (a half pip of 0.00005: five), its last 0 included
        OrderCell eur = (OrderCell) grid.getComponent(0);
        PriceValue ask = onEdt(() -> PriceValue.create(null, eur.getQuoteData().getQuote(), QuoteModel.ASK, PriceCalculator.PRIMARY));
        String shown = ask.getFirst() + ask.getMiddle() + ask.getLast();
        assertEquals(7, shown.length(), shown);
        assertEquals(ask.getPrice(), Double.parseDouble(shown), 1e-9);

        // a click on the ask side opens the ticket: a buy of the pair at its ask, of the preset's size
        waitFor(() -> new pelbetec.BuyAction().createOrder(eur.getQuoteData().getQuote().getInstrument()).getOrderDefault()).setQuantity(20000);
        trader.order.entry.OrderDialogManager tickets = ClientApp.getInstance().lookup(trader.order.entry.OrderDialogManager.class);
        Component askSide = onEdt(() -> findAll(eur, Component.class).stream().filter(c -> c.getClass().getSimpleName().equals("PriceCell"))
            .max(Comparator.comparingInt(c -> SwingUtilities.convertPoint(c, 0, 0, eur).x)).get());
        SwingUtilities.invokeAndWait(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                askSide.dispatchEvent(new MouseEvent(askSide, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        });
        OpenOrder order = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog().getOrder() : null);
        assertEquals("EUR.USD", order.getInstrument().getLocalSymbol());
        assertEquals(OpenOrder.BUY, order.getSide());
        assertEquals(jibtypes.OrderType.LIMIT, order.getOrderType());
        assertTrue(order.getLimitPrice() > 1 && order.getLimitPrice() < 2, String.valueOf(order.getLimitPrice()));

        // sent, it shows in the pair's cell at once, and filled, the info bar shows the position's average price
        SwingUtilities.invokeLater(() -> button(tickets.getDialog(), trader.common.tag.TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ")
            .concat(trader.common.tag.TagType.TRANSMIT.text())).doClick());
        javax.swing.JTable orders = onEdt(() -> find(eur, javax.swing.JTable.class));
        assertTrue(String.valueOf(waitOnEdt(() -> orders.getRowCount() == 1 ? orders.getValueAt(0, 0) : null)).startsWith("BUY 20000 EUR.USD @ "));
        OpenOrder filled = waitFor(() -> ClientApp.getInstance().orders().stream().filter(o -> o.getState() == jfix.FixOrderState.FILLED).findFirst().orElse(null));
        String average = waitOnEdt(() -> {
            java.util.regex.Matcher price = java.util.regex.Pattern.compile("\\[([0-9.]+)\\]").matcher(eur.getQuoteData().getInfoState().getText());
            return price.find() ? price.group(1) : null;
        });
        // in the pair's half pips: a fill over two levels of the book averages between them
        assertEquals(filled.getAveragePrice(), Double.parseDouble(average), 0.00005);
        SwingUtilities.invokeAndWait(() -> tickets.getDialog().dispose());

        close(frame);
        assertEquals(0, ended.get());
    }
}
