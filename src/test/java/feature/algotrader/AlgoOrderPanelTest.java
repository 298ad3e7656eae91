package feature.algotrader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.ContractRecord;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.StandInSupport;

import jfix.SecurityType;

import jibtypes.AlgoOrderType;
import jibtypes.OrderType;

/**
 * An accumulate/distribute panel for a limit order: the "and" button adds a price condition, the
 * order's condition prices load into the rows, and saving writes the rows, the order type and the
 * comparison back into the fields.
 */
class AlgoOrderPanelTest {

    private static AbstractButton find(Container container, String name) {
        return StandInSupport.find(container, AbstractButton.class, b -> name.equals(b.getName()));
    }

    @Test
    void conditionRowsRoundTripThroughTheOrderFields() throws Exception {
        ClientApp.create();
        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        OpenOrder order = new OpenOrder(acme, OrderType.LIMIT, false);
        AccDistFields stored = new AccDistFields();
        for (double value : new double[] {101.5, 99.25}) {
            AlgoPrice price = new AlgoPrice();
            price.setValue(value);
            stored.getPrices().add(price);
        }
        order.getAttributes().setAccDistFields(stored);
        AccDistFields saved = new AccDistFields();

        SwingUtilities.invokeAndWait(() -> {
            ContractRecord record = ContractRecord.of(acme);
            AlgoOrderPanel panel = new AlgoOrderPanel(new MappedLinkListener(record, new Checks()), new CustomerAccount('1'));
            panel.applyOrder(record, order);
            panel.updateRows();
            find(panel, "AndButton").doClick();
            panel.loadRowPrices(order);
            panel.saveToOrder(order, saved);
        });

        assertEquals(AlgoOrderType.LIMIT, saved.getOrderType());
        assertEquals(2, saved.getPrices().size());
        assertEquals(101.5, saved.getPrices().get(0).getValue(), 0);
        assertEquals(99.25, saved.getPrices().get(1).getValue(), 0);
        assertEquals(2, saved.getComparison());
    }

    @Test
    void aStoredComparisonIsSavedBackUnchanged() throws Exception {
        ClientApp.create();
        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        OpenOrder order = new OpenOrder(acme, OrderType.LIMIT, false);
        AccDistFields stored = new AccDistFields();
        stored.getPrices().add(new AlgoPrice());
        stored.getPrices().add(new AlgoPrice());
        stored.setComparison(1);
        AccDistFields saved = new AccDistFields();

        SwingUtilities.invokeAndWait(() -> {
            ContractRecord record = ContractRecord.of(acme);
            AlgoOrderPanel panel = new AlgoOrderPanel(new MappedLinkListener(record, new Checks()), new CustomerAccount('1'));
            panel.applyOrder(record, order);
            panel.saveToFields(stored, order);
            panel.saveToOrder(order, saved);
        });

        assertEquals(1, saved.getComparison());
    }
}
