package jalrotor.portfolio;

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

import jtable.basic.TableModel2;

class AggregatedPositionTest {

    @Test
    void aRowIsTornDownOnlyWhenDestroyedNotWhenPlacedInARow() {
        ClientApp.create().register(Settings.class, new Settings());
        PortfolioTableModel model = new PortfolioTableModel(new TableModel2(), PortfolioType.IB, PositionScope.PORTFOLIO, AccountFilter.ALL_FILTER);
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
}
