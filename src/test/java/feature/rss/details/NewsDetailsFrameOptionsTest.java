package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;

import trader.constrained.ConstrainedFrameOption;

class NewsDetailsFrameOptionsTest {

    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
        app.register(Settings.class, new Settings());
    }

    @AfterEach
    void stop() {
        app.shutdown();
    }

    @Test
    void theChosenOptionIsStoredAndShownAgain() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NewsDetailsFrameOptions options = new NewsDetailsFrameOptions(0);
            assertEquals(ConstrainedFrameOption.NEW_NEWS_DETAILS, options.getCurrentOption());

            JRadioButton refresh = (JRadioButton) options.getComponent(2);
            refresh.doClick();
            assertEquals(1, app.getSettings().getWindowOptions().getNewsDetailsOption());
            assertTrue(options.isRefreshNewsDetails(options.getCurrentOption()));

            // shown again, the stored option is the selected one
            NewsDetailsFrameOptions again = new NewsDetailsFrameOptions(0);
            JFrame frame = new JFrame();
            frame.add(again);
            frame.pack();
            assertTrue(((JRadioButton) again.getComponent(2)).isSelected());
            frame.dispose();
        });
    }
}
