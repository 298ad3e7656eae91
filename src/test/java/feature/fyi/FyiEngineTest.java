package feature.fyi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.fyi.lib.configuration.Configuration;
import feature.fyi.lib.configuration.FyiConfiguration;
import feature.fyi.lib.configuration.PropertyKey;
import feature.fyi.lib.configuration.PropertyValue;
import feature.fyi.lib.model.Disclaimer;
import feature.fyi.lib.model.FyiType;
import feature.fyi.lib.model.NotificationType;
import feature.partitions.PartitionModel;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.PortfolioBuilderApp;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

class FyiEngineTest {

    private EscapedFieldParser engine;

    @AfterEach
    void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    private static void enableFyi(boolean enabled) throws Exception {
        // as the setting comes from the saved settings file
        Field field = belvalio.Settings.class.getDeclaredField("m_fyiEnabled");
        field.setAccessible(true);
        field.set(ClientApp.getInstance().getSettings(), enabled);
    }

    @Test
    void startLoadsConfigurationsDisclaimersAndDeliveries() throws Exception {
        ClientApp.create().register(belvalio.Settings.class, new belvalio.Settings());
        enableFyi(false);
        engine = new EscapedFieldParser(new EngineDialogs(), new SignalVoid<Void>());
        NotificationType type = new NotificationType("EA", "Earnings", "Earnings ahead");
        Configuration delivery = new Configuration(type, "mail|a,b", true);
        delivery.setEnabled(true);
        engine.getConnection().addConfiguration(new Configuration(type, null, false), delivery);
        engine.getConnection().addDisclaimer(new Disclaimer(new FyiType("EA"), "Not advice"));
        engine.getConnection().addDisclaimer(new Disclaimer(new FyiType("XX"), "skipped"));

        engine.start();

        FyiNotification config = (FyiNotification) FyiEngine.getManager(engine).getConfig("EA");
        assertNotNull(config);
        assertEquals("Earnings ahead", config.getTitle());
        assertEquals("Not advice", config.getDisclaimer());
        // the delivery configuration was merged into the notification
        assertTrue(config.isEnabled());
        assertTrue(FyiEngine.configuredState(engine).get());
        assertTrue(FyiEngine.connectedState(engine).get());
        assertNull(FyiEngine.getManager(engine).getConfig("XX"));
    }

    @Test
    void portfolioBuilderTemplatesRewriteTheFyiProperty() throws Exception {
        ClientApp.create().register(belvalio.Settings.class, new belvalio.Settings());
        enableFyi(true);
        engine = new EscapedFieldParser(new EngineDialogs(), new SignalVoid<Void>());
        FyiConfiguration pb = new FyiConfiguration(new NotificationType("PR", "PB", "Portfolio Builder"), null, false);
        PropertyKey key = new PropertyKey("strategies", "Strategies");
        pb.getProperties().put(key, PropertyValue.fromText("#X111|Old\\|one|U9"));
        engine.getConnection().addConfiguration("PR", pb);

        engine.start();

        BacktestingToolTemplate strategy = new BacktestingToolTemplate();
        strategy.setName("U1234567.sub");
        BacktestingToolTemplate template = new BacktestingToolTemplate();
        template.setName("Growth;A");
        template.setModel(new PartitionModel(new AccountSpec("DU55"), strategy));
        PortfolioBuilderApp.getInstance().getTemplates().save(template, null);

        // the stored entry is kept as read, the new one is escaped and appended
        assertEquals("#X111|Old\\|one|U9;X567.sub|Growth\\;A|DU55", pb.getProperties().get(key).getText());
    }

    @Test
    void fieldsSplitOnUnescapedSeparatorsOnly() {
        String[] fields = EscapedFieldParser.splitFields("a\\;b;c\\\\;;", ';', true);
        assertEquals(4, fields.length);
        assertEquals("a;b", fields[0]);
        assertEquals("c\\", fields[1]);
        assertEquals("", fields[2]);
        assertEquals("", fields[3]);
        assertEquals("a\\|b\\;c\\\\", EscapedFieldParser.escapeField("a|b;c\\"));
        assertEquals("X567.sub", EscapedFieldParser.shortenName("U1234567.sub"));
    }
}
