package jclient.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PageLocation;
import jclient.PageRequestMap;
import jclient.Position;
import jclient.PositionModel;
import jclient.PageRowKey;

import jfix.ConidExchangePair;
import jfix.SecurityType;

class SecDefBatchListenerTest {

    private ClientApp app;
    private PositionModel page;
    private Position row;

    @BeforeEach
    void pageWithARowWaitingForItsContract() {
        app = ClientApp.create();
        page = new PositionModel();
        page.addInstrument(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
        row = page.getPosition(0);
        app.getPageBook().addPage(7, page);
    }

    @Test
    void aDefinitionThatArrivesIsPutInTheRowsThatWaitedForIt() {
        SecDefBatchListener listener = new SecDefBatchListener(new PageRequestMap());
        ConidExchangePair pair = new ConidExchangePair(8314, "SMART");
        listener.pagesFor(pair).add(new PageLocation(7, row.getId(), null, false));
        assertFalse(listener.getReady());
        AtomicInteger done = new AtomicInteger();
        listener.addListener(value -> done.incrementAndGet());

        Instrument2 definition = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        listener.onSecDefs(new Instrument2[] { definition });

        assertSame(definition, page.getPosition(0).getInstrument());
        assertTrue(listener.getReady());
        assertTrue(listener.getPageStore().isEmpty());
        assertEquals(1, done.get());
    }

    @Test
    void aBatchThatCannotBeSentLeavesItsRowsUnansweredAndTheirViewsLeaveTheBook() {
        SecDefBatchListener listener = new SecDefBatchListener(new PageRequestMap());
        PageLocation location = new PageLocation(7, row.getId(), null, false);
        listener.pagesFor(new ConidExchangePair(9999, "SMART")).add(location);
        app.getPageBook().putView(location, new PageRowKey(7, row.getId()));

        // No server is connected: the request is answered at once with no definitions.
        listener.requestPage(0, false);

        assertTrue(listener.getReady());
        assertNull(app.getPageBook().getView(location));
    }
}
