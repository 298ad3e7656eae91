package veldaren.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ListOverlayTest {

	private final List<String> chosen = new ArrayList<>();
	private final ListOverlay<String> overlay = new ListOverlay<>(new SelectionHandler<String>() {
		@Override
		public void select(String item) {
			chosen.add(item);
		}

		@Override
		public ISingleSelectionProcessor.ContentType getContentType() {
			return ISingleSelectionProcessor.ContentType.STK;
		}
	}, (anchor, list) -> list.setSize(anchor.getWidth(), 60), component -> false);
	private final JTextField anchor = new JTextField();

	ListOverlayTest() {
		overlay.setItems(new String[] {"a", "b", "c"});
		overlay.attach(anchor);
	}

	@AfterEach
	void detach() {
		overlay.detach();
	}

	private static void press(Component c, int keyCode) {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : c.getKeyListeners()) {
			l.keyPressed(e);
		}
	}

	private static MouseEvent mouse(Component c, int id, int y) {
		return new MouseEvent(c, id, 0, 0, 5, y, 1, false, MouseEvent.BUTTON3);
	}

	@Test
	void arrowsOnTheAnchorSelectAndEnterOnTheListCommits() {
		assertTrue(Arrays.asList(anchor.getKeyListeners()).contains(overlay.getKeyListener()));
		press(anchor, KeyEvent.VK_DOWN);
		assertEquals(0, overlay.getList().getSelectedIndex());
		press(anchor, KeyEvent.VK_UP);
		assertEquals(2, overlay.getList().getSelectedIndex());
		// Tab goes back to the component the arrows came from
		assertSame(anchor, overlay.getFocusTraversalPolicy().getComponentAfter(overlay, overlay.getList()));

		press(overlay.getList(), KeyEvent.VK_ENTER);
		assertEquals(List.of("c"), chosen);
		assertNull(overlay.getAnchor());
		assertFalse(Arrays.asList(anchor.getKeyListeners()).contains(overlay.getKeyListener()));
		assertNull(overlay.getFocusTraversalPolicy().getComponentAfter(overlay, overlay.getList()));
	}

	@Test
	void escapeReportsNullAndLaterKeysDoNothing() {
		press(anchor, KeyEvent.VK_ESCAPE);
		assertEquals(Arrays.asList((String) null), chosen);
		assertNull(overlay.getAnchor());
		overlay.getKeyListener().keyPressed(
				new KeyEvent(anchor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
		assertEquals(-1, overlay.getList().getSelectedIndex());
	}

	@Test
	void pressOutsideTheListCancels() {
		overlay.getList().dispatchEvent(mouse(overlay.getList(), MouseEvent.MOUSE_PRESSED, 5));
		assertTrue(chosen.isEmpty());
		anchor.dispatchEvent(mouse(anchor, MouseEvent.MOUSE_PRESSED, 5));
		assertEquals(Arrays.asList((String) null), chosen);
	}

	@Test
	void hoverSelectsTheRowAndAClickCommitsIt() {
		overlay.getList().setFixedCellHeight(20);
		overlay.getList().setSize(100, 60);
		for (MouseMotionListener l : overlay.getList().getMouseMotionListeners()) {
			l.mouseMoved(mouse(overlay.getList(), MouseEvent.MOUSE_MOVED, 25));
		}
		assertEquals(1, overlay.getList().getSelectedIndex());
		for (MouseListener l : overlay.getList().getMouseListeners()) {
			if (l instanceof ItemClickListener) {
				l.mouseClicked(mouse(overlay.getList(), MouseEvent.MOUSE_CLICKED, 25));
			}
		}
		assertEquals(List.of("b"), chosen);
	}
}
