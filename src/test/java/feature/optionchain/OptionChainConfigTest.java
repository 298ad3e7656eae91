package feature.optionchain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import belvalio.Settings;

import twslaunch.trader.common.ConfigElement;

import trader.configuration.data.ConfigEntry;
import trader.configuration.data.ConfigItem;

class OptionChainConfigTest {

    @Test
    void firstApplyMakesTheStoredSettingsAndMarksThemForSaving() {
        ClientApp app = ClientApp.create();
        OptionChainConfig config = new OptionChainConfig();
        assertFalse(config.isModified());

        config.applySettings(app, null);
        assertTrue(config.getConfig().isDirty());
        assertTrue(config.isModified());
        assertSame(config.getConfig().getLayout(), config.getLayout());

        // saved: a later apply keeps the stored settings and leaves them unchanged
        config.setModified(false);
        config.applySettings(app, null);
        assertFalse(config.isModified());
    }

    @Test
    void pagesAreTheLayoutColumnsAndLockedDisplaySections() {
        ClientApp.create().register(Settings.class, new Settings());
        OptionChainConfig config = new OptionChainConfig();
        config.setEditable(false);
        config.createSections();

        List<ConfigElement> pages = config.getSections();
        assertEquals(3, pages.size());
        assertSame(config.getDefaultLayout(), ((ConfigEntry) pages.get(0)).getDefaultLayout());
        assertSame(config, ((IconStatusCell) pages.get(1)).getConfig());
        assertTrue(((ConfigItem) pages.get(2)).isLocked());
        assertSame(ClientApp.getInstance().getDisplaySettings(), ((ConfigItem) pages.get(2)).getSettings());
    }
}
