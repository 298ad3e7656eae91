package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

/**
 * A new aggregate group limit rebuilds the aggregated views once; setting the same limit again
 * leaves them alone.
 */
class SystemSettingsTest {

    @Test
    void changingTheAggregateGroupLimitRefreshesTheAggregatedViews() throws Exception {
        ClientApp app = ClientApp.create();
        AtomicInteger rebuilds = new AtomicInteger();
        app.getAggregateService().addView(rebuilds::incrementAndGet);
        SystemSettings settings = new SystemSettings();

        settings.setAggregateGroupLimit(5);
        settings.setAggregateGroupLimit(5);
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(5, settings.getAggregateGroupLimit());
        assertEquals(1, rebuilds.get());
    }
}
