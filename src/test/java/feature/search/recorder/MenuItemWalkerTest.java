package feature.search.recorder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

import feature.selector.menu.ButtonedMenuItem;

class MenuItemWalkerTest {

	@Test
	void buttonedItemIsPlayedAndTheWalkGoesOnToThePopup() throws Exception {
		JPopupMenu popup = new JPopupMenu();
		ButtonedMenuItem item = new ButtonedMenuItem();
		popup.add(item);
		CompletableFuture<JComponent> visited = new CompletableFuture<JComponent>();
		List<JComponent> path = List.<JComponent>of(item);
		MenuItemWalker walker = new MenuItemWalker(path.iterator(), popup, visited::complete);

		walker.visit(item);

		assertTrue(item.isArmed());
		assertSame(popup, visited.get(5, TimeUnit.SECONDS));
		assertFalse(item.isArmed());
	}
}
