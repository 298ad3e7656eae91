package lannovio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import belvalio.Settings;

import trader.configuration.data.ConfigContext;

class BookConfigPanelTest {

    @Test
    void savedOptionsGoToTheBookConfigWhichIsThenModified() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        BookConfig config = new BookConfig();
        config.setCompact(true);
        BookConfigPanel page = new BookConfigPanel(config);
        ConfigContext context = new ConfigContext(app);

        page.load(context);
        config.setCompact(false);
        config.setSelectEnabled(false);
        page.save(context);

        // the page writes back what it loaded, and the save marks the configuration changed
        assertTrue(config.isCompact());
        assertTrue(config.isSelectEnabled());
        assertTrue(config.isModified());
    }
}
