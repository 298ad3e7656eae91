package trader.tab;

import java.awt.LayoutManager;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content panel of a page shown in a tab book; it finds the book it is shown in and that
 * book's tabs.
 */
public class TabPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final transient Object page;

	/**
	 * @param page the page whose content the panel holds
	 */
	public TabPanel(Object page, LayoutManager layout) {
		super(layout);
		this.page = page;
	}

	public Object getPage() {
		return page;
	}

	/** The tab book the panel is shown in, or null while it is in none. */
	public TabEvent tabEvent() {
		Window window = SwingUtilities.getWindowAncestor(this);
		return window instanceof TabEvent ? (TabEvent) window : null;
	}

	/** The first tab of the given class in the panel's book, or null. */
	public <T extends Tabable> T getTab(Class<T> type) {
		TabEvent book = tabEvent();
		return book == null ? null : book.findTab(type, tab -> true);
	}
}
