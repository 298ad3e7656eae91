package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Tabbed pane look of the application. The tab under the pointer is tracked as the rollover tab,
 * an overlay marks the pane while a tab is dragged (where the pane's "dragEnabled" client property
 * is TRUE), HTML tab titles are kept as cached views, and a newly selected tab hands the focus to
 * its selection target.
 */
public class BaseTabbedPaneUI extends BasicTabbedPaneUI {

	/** Client property of the tabbed pane that allows dragging its tabs. */
	public static final String DRAG_ENABLED_PROPERTY = "dragEnabled";

	final PanelMouseHandler mouseHandler = new PanelMouseHandler(this);
	final JComponent overlay = new Overlay();
	private final TabChangeListener changeListener = new TabChangeListener(this);
	private PropertyChangeListener propertyDelegate;
	private Vector<View> htmlViews;

	public static ComponentUI createUI(JComponent c) {
		return new BaseTabbedPaneUI();
	}

	@Override
	protected void installComponents() {
		super.installComponents();
		overlay.setVisible(false);
		tabPane.add(overlay);
	}

	@Override
	protected void uninstallComponents() {
		tabPane.remove(overlay);
		super.uninstallComponents();
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		tabPane.addMouseMotionListener(mouseHandler);
		tabPane.addChangeListener(changeListener);
	}

	@Override
	protected void uninstallListeners() {
		tabPane.removeMouseMotionListener(mouseHandler);
		tabPane.removeChangeListener(changeListener);
		super.uninstallListeners();
	}

	/** Title changes go through a TabTitleListener, which hands everything else to Swing's listener. */
	@Override
	protected PropertyChangeListener createPropertyChangeListener() {
		propertyDelegate = super.createPropertyChangeListener();
		return new TabTitleListener(this, new TabbedPaneUIAccess());
	}

	@Override
	protected ChangeListener createChangeListener() {
		return super.createChangeListener();
	}

	/** Makes the tab at the point the rollover tab. */
	void trackPosition(int x, int y) {
		if (tabPane != null) {
			setRolloverTab(tabForCoordinate(tabPane, x, y));
		}
	}

	/** Lays the pane out and repaints it. */
	void refresh() {
		if (tabPane != null) {
			tabPane.revalidate();
			tabPane.repaint();
		}
	}

	static void setOverlayVisible(BaseTabbedPaneUI ui, boolean visible) {
		if (visible && ui.tabPane != null) {
			ui.overlay.setBounds(0, 0, ui.tabPane.getWidth(), ui.tabPane.getHeight());
		}
		ui.overlay.setVisible(visible);
	}

	static boolean isDragEnabled(BaseTabbedPaneUI ui) {
		return ui.tabPane != null && Boolean.TRUE.equals(ui.tabPane.getClientProperty(DRAG_ENABLED_PROPERTY));
	}

	static JTabbedPane getTabbedPane(BaseTabbedPaneUI ui) {
		return ui.tabPane;
	}

	static JComponent getOwnerComponent(BaseTabbedPaneUI ui) {
		return ui.tabPane;
	}

	/** The container that holds the tabbed pane; null while it is not added anywhere. */
	static Container getTabHolder(BaseTabbedPaneUI ui) {
		return ui.tabPane != null ? ui.tabPane.getParent() : null;
	}

	/** The focus owner when it lies within the tabbed pane; else null. */
	static Component getFocusCandidate(BaseTabbedPaneUI ui) {
		final Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return owner != null && ui.tabPane != null && SwingUtilities.isDescendingFrom(owner, ui.tabPane) ? owner : null;
	}

	static Component getFocusTarget(BaseTabbedPaneUI ui) {
		return ui.tabPane;
	}

	static PropertyChangeListener getPropertyDelegate(BaseTabbedPaneUI ui) {
		return ui.propertyDelegate;
	}

	static Vector<View> getHtmlViews(BaseTabbedPaneUI ui) {
		return ui.htmlViews;
	}

	static void setHtmlViews(BaseTabbedPaneUI ui, Vector<View> views) {
		ui.htmlViews = views;
	}

	/** One view per tab: an HTML view for each HTML title, null for plain titles. */
	static Vector<View> createHtmlViews(BaseTabbedPaneUI ui) {
		final Vector<View> views = new Vector<View>();
		for (int i = 0; i < ui.tabPane.getTabCount(); i++) {
			final String title = ui.tabPane.getTitleAt(i);
			views.addElement(BasicHTML.isHTMLString(title) ? BasicHTML.createHTMLView(ui.tabPane, title) : null);
		}
		return views;
	}

	@Override
	protected View getTextViewForTab(int tabIndex) {
		if (htmlViews != null && tabIndex < htmlViews.size()) {
			return htmlViews.elementAt(tabIndex);
		}
		return super.getTextViewForTab(tabIndex);
	}

	/** Translucent shade over the pane while a tab is dragged. */
	private static class Overlay extends JComponent implements UIResource {
		@Override
		protected void paintComponent(Graphics g) {
			final Color c = LookAndFeelSettings.getInstance().getHighlightColor();
			g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 48));
			final Rectangle r = g.getClipBounds();
			g.fillRect(r.x, r.y, r.width, r.height);
		}
	}
}
