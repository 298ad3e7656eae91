package feature.combo.position;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import jfix.SessionFixMessage;
import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import talrenex.FixExecComboTransfer;

class ComboPositionPanelTest {

    private static FixExecComboTransfer transfer(String execId, String side, int quantity) {
        return new FixExecComboTransfer(new SessionFixMessage(
                "1=U1\u000117=" + execId + "\u000154=" + side + "\u000138=" + quantity + "\u00016566=0\u0001"));
    }

    @Test
    void transferWaitsForTheCombosDefinition() throws Exception {
        ClientApp app = ClientApp.create();
        TradeEngine engine = new TradeEngine();
        AccountSpec account = new AccountSpec("U1");
        ComboPositionPanel panel = new ComboPositionPanel(engine, account, PositionView.TRADES);
        ComboPosition position = new ComboPosition(1L, PositionView.TRADES, 42);

        panel.applyTransfer(transfer("E1", "1", 3), position);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, position.getQuantity(), 0);

        // The definition arrives: the waiting transfer is applied once and the panel is told.
        position.setInstrument(new Instrument2(42, "SPREAD", SecurityType.STK, "SMART", "USD"), null);
        position.setInstrument(new Instrument2(42, "SPREAD", SecurityType.STK, "SMART", "USD"), null);
        assertEquals(3, position.getQuantity(), 0);
        assertEquals(java.util.List.of("E1"), panel.getHandledTransfers());
        assertEquals(1, app.getServices().getComboTransfers().getTransfers(position).size());

        // A resolved position takes a sale at once (on the event thread).
        panel.applyTransfer(transfer("E2", "2", 1), position);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, position.getQuantity(), 0);
    }

    @Test
    void builderOpensOnTheAccountsPanel() throws Exception {
        ClientApp.create();
        TradeEngine engine = new TradeEngine();
        AccountSpec account = new AccountSpec("U2");
        ComboPositionPanel panel = new ComboPositionPanel(engine, account, PositionView.PORTFOLIO);
        assertSame(panel, TradeEngine.findPanel(engine, account));

        ComboPosition position = new ComboPosition(2L, PositionView.PORTFOLIO, 7);
        new OpenBuilderTask(engine, account, position, "roll").run();
        assertEquals("roll", panel.getMessage());
        assertEquals(1, ComboPositionPanel.getPriceModel(panel).getRowCount());

        // Prices of hidden panels are not shown; the engine forgets a disposed panel.
        new ComboPriceTask(panel, position).run();
        assertEquals(1, ComboPositionPanel.getPriceModel(panel).getRowCount());
        panel.dispose();
        assertTrue(ComboPositionPanel.getDisposed(panel).get());
        assertEquals(null, TradeEngine.findPanel(engine, account));
    }
}
