package feature.fund;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jfix.SecurityType;
import jibtypes.OrderType;
import norrivio.attribs.MonetaryValueShares;

class FundRecNavMonitorTest
{
    @Test
    void fundOrderSizedByCashFollowsTheNetAssetValue()
    {
        Instrument2 fund = new Instrument2(4711, "FNDX", SecurityType.FUND, "FUNDSERV", "USD");
        OptionQuote quote = fund.quote();
        quote.setLast(20);
        OpenOrder order = new OpenOrder(fund, OrderType.MARKET, false);
        order.getAttributes().setCashQuantity(1000);

        FundRecNavMonitor monitor = new FundRecNavMonitor();
        monitor.track(order);
        assertEquals(50, order.getAttributes().getDouble(MonetaryValueShares.class), 1e-9);

        quote.setLast(25);
        quote.publish();
        assertEquals(40, order.getAttributes().getDouble(MonetaryValueShares.class), 1e-9);

        // an update of the order ends its monitoring: later prices leave the share count alone
        new FundNavListener(monitor).onFundUpdated(order);
        quote.setLast(40);
        quote.publish();
        assertEquals(40, order.getAttributes().getDouble(MonetaryValueShares.class), 1e-9);
    }
}
