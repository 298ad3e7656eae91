package jclient.page;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;
import jclient.PositionRowNode;

import jfix.SecurityType;

class PortfolioTableModelTest {

    private static PositionRowNode row(PositionModel page, Instrument2 instrument) {
        PositionRowNode node = new PositionRowNode(page);
        node.setInstrument(instrument);
        node.addChild(new Position(new Instrument2(9001, "IBM 150 C", SecurityType.OPT, "SMART", "USD"), null));
        page.handlePosition(node);
        return node;
    }

    @Test
    void theSelectionMovesToTheOtherRowOfTheInstrumentWhenItsRowChanges() throws Exception {
        ClientApp.create();
        PositionModel page = new PositionModel();
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        PositionRowNode first = row(page, ibm);
        PositionRowNode second = row(page, ibm);
        row(page, new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD"));
        first.setSelected(true);
        PortfolioTableModel model = new PortfolioTableModel(page);

        model.rowChanged(first, 0);

        long until = System.currentTimeMillis() + 5000;
        while (!second.isSelected() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertTrue(second.isSelected());
        assertFalse(first.isSelected());
        model.destroy();
    }
}
