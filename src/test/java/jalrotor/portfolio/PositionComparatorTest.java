package jalrotor.portfolio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.util.Map;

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

class PositionComparatorTest {

    @Test
    void thePageOrderRanksRowsByTheirInstrument() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        PortfolioTableModel model = new PortfolioTableModel(new TableColumns(), PortfolioType.IB, PositionScope.PORTFOLIO, AccountFilter.ALL_FILTER);
        AggregatedPosition ibm = row(model, 8314, "IBM", 100);
        AggregatedPosition msft = row(model, 272093, "MSFT", 200);
        Constructor<PositionComparator> constructor = PositionComparator.class.getDeclaredConstructor(
                int.class, boolean.class, PortfolioTableModel$SortType.class, Map.class);
        constructor.setAccessible(true);
        // the page lists MSFT first, then IBM; the leg count column (13) ties
        PositionComparator comparator = constructor.newInstance(13, true, PortfolioTableModel$SortType.CURRENT_PAGE_ORDER,
                Map.of(272093, 0, 8314, 1));

        assertTrue(comparator.compare(ibm, msft) > 0);
        assertTrue(comparator.compare(msft, ibm) < 0);
        model.destroy();
    }

    private static AggregatedPosition row(PortfolioTableModel model, int conid, String symbol, int quantity) {
        PriceUtils record = new PriceUtils(new AccountSpec("U123"), conid);
        record.setInstrument(new Instrument2(conid, symbol, SecurityType.STK, "SMART", "USD"));
        record.setQuantity(quantity);
        return new AggregatedPosition(record, model, null);
    }
}
