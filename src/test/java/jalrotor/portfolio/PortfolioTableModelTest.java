package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import brokerage.PriceUtils;

import jalrotor.AccountFilter;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AccountContext;
import jclient.ClientApp;
import jclient.Instrument2;

import jfix.AccountDetails;
import jfix.FixMessageFields;
import jfix.SecurityType;

import jtable.basic.TableColumns;

import talrenex.calc.Price;

class PortfolioTableModelTest {

    @Test
    void aPortfolioUpdateOfTheAccountBecomesARowOfTheTable() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(AccountContext.class, new AccountContext() {
            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public String getAccountId() {
                return "U123";
            }
        });
        app.addAccountDetails(new AccountDetails(new FixMessageFields("1=U123\u00016077=U123A\u0001")));
        PortfolioTableModel model = new PortfolioTableModel(new TableColumns(), PortfolioType.IB, PositionScope.PORTFOLIO, AccountFilter.ALL_FILTER);
        PriceUtils record = new PriceUtils(new AccountSpec("U123"), 8314);
        record.setInstrument(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
        record.setQuantity(100);
        record.setMarketPrice(new Price(150));
        PriceUtils lot = new PriceUtils(new AccountSpec("U123"), 8314);
        lot.setQuantity(100);
        record.addItem(lot);

        PortfolioType.IB.portfolio().update(record);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(1, model.getRowCount());
        assertSame(record, model.rowAt(0).getPosition());
        model.destroy();
    }
}
