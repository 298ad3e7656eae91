package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.OrderDefault;
import belvalio.Settings;

import feature.font.FontManager;

import jclient.ClientApp;

import jfix.OriginHelper;
import jfix.SecurityType;

import trader.common.ComponentFactory;

import veldaren.TextComboBox;

/**
 * The order settings page of a preset shows the preset's stop and saves it back; for a combo,
 * whose prices carry no attached stop, the option is unchecked and disabled and the stored value
 * is left as it was.
 */
class OrderDefaultsPanelTest {

    @Test
    void stopOptionFollowsTheProduct() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());

        OrderDefault stock = new OrderDefault(SecurityType.STK);
        stock.getAttributes().setStop(true);
        OrderDefault combo = new OrderDefault(SecurityType.BAG);
        combo.getAttributes().setStop(true);

        SwingUtilities.invokeAndWait(() -> {
            OrderDefaultsPanel panel = new OrderDefaultsPanel();
            panel.populate(stock, true);
            assertTrue(panel.getStopTag().isChecked());
            assertFalse(panel.isChanged(stock), "changed after populate");
            panel.getStopTag().setChecked(false);
            assertTrue(panel.isChanged(stock));
            panel.save(stock);
            assertFalse(stock.getAttributes().isStop(), "saved stop");

            panel.populate(combo, true);
            assertFalse(panel.getStopTag().isChecked(), "combo stop checked");
            assertFalse(panel.getStopTag().getCheckBox().isEnabled());
            panel.save(combo);
            assertTrue(combo.getAttributes().isStop());
        });
    }

    /** Without the ALLOW_ORIGIN permission the origin 'various' is refused: the last origin chosen comes back. */
    @Test
    void variousOriginNeedsThePermission() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        app.getTradingRules().setDefaultOrigins(false);
        app.getOriginSource().setOrigins(SecurityType.STK, OriginHelper.listAll(true));
        OrderDefault stock = new OrderDefault(SecurityType.STK);

        SwingUtilities.invokeAndWait(() -> {
            OrderDefaultsPanel panel = new OrderDefaultsPanel();
            panel.populate(stock, true);
            @SuppressWarnings("unchecked")
            TextComboBox<String> origins = ComponentFactory.findDescendant(panel, TextComboBox.class);
            String various = OriginHelper.toText(OriginHelper.VARIOUS);
            String firm = OriginHelper.toText(OriginHelper.toCode("firm"));

            origins.setSelectedItem(various);
            assertEquals(origins.getItemAt(0), origins.getSelectedItem());
            origins.setSelectedItem(firm);
            origins.setSelectedItem(various);
            assertEquals(firm, origins.getSelectedItem());
        });
    }
}
