package feature.configure.panels;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import feature.fx.PriceDisplayConfig;
import feature.fx.ScannerSection;

import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.Test;

class AddPriceDisplayActionTest {

	@Test
	void theEnteredSymbolBecomesANewSectionUnderTheSelectedOne() throws Exception {
		ClientApp.create();
		ScannerSection root = new ScannerSection(new PriceDisplayConfig(), null, new Vector<>());
		DefaultTreeModel model = new DefaultTreeModel(root);
		JTree[] tree = new JTree[1];
		AddPriceDisplayAction action = new AddPriceDisplayAction();
		SwingUtilities.invokeAndWait(() -> {
			ClientApp.getInstance().register(MainFrame.class, new MainFrame("price display"));
			tree[0] = new JTree(model);
			tree[0].setSelectionRow(0);
			action.update(root, tree[0], model);
		});
		SwingUtilities.invokeLater(() -> action.performAction(null));
		JDialog prompt = null;
		for (int i = 0; i < 100 && prompt == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null) {
					prompt = (JDialog) w;
				}
			}
		}
		assertNotNull(prompt);
		JDialog shown = prompt;
		SwingUtilities.invokeAndWait(() -> {
			find(shown, JTextField.class).setText("eur");
			find(shown, JButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(1, root.getChildCount());
		assertEquals("EUR", root.getChildAt(0).toString());
		assertSame(root.getChildAt(0), tree[0].getLastSelectedPathComponent());
	}
}
