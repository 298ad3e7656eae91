package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.group.GroupWindow;

import jclient.ClientApp;

import veldaren.ToolbarButton;

class PageNavigationPanelTest {

	@Test
	void theButtonsTurnThePagesOfTheirWindow() throws Exception {
		ClientApp.create();
		List<String> turns = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			GroupWindow window = new GroupWindow(ClientApp.instance(), "News", null) {
				@Override
				public void checkObservers() {
				}

				@Override
				public void goPink(boolean linking) {
				}

				@Override
				public void prepareToHibernate(boolean hibernate) {
				}

				@Override
				public void destroyWindow(boolean cache) {
				}

				@Override
				public void goNext(boolean numPadAction) {
					turns.add("next");
				}

				@Override
				public void goPrevious(boolean numPadAction) {
					turns.add("previous");
				}
			};
			PageNavigationPanel panel = new PageNavigationPanel();
			window.getContentPane().add(panel);
			ToolbarButton previous = (ToolbarButton) ((java.awt.Container) panel.getComponent(1)).getComponent(0);
			ToolbarButton next = (ToolbarButton) ((java.awt.Container) panel.getComponent(2)).getComponent(0);
			next.doClick();
			previous.doClick();
			panel.destroyButtons();
			window.dispose();
		});
		assertEquals(List.of("next", "previous"), turns);
	}
}
