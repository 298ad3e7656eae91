package feature.fx.cell;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;

import veldaren.plaf.LookAndFeelSettings;

class FocusGroupTest {

	@BeforeEach
	void setUp() {
		LookAndFeelSettings.getInstance();
		ClientApp.create().register(Settings.class, new Settings());
	}

	@AfterEach
	void tearDown() {
		ClientApp.getInstance().shutdown();
	}

	private static void key(CellPanel head, int id, int code) throws Exception {
		KeyEvent event = new KeyEvent(head, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		SwingUtilities.invokeAndWait(() -> {
			for (KeyListener listener : head.getKeyListeners()) {
				if (id == KeyEvent.KEY_PRESSED) {
					listener.keyPressed(event);
				} else {
					listener.keyReleased(event);
				}
			}
		});
	}

	@Test
	void aLongEnterOpensThePageWhoseFieldsFollowTheHeadAndEscapeClosesIt() throws Exception {
		JButton middle = new JButton("Price");
		JButton tail = new JButton("Transmit");
		FocusGroup group = new FocusGroup(null, middle, tail);
		JFrame frame = new JFrame();
		frame.add(group);
		CellPanel head = FocusGroup.getHead(group);
		FocusGroupPage page = FocusGroup.getPage(group);

		// a short press does not open the page
		key(head, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		key(head, KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		assertFalse(page.isVisible());
		assertSame(head, group.getFocusTraversalPolicy().getLastComponent(group));

		key(head, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
		Thread.sleep(350);
		key(head, KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
		assertTrue(page.isVisible());
		assertSame(middle, group.getFocusTraversalPolicy().getComponentAfter(group, head));
		assertSame(tail, group.getFocusTraversalPolicy().getLastComponent(group));

		key(head, KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE);
		assertFalse(page.isVisible());
		frame.dispose();
	}
}
