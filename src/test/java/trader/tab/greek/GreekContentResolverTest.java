package trader.tab.greek;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.greekportfolio.GreekContent;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

class GreekContentResolverTest {

    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
    }

    @AfterEach
    void stop() {
        app.shutdown();
    }

    @Test
    void theUnderlyingOfTheQueryIsResolvedThroughTheRegistryAndMissingContentFallsBack() {
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        app.getContractCache().put(ibm);
        Instrument2 fallback = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");

        assertSame(ibm, GreekContentResolver.resolveCurrency(fallback, GreekContent.fromQuery("8314;OPT"), false));
        assertSame(Instrument2.DEFAULT, GreekContentResolver.resolveCurrency(fallback, null, true));
        assertSame(fallback, GreekContentResolver.resolveCurrency(fallback, null, false));
        assertSame(Instrument2.DEFAULT, GreekContentResolver.resolveCurrency(fallback, GreekContent.fromQuery("OPT"), true));
    }
}
