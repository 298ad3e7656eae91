package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import trader.common.tag.Tag;
import twslaunch.trader.common.AccountSearchListener;

class ToolBarBaseTest {

	static class Search extends JLabel implements AccountSearchListener {
		boolean destroyed;

		@Override
		public void destroy() {
			destroyed = true;
		}
	}

	private static ToolBarBase toolBar() {
		return new TitledToolBar(new Tag("Test_Bar"), false) {
			@Override
			public void initLayout() {
			}
		};
	}

	@Test
	void removeAllDestroysListenersUnlessNotStrict() {
		ToolBarBase bar = toolBar();
		Search search = new Search();
		bar.add(search);
		bar.removeAllComponents(false);
		assertEquals(0, bar.getComponentCount());
		assertFalse(search.destroyed);
		bar.add(search);
		assertEquals(1, bar.getComponentCount());
		bar.removeAll();
		assertEquals(0, bar.getComponentCount());
		assertTrue(search.destroyed);
	}

	@Test
	void lockedBarReturnsTheComponentWithoutAddingIt() {
		ToolBarBase bar = toolBar();
		ToolBarBase.setLockedStatic(bar, true);
		JButton button = new JButton("x");
		assertSame(button, bar.add(button));
		assertEquals(0, bar.getComponentCount());
	}
}
