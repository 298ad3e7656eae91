package trader.booktrader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.SecurityType;
import trader.common.CommandWarning;

class BookTraderTest {

    /** Records the hooks as the depth panel's book trader takes them. */
    static class Recorder extends BookTrader {
        final List<String> events = new ArrayList<String>();
        CommandWarning last;

        Recorder() {
            super(null, null);
        }

        @Override
        protected void onWarningAdded(CommandWarning warning) {
            events.add("added " + warning.getExchange());
            last = warning;
        }

        @Override
        protected void onWarningChanged(CommandWarning warning) {
            events.add("changed " + warning.isEnabled());
        }

        @Override
        protected void onWarningRemoved(CommandWarning warning) {
            events.add("removed " + warning.getExchange());
        }
    }

    @Test
    void anExchangeToggledOffHidesTheBookOnceRefreshed() {
        Recorder book = new Recorder();
        final int[] heard = new int[1];
        book.addListener(() -> heard[0]++);
        book.setInstrument(new Instrument2(8314, "IBM", SecurityType.STOCK, "NYSE", "USD"));
        assertTrue(book.refresh(true));

        book.last.setEnabled(false);
        assertFalse(book.refresh(true));
        book.refreshView();
        assertEquals(1, heard[0]);

        book.clear();
        assertEquals(List.of("added NYSE", "changed false", "removed NYSE"), book.events);
        assertFalse(book.refresh(true));
    }
}
