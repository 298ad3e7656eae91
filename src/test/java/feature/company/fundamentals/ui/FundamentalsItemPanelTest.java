package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.company.fundamentals.types.FundamentalsItem;
import feature.company.fundamentals.types.FundamentalsType;
import feature.selector.FeatureKey;
import jclient.ClientApp;
import trader.common.tag.TagType;
import trader.tab.TabManager;

/**
 * A fundamentals item row: its Configure entry opens the item's configuration page, and an item
 * whose features are missing applies once the features are chosen.
 */
class FundamentalsItemPanelTest {

    private final List<ActionEvent> fired = new ArrayList<ActionEvent>();
    private final FeatureKey feature = new FeatureKey("Fundamentals_Item_Test", 9101, "test feature", false);
    private FundamentalsItem item;
    private FundamentalsItemPanel panel;

    @BeforeEach
    void createPanel() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(TabManager.class, new TabManager());
        item = new FundamentalsItem("Ratios", "Ratios", FundamentalsType.RATIOS, TagType.CONFIGURABLE, "Ratios",
                new FeatureKey[] { feature }, null, "Fundamentals.Ratios");
        SwingUtilities.invokeAndWait(() -> panel = new FundamentalsItemPanel(null, item, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fired.add(e);
            }
        }));
    }

    @Test
    void configureOpensTheItemsPageAndTheRowTakesClicksAgain() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            panel.setEditing(true);
            new ShowDetailsAction(panel).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Configure"));
        });
        assertFalse(panel.getEditing());
    }

    @Test
    void choosingTheMissingFeaturesEnablesThemAndAppliesTheItem() throws Exception {
        SwingUtilities.invokeAndWait(() -> new ApplyMenuAction(panel, new FeatureKey[] { feature }, panel).onOK());
        assertTrue(ClientApp.getInstance().getFeatureManager().isEnabled(feature));
        assertEquals(1, fired.size());
        assertSame(item, fired.get(0).getSource());
        assertEquals("apply", fired.get(0).getActionCommand());
    }
}
