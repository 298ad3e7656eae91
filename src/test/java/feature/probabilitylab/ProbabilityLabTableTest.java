package feature.probabilitylab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.SwingUtilities;

import belvalio.Settings;

import feature.font.FontManager;
import feature.probabilitylab.model.StrategyRowModel;
import feature.probabilitylab.model.StrategyType;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class ProbabilityLabTableTest {
    private ProbabilityLabPanel panel;

    /**
     * A click on a row of the lab's table turns it active in the next free colour and a second
     * click turns it off (black); the row's strategy refreshes it in its table.
     */
    @Test
    void clickedRowsTakeTheirColoursInTurnAndAStrategyRefreshesTheRow() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        SwingUtilities.invokeAndWait(() -> panel = new ProbabilityLabTabContext(new ProbabilityLabSelectorContent()).getPanel());
        ProbabilityLabTable table = ProbabilityLabPanel.getTable(panel);
        ProbabilityLabRow first = ProbabilityLabRow.createForOwner(table, new StrategyRowModel(1));
        ProbabilityLabRow second = ProbabilityLabRow.createForOwner(table, new StrategyRowModel(1));
        SwingUtilities.invokeAndWait(() -> {
            table.addRow(first);
            table.addRow(second);
            table.onRowClicked(first);
            table.onRowClicked(second);
        });
        assertTrue(first.isActive());
        assertEquals(Color.PINK, first.getColor());
        assertEquals(Color.MAGENTA, second.getColor());
        assertEquals(StrategyType.DEFAULT, first.getStrategy());

        SwingUtilities.invokeAndWait(() -> table.onRowClicked(first));
        assertFalse(first.isActive());
        assertEquals(Color.BLACK, first.getColor());
        assertSame(table, second.getOwner());

        first.getModel().setStrategyType(StrategyType.NONE);
        assertEquals(StrategyType.NONE, first.getStrategy());
        assertTrue(new ProbabilityLabRowFilter(first.getInstrument(), 1).accept(first));
        assertFalse(new ProbabilityLabRowFilter(first.getInstrument(), 2).accept(first));
        SwingUtilities.invokeAndWait(panel::destroy);
    }
}
