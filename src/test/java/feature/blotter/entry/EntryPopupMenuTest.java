package feature.blotter.entry;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.RowBase;

import jcolumn.Layout;

import jfix.SecurityType;

import jtable.layout.LayoutType;

import trader.action.TraderAction;
import trader.common.hotkey.KeyBindings;

class EntryPopupMenuTest
{
	private ClientApp app;
	private JFrame frame;

	@BeforeEach
	void start()
	{
		app = ClientApp.create();
	}

	@AfterEach
	void stop() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		app.shutdown();
	}

	@Test
	void comboRowShowsBidAskAndClearAndHidesTheSeparatorItem() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			EntryTableModel model = new EntryTableModel(new Layout("entry"), LayoutType.ENTRY, null, true);
			RowBase simple = new RowBase(model);
			simple.setInstrument(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
			RowBase combo = new RowBase(model);
			combo.setInstrument(new Instrument2(28812380, "SPREAD", SecurityType.BAG, "SMART", "USD"));
			model.addRow(simple);
			model.addRow(combo);
			EntryTable table = new EntryTable(model);
			frame = new JFrame();
			frame.add(table);
			frame.pack();
			frame.setVisible(true);
			KeyBindings keys = new KeyBindings() {
				public Object scope() { return "BLOTTER"; }
				public Object pageKind() { return null; }
			};
			EntryPopupMenu menu = new EntryPopupMenu(table, keys, new TraderAction("Bid"));
			table.popupMenu(menu);
			MouseEvent click = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, true, MouseEvent.BUTTON3);

			table.setRowSelectionInterval(1, 1);
			menu.showAt(table, click);
			assertTrue(menu.getBidItem().isVisible());
			assertTrue(menu.getClearItem().isVisible());
			assertFalse(menu.getSeparatorItem().isVisible());
			menu.setVisible(false);

			table.setRowSelectionInterval(0, 0);
			menu.showAt(table, click);
			assertFalse(menu.getClearItem().isVisible());
			assertTrue(menu.getSeparatorItem().isVisible());
			menu.setVisible(false);
		});
	}
}
