package rallero.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EsignalDepthSymbolTest
{
    @Test
    void depthRowsOfASubscribedSymbolReachTheDepthListenerUntilDeleted()
    {
        TickConnection conn = new TickConnection();
        Order order = FeedType.STANDARD.createConnection("XYZ", false, 7);
        List<DepthRow[]> published = new ArrayList<DepthRow[]>();
        EsignalSession.DepthListener listener = (symbol, book, source, isLrt, depthId) -> published.add(book.getBids());
        EsignalSession.getInstance().addDepthListener(listener);
        try
        {
            assertEquals(0, order.update(conn));
            assertTrue(EsignalConnector.instance().isAdded(conn.getId(), "PrimeSymbol", "XYZ"));
            assertSame(order, conn.lookup(EsignalDepthSymbol.buildSharedKey("XYZ")));

            DepthHandler quotes = (DepthHandler) order;
            quotes.onData5("MM1", 10.5, 300, 1000L, 'B', 'A', false, false, true);
            assertEquals(1, published.size());
            assertEquals(10.5, published.get(0)[0].getPrice());
            assertEquals(300, published.get(0)[0].getSize());

            quotes.onData5("MM1", 10.5, 300, 2000L, 'B', 'D', false, false, true);
            assertEquals(0, published.get(published.size() - 1).length);

            order.setDeleted(true);
            assertEquals(0, order.update(conn));
            assertEquals(null, conn.lookup(EsignalDepthSymbol.buildSharedKey("XYZ")));
        }
        finally
        {
            EsignalSession.getInstance().removeDepthListener(listener);
        }
    }
}
