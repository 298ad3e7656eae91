package feature.calendars.unified.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import belvalio.Settings;

import feature.calendars.shared.meta.CalendarMetaFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import trader.configuration.data.QuoteElement;

/**
 * A contract filter of the calendar restores the contract it stored, from the contract service,
 * and writes the chosen contract back; a reset clears it.
 */
class CalendarFilterContractUITest {

    @Test
    void theStoredContractIsRestoredAndWrittenBackUntilAReset() throws Exception {
        ClientApp app = ClientApp.create();
        // the editor's font comes from the settings
        app.register(Settings.class, new Settings());
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        app.getContractCache().put(ibm);
        List<Predicate<CalendarFilterUI>> changes = new ArrayList<>();
        CalendarFilter filter = new CalendarFilter(new CalendarMetaFilter<Object>(
                new JSONObject("{\"key\":\"symbol\",\"id\":\"contract\",\"label\":\"Symbol\"}")), changes::add);
        CalendarFilterData stored = new CalendarFilterData();
        stored.putQuoteElement("symbol", QuoteElement.of(ibm));

        SwingUtilities.invokeAndWait(() -> {
            CalendarFilterUI ui = CalendarFilterFactory.create(filter);
            assertTrue(ui instanceof CalendarFilterContractUI);
            ui.applyData(stored);
            assertEquals(1, changes.size());

            CalendarFilterData written = new CalendarFilterData();
            ui.scrapeData(written);
            assertSame(ibm, written.getQuoteElement("symbol").getInstrument());

            ui.applyFilter(other -> true);
            CalendarFilterData reset = new CalendarFilterData();
            ui.scrapeData(reset);
            assertFalse(QuoteElement.isValid(reset.getQuoteElement("symbol")));
        });
    }
}
