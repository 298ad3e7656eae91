package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import brokerage.dependency.DependencyGroup;
import brokerage.dependency.DependencyRegistry;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

class UnderlyingResolverTest {

    @Test
    void theOptionIsPricedOnceItsUnderlyingIsResolvedAndAnUnknownOneIsNot() throws Exception {
        ClientApp app = ClientApp.create();
        Instrument2 stock = new Instrument2(7401, "URSV", SecurityType.STK, "SMART", "USD");
        app.getContractCache().put(stock);
        Instrument2 option = new Instrument2(7402, "URSV", SecurityType.OPT, "SMART", "USD", "20270115", 50, "C", 100, stock);
        AtomicInteger priced = new AtomicInteger();
        Position position = new Position(option, null) {
            @Override
            public void recalculate() {
                priced.incrementAndGet();
            }
        };
        DependencyGroup group = new DependencyGroup(new DependencyRegistry());

        new UnderlyingResolverOr(OptionPricer.getInstance(), option, group, stock, position).resolve();
        // the registry's loader thread resolves the underlying from the contract cache
        long end = System.currentTimeMillis() + 5000;
        while (priced.get() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, priced.get());
        assertFalse(group.isPending(option));

        Instrument2 orphan = new Instrument2(7403, "URSV", SecurityType.OPT, "SMART", "USD");
        new UnderlyingResolverOr(OptionPricer.getInstance(), orphan, group, stock, new Position(orphan, null) {
            @Override
            public void recalculate() {
                priced.incrementAndGet();
            }
        }).resolve();
        assertEquals(1, priced.get());
    }
}
