package veldaren.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class SidecarSectionTest {

	/** A section whose item is a label with the template's name, followed by one chosen entry. */
	private static final class NameSection extends SidecarSection<String, JLabel> {
		final List<String> chosen = new ArrayList<String>();

		NameSection() {
			super(new JPanel(), "first");
		}

		@Override
		protected JLabel createItem(String template) {
			return new JLabel(template);
		}

		@Override
		protected void addExtraItems(SidecarItemContainer items, String selected, String original) {
			SidecarItem item = new SidecarItem(getContainer(), new SidecarLabel(original));
			item.addListener(e -> chosen.add(selected));
			items.addItem(item);
		}
	}

	@Test
	void rebuildReplacesTheItemsAndChoosingAnEntryTellsItsListeners() {
		NameSection section = new NameSection();
		section.rebuild("a");
		section.rebuild("b");

		SidecarItemContainer items = section.getContainer();
		assertEquals(2, items.getComponentCount());
		assertEquals("b", ((JLabel) items.getComponent(0)).getText());
		assertEquals("b", section.getSelectedTemplate());

		SidecarItem entry = (SidecarItem) items.getComponent(1);
		assertSame(items, entry.getContainer());
		entry.dispatchEvent(new MouseEvent(entry, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false));
		assertEquals(List.of("b"), section.chosen);
	}
}
