package feature.crossentry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import qmor.orderui.OrdersPanel;

import trader.extendedentry.EntryHelper;

class CrossEntryEditorFactoryTest {

	@Test
	void theLegPanelOpensOverItsOriginAndTellsItsHelperWhenDisposed() throws Exception {
		List<String> told = new ArrayList<>();
		EntryHelper helper = new EntryHelper() {
			@Override
			public void detach() {
				told.add("detach");
			}

			@Override
			public void destroy() {
				told.add("destroy");
			}
		};
		JFrame frame = new JFrame();
		JLabel origin = new JLabel("legs");
		ActionMap actions = new ActionMap();
		OrdersPanel[] panel = new OrdersPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(origin);
			panel[0] = CrossEntryEditorFactory.getInstance().open(null, helper, false, origin, actions, null);
		});
		SwingUtilities.invokeAndWait(() -> { // the panel fades in from the event queue
			CrossOptionsPanel options = (CrossOptionsPanel) panel[0];
			assertSame(frame, options.getOwner());
			assertSame(actions, CrossOptionsPanel.getTable(options).getActionMap().getParent());
			options.dispose();
			frame.dispose();
		});
		assertEquals(List.of("detach", "destroy"), told);
	}
}
