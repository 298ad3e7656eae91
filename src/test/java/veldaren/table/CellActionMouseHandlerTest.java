package veldaren.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.jupiter.api.Test;

import jclient.RowBase;

class CellActionMouseHandlerTest {

	private static MouseEvent event(JTable table, int id, int x, int y) {
		return new MouseEvent(table, id, 0L, 0, x, y, 1, false);
	}

	@Test
	void pressMakesTheValueActiveAndSelectsItsRowUntilRelease() {
		JTable table = new JTable(3, 2);
		table.setSize(200, table.getRowHeight() * 3);
		CellActionMouseHandler handler = new CellActionMouseHandler();
		Object value = new Object();
		Rectangle cell = table.getCellRect(1, 0, true);

		handler.handleMouse(table, true, value, event(table, MouseEvent.MOUSE_PRESSED, cell.x + 2, cell.y + 2));
		assertTrue(handler.isActive(value));
		assertFalse(handler.isActive(new Object()));
		assertEquals(1, table.getSelectedRow());

		handler.handleMouse(table, true, value, event(table, MouseEvent.MOUSE_RELEASED, cell.x + 2, cell.y + 2));
		assertFalse(handler.isActive(value));
	}

	@Test
	void targetIsFoundOnlyOverTheIconOfTheCell() {
		final Object target = new Object();
		JTable table = new JTable(1, 1);
		table.setSize(200, table.getRowHeight());
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public java.awt.Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
				JLabel label = (JLabel) super.getTableCellRendererComponent(t, "text", s, f, r, c);
				label.setHorizontalAlignment(JLabel.LEFT);
				label.setIcon(UIManager.getIcon("Tree.leafIcon") != null ? UIManager.getIcon("Tree.leafIcon")
					: new javax.swing.ImageIcon(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_ARGB)));
				label.putClientProperty(CellActionMouseHandler.ACTION_KEY, target);
				return label;
			}
		});
		RowBase row = new RowBase(null);
		Rectangle cell = table.getCellRect(0, 0, false);

		assertSame(target, CellActionMouseHandler.targetAt(row, event(table, MouseEvent.MOUSE_MOVED, cell.x + 2, cell.y + cell.height / 2)));
		assertNull(CellActionMouseHandler.targetAt(row, event(table, MouseEvent.MOUSE_MOVED, cell.x + 150, cell.y + cell.height / 2)));
	}
}
