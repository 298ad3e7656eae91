package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import brokerage.PriceUtils;

import jalrotor.AccountFilter;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import jtable.basic.TableColumns;

class AggregatedPositionTest {

    @Test
    void aRowIsTornDownOnlyWhenDestroyedNotWhenPlacedInARow() {
        ClientApp.create().register(Settings.class, new Settings());
        PortfolioTableModel model = new PortfolioTableModel(new TableColumns(), PortfolioType.IB, PositionScope.PORTFOLIO, AccountFilter.ALL_FILTER);
        PriceUtils record = new PriceUtils(new AccountSpec("U123"), 8314);
        record.setInstrument(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
        AggregatedPosition row = new AggregatedPosition(record, model, null);

        row.setRowIndex(3);
        assertFalse(row.isDestroyed());

        row.destroy();
        assertTrue(row.isDestroyed());
        row.destroy();
        assertTrue(row.isDestroyed());
        model.destroy();
    }

    @Test
    void aRowOfTwoRecordsShowsTheirCostAveragedBySize() {
        ClientApp.create().register(Settings.class, new Settings());
        PortfolioTableModel model = new PortfolioTableModel(new TableColumns(), PortfolioType.IB, PositionScope.PORTFOLIO, AccountFilter.ALL_FILTER);
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        PriceUtils first = new PriceUtils(new AccountSpec("U123"), 8314);
        first.setInstrument(ibm);
        first.setQuantity(100);
        first.setAverageCost(10);
        PriceUtils second = new PriceUtils(new AccountSpec("U456"), 8314);
        second.setInstrument(ibm);
        second.setQuantity(300);
        second.setAverageCost(20);
        AggregatedPosition row = new AggregatedPosition(first, model, null);

        row.addPosition(second);

        assertEquals(17.5, row.getAverageCost(), 1e-9);
        assertEquals(17.5, row.getAverageValue(), 1e-9);
        row.destroy();
        model.destroy();
    }
}
