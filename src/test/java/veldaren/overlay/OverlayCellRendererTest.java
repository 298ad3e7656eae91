package veldaren.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class OverlayCellRendererTest {

	private final JList<Object> list = new JList<>();
	private final OverlayCellRenderer renderer = new OverlayCellRenderer();

	private static MouseEvent at(Component c) {
		return new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false);
	}

	@Test
	void protectedTablesGetAMarkWithATooltip() {
		Component cell = renderer.getListCellRendererComponent(list, (ProtectableItem) () -> true, 0, true, false);
		assertTrue(cell instanceof RendererCellPanel);
		RendererCellPanel panel = (RendererCellPanel) cell;
		assertEquals(3, panel.getComponentCount());
		assertEquals(list.getSelectionBackground(), panel.getBackground());
		assertNotNull(panel.getToolTipText(at(panel)));
	}

	@Test
	void otherValuesKeepThePlainLabel() {
		Component open = renderer.getListCellRendererComponent(list, (ProtectableItem) () -> false, 0, false, false);
		assertEquals(1, ((RendererCellPanel) open).getComponentCount());
		assertNull(((RendererCellPanel) open).getToolTipText(at(open)));

		assertTrue(renderer.getListCellRendererComponent(list, "IBM", 0, false, false) instanceof JLabel);
	}
}
