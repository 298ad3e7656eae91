package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.QuoteUpdate;

import jfix.SecurityType;

class EntryTableModelTest {

     @Test
     void thePickedInstrumentShowsTheQuotesOfItsOwnUpdatesOnly() {
          EntryTableModel model = new EntryTableModel();
          AtomicReference<Instrument2> picked = new AtomicReference<Instrument2>();
          Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
          Instrument2 other = new Instrument2(1002, "OTHR", SecurityType.STK, "SMART", "USD");
          new EcSelectionListener(model, picked::set).onDefinitionsChanged(new Instrument2[] { acme, other });
          assertEquals(acme, picked.get());
          assertEquals(1, model.getRowCount());
          assertEquals("ACME", model.getValueAt(0, 0));
          assertNull(model.getValueAt(0, 1));

          QuoteUpdateForwarder quotes = new QuoteUpdateForwarder(model);
          OptionQuote otherQuote = new OptionQuote(other);
          otherQuote.setBid(5.0);
          quotes.accept(new QuoteUpdate(otherQuote));
          assertNull(model.getValueAt(0, 1));

          OptionQuote quote = new OptionQuote(acme);
          quote.setBid(10.25);
          quote.setAsk(10.5);
          quotes.accept(new QuoteUpdate(quote));
          assertEquals(10.25, model.getValueAt(0, 1));
          assertEquals(10.5, model.getValueAt(0, 2));
     }
}
