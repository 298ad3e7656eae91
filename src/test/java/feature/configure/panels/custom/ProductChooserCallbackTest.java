package feature.configure.panels.custom;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import feature.rss.newswire.NewswireSource;

import jclient.prodchooser.ProductChooserDialog;

import org.junit.jupiter.api.Test;

class ProductChooserCallbackTest {

	@Test
	void contractsPickedForASourcesProductAreKeptAndOfferedAgain() throws Exception {
		NewsSection section = new NewsSection("News");
		JDialog settings = new JDialog();
		SwingUtilities.invokeAndWait(() -> settings.add(section));
		DefinitionList definitions = new DefinitionList();
		for (int conid : new int[] { 11, 22 }) {
			BatchDefinition def = new BatchDefinition();
			def.setConid(conid);
			def.setDescription("C" + conid);
			definitions.add(def);
		}
		ProductChooserCallback callback = new ProductChooserCallback(section, NewswireSource.NONE);
		choose(callback, definitions, 1, "OK");
		assertEquals(Arrays.asList("22"), NewsSection.chooserOf(section).getSelection(NewswireSource.NONE, 1).getSelected());

		// Cancel drops the dialog; the kept selection stays
		choose(callback, definitions, 0, "Cancel");
		assertNull(NewsSection.chooserDialog(section));
		assertEquals(Arrays.asList("22"), NewsSection.chooserOf(section).getSelection(NewswireSource.NONE, 1).getSelected());
		SwingUtilities.invokeAndWait(settings::dispose);
	}

	/** Shows the chooser (modal) and, once it is up, picks the row and presses the button. */
	private static void choose(ProductChooserCallback callback, DefinitionList definitions, int row, String button) throws Exception {
		SwingUtilities.invokeLater(() -> callback.process(new CachedValue("NONE", definitions)));
		ProductChooserDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof ProductChooserDialog && w.isShowing()) {
					dialog = (ProductChooserDialog) w;
				}
			}
		}
		assertNotNull(dialog);
		ProductChooserDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			find(shown, JList.class).setSelectedIndex(row);
			findButton(shown, button).doClick();
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static JButton findButton(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof Container) {
				JButton found = findButton((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
