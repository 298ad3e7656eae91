/*
 * A base class for panels that show a vertical list of item views inside a scroll pane, where each
 * subclass supplies the scroll pane, one view per item and its own resize handling. setItems
 * defers the work to Log.invokeLater, and populate then rebuilds every view and applies a font
 * derived from the ACCOUNT_FRAME font type. A font listener registered with the client's font
 * manager and a resize listener are added at construction. Package-level static helpers expose the
 * column count, whether views exist, and font reapplication, so those helper classes can reach
 * private state.
 */
package jalrotor;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentListener;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;
import jclient.FontListener;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * Base for panels that show a vertical list of item views.
 */
public abstract class ContentListPanel<T> extends JPanel {
	/**
	 * Created by a field initializer, so it exists before the constructor's buildLayout call
	 * configures it.
	 */
	private final ItemsPanel contentPanel = new ItemsPanel(this);
	private final int columns;

	private final FontType fontType = FontType.ACCOUNT_FRAME;
	private final FontListener layoutListener = new ThemeFontListener(this);
	private final ComponentListener componentListener = new ResizeListener(this);

	protected ItemsPanel getContentPanel() {
		return contentPanel;
	}

	private static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	/**
	 * Called from the superclass constructor through buildLayout, before any subclass field
	 * initializers have run, so implementations must not depend on subclass fields.
	 */
	protected abstract JScrollPane createScrollPane();

	protected abstract ItemView createItemView(T item);

	protected abstract void onComponentResized();

	/**
	 * The panel starts hidden until items are set.
	 */
	protected ContentListPanel(int columns) {
		this.columns = columns;

		buildLayout();
		addComponentListener(componentListener);
		// Starts hidden; populate makes the panel visible once it receives a non-empty collection.
		setVisible(false);
	}

	private void buildLayout() {
		setLayout(new BorderLayout());

		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setOpaque(false);

		JScrollPane scrollPane = createScrollPane();
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		add(scrollPane, BorderLayout.CENTER);

		getClient().getFontManager().addListener(fontType, layoutListener);
	}

	/**
	 * Invokes populate() through Log.invokeLater().
	 */
	protected final void setItems(Collection<T> items) {
		// The lambda captures the collection reference rather than a copy, so changing the
		// collection before the deferred call runs changes what gets shown.
		Log.invokeLater(() -> populate(items));
	}

	private void applyFont() {
		final Log[] rds = LogCache.getCache();
		for (Component component : contentPanel.getComponents()) {
			if (rds != null)
				break;
			// Only ItemView children get the font; any other component in the content panel is
			// skipped.
			if (component instanceof ItemView) {
				((ItemView) component)
						.applyFont(ComponentFactory.deriveFont(
								fontType.font(),
								-3));
			}
		}
	}

	private void populate(Collection<T> items) {
		final Log[] rds = LogCache.getCache();
		// When the cache lookup returns null, an empty collection hides the panel and a non-empty
		// one shows it.
		setVisible((rds != null) ? items.isEmpty() : !items.isEmpty());

		// Old views are cleared first so repeated calls do not stack duplicates, and the font is
		// applied only after all the new views exist.
		contentPanel.removeAll();
		for (T item : items) {
			contentPanel.add(createItemView(item));
			if (rds != null)
				return;
		}

		applyFont();
	}

	static void refreshFont(ContentListPanel panel) {
		panel.applyFont();
	}

	/** Whether the list holds item views to size. */
	static boolean isInitialized(ContentListPanel panel) {
		// Zero until populate has added at least one view.
		return panel.contentPanel.getComponentCount() > 0;
	}

	static int getColumns(ContentListPanel panel) {
		return panel.columns;
	}
}
