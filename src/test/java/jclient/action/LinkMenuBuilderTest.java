package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

class LinkMenuBuilderTest
{
	@Test
	void theEntriesBecomeLinkItemsAndSeparatorsAndTheUnknownAreLeftOut()
	{
		ActionMenu menu = new ActionMenu(null, "Links") {
			@Override
			public void initialize() {
			}
		};
		new LinkMenuBuilder(new String[] {"Home Page=http://localhost/home", "Tools=separator", "Site=www.localhost.test",
				"Mail=mailto:desk@localhost?subject=a b", "Nothing=whatever", "=http://localhost/nameless"}).populate(menu);

		// Home, separator + its title, Site, Mail; the unknown value and the nameless entry add nothing
		assertEquals(5, menu.getMenuComponentCount());
		assertEquals("http://localhost/home", ((JMenuItem) menu.getMenuComponent(0)).getToolTipText());
		assertEquals(JPopupMenu.Separator.class, menu.getMenuComponent(1).getClass());
		assertEquals("Tools", ((JLabel) menu.getMenuComponent(2)).getText());
		assertEquals("http://www.localhost.test", ((JMenuItem) menu.getMenuComponent(3)).getToolTipText());
		assertEquals("mailto:desk@localhost?subject=a%20b", ((JMenuItem) menu.getMenuComponent(4)).getToolTipText());
	}
}
