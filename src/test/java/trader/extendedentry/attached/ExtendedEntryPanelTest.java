package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.font.FontType;

import belvalio.Settings;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.OrderType;

import qmor.ap.TransitionHost;

import veldaren.wintab.WintabColorSchemaStyle;

class ExtendedEntryPanelTest {

    @Test
    void attachedOrdersShowAsRowsAndExpandAndCollapseThroughTheModel() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        SwingUtilities.invokeAndWait(() -> {
            OpenOrder parent = new OpenOrder(1, Instrument2.NONE, OpenOrder.BUY, 100, OrderType.LIMIT, null);
            OrderContext model = new OrderContext(parent);
            ExtendedEntryPanel entry = new ExtendedEntryPanel(model, WintabColorSchemaStyle.DEFAULT, FontType.ORDER_ENTRY);
            TransitionHost host = new TransitionHost(new BorderLayout());
            host.add(entry);

            // a new list of modes rebuilds the rows: one panel per mode
            model.setEntries(Collections.singletonList(OrderContext.NEW_ORDERS));
            assertEquals(1, entry.getComponentCount());
            AttachedOrderEntryPanel panel = (AttachedOrderEntryPanel) entry.getComponent(0);

            // a section added to the model gets its row in the panel's list
            OpenOrder child = new OpenOrder(2, Instrument2.NONE, OpenOrder.SELL, 100, OrderType.STOP, parent);
            NewsSection section = new NewsSection(model, OrderContext.NEW_ORDERS, child);
            model.addSection(OrderContext.NEW_ORDERS, section);
            assertTrue(SwingUtilities.isDescendingFrom(NewsSection.getTitle(section), panel));

            // expanding plays the transition: the panel draws its frame; collapsing removes it
            assertNull(panel.getBorder());
            model.setExpanded(OrderContext.NEW_ORDERS, true);
            assertNotNull(panel.getBorder());
            model.setExpanded(OrderContext.NEW_ORDERS, false);
            assertNull(panel.getBorder());
        });
    }
}
