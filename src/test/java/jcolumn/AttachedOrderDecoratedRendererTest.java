package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.activitymonitor.ui.ActivityModel;
import feature.activitymonitor.ui.ActivityRow;
import feature.activitymonitor.ui.ActivityView;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;

import jibtypes.OrderType;

class AttachedOrderDecoratedRendererTest {

	private ClientApp app;
	private Position parentRow;
	private Position childRow;

	@BeforeEach
	void setUp() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder parent = new OpenOrder(1, stock, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder child = new OpenOrder(2, stock, OpenOrder.SELL, 100, OrderType.LIMIT, parent);
		parentRow = new Position(stock, parent);
		childRow = new Position(stock, child);
		ActivityRow rows = new ActivityRow(new ActivityView(new ActivityModel()));
		rows.add(parentRow, null, false);
		rows.add(childRow, parentRow, false);
	}

	@AfterEach
	void tearDown() {
		app.shutdown();
	}

	@Test
	void aSelectedPrimaryChildIsDrawnAsTheLastRowOfItsParent() {
		AttachedOrderDecoratedRenderer renderer = new AttachedOrderDecoratedRenderer();
		childRow.setSelected(true);

		int width = renderer.updateAttachedOrderIcon(childRow, new JLabel());

		assertEquals(13, width);
		assertEquals(Arrays.asList(1), AttachedOrderDecoratedRenderer.getDefaultLevel(renderer));
	}

	@Test
	void anUnselectedRowShowsNoConnector() {
		AttachedOrderDecoratedRenderer renderer = new AttachedOrderDecoratedRenderer();

		assertEquals(0, renderer.updateAttachedOrderIcon(childRow, new JLabel()));
	}
}
