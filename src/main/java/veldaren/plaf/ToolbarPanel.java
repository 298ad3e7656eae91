package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import feature.desktop.DesktopFrame;

import jclient.ClientApp;

import belvalio.WindowGroup;

import veldaren.ModelState;
import veldaren.plaf.blade.BladeWidget;

/**
 * The bar at the top of a window: menu button, title, labels, tools and the window's buttons.
 * Its OverflowLayout moves what does not fit into the "more" menu. The bar sits in the layered
 * pane of the window's root pane, where {@link #find(RootPaneContainer)} looks it up.
 */
public class ToolbarPanel extends JPanel {

	/** Display mode in which the toggle and extra buttons live in the more menu. */
	public static final int DISPLAY_MORE = 1;
	public static final int DISPLAY_NORMAL = 0;

	private static final List<WeakReference<ToolbarPanel>> PANELS = new ArrayList<WeakReference<ToolbarPanel>>();
	private static volatile boolean largeMenuText;
	private static volatile boolean overflowSuppressed;

	private final Window window;
	private final Metrics metrics = new Metrics();
	private final MoreHandler moreHandler = new MoreHandler();
	private final WindowModel windowModel = new WindowModel();
	private final List<AbstractButton> extraButtons = new ArrayList<AbstractButton>();
	private final List<JComponent> movableItems = new ArrayList<JComponent>();
	private final JLabel subtitleLabel = new JLabel();
	private final JLabel infoLabel = new JLabel();
	private final JLabel statusLabel = new JLabel();
	private final ValueLabel extraLabel = new ValueLabel();
	private final JComponent filler = new JPanel(null);

	private ToolbarComponent toolbar;
	private JComponent menuButton;
	private JComponent titleComponent;
	private JComponent actionComponent;
	private JComponent fallbackComponent;
	private JComponent titleButton;
	private JComponent detachButton;
	private JComponent windowButton;
	private JComponent secondGroupButton;
	private JComponent pinButton;
	private GroupButton groupButton;
	private JToggleButton toggleButton;
	private JComponent leftTool;
	private JComponent centerTool;
	private JComponent rightTool;
	private JComponent separatedTool;
	private JComponent trailingTool;
	private BladeWidget statusWidget;
	private boolean statusVisible;
	private DesktopFrame desktopFrame;
	private ModelState modelState;
	private Container parentPanel;
	private int displayMode = DISPLAY_NORMAL;
	private int verticalGap = 4;
	private int extraHeight;
	private boolean embedded;
	private boolean minimal;
	private boolean standalone;
	private boolean titleHidden;
	private boolean titleButtonShown;
	private boolean buttonEnabled = true;
	private boolean borderVisible = true;
	private Border barBorder;

	public ToolbarPanel(Window window) {
		this.window = window;
		setLayout(new OverflowLayout(this));
		setOpaque(true);
		setBackground(LookAndFeelSettings.getInstance().toolbarBackground());
		filler.setOpaque(false);
		add(filler);
		add(subtitleLabel);
		add(infoLabel);
		add(statusLabel);
		add(extraLabel);
		add(moreHandler.getButton());
		applyBorder();
		synchronized (PANELS) {
			PANELS.add(new WeakReference<ToolbarPanel>(this));
		}
	}

	/** The bar in the layered pane of the container's root pane, or null. */
	public static ToolbarPanel find(RootPaneContainer container) {
		if (container == null || container.getLayeredPane() == null) {
			return null;
		}
		for (Component c : container.getLayeredPane().getComponents()) {
			if (c instanceof ToolbarPanel) {
				return (ToolbarPanel) c;
			}
		}
		return null;
	}

	/** Lays out and repaints every bar that is still alive, after a font or style change. */
	public static void refreshAll() {
		final List<ToolbarPanel> alive = new ArrayList<ToolbarPanel>();
		synchronized (PANELS) {
			for (int i = PANELS.size() - 1; i >= 0; i--) {
				final ToolbarPanel p = PANELS.get(i).get();
				if (p == null) {
					PANELS.remove(i);
				} else {
					alive.add(p);
				}
			}
		}
		for (ToolbarPanel p : alive) {
			p.metrics.reset();
			p.revalidate();
			p.repaint();
		}
	}

	public static void setLargeMenuText(boolean large) {
		largeMenuText = large;
		refreshAll();
	}

	public static boolean isLargeMenuText() {
		return largeMenuText;
	}

	public static boolean isOverflowSuppressed() {
		return overflowSuppressed;
	}

	public static void setOverflowSuppressed(boolean suppressed) {
		overflowSuppressed = suppressed;
	}

	static ClientApp getApplication() {
		return ClientApp.getInstance();
	}

	public static Color getBorderColor() {
		return LookAndFeelSettings.getInstance().getBorderColor();
	}

	public static Color getLabelForeground() {
		final Color c = UIManager.getColor("ToolbarPanel.labelForeground");
		return c != null ? c : LookAndFeelSettings.getInstance().getTextColor();
	}

	/** The icon of a header's button; without one in the look, a light cross. */
	public static Icon getHeaderIcon() {
		final Icon icon = UIManager.getIcon("ToolbarPanel.headerIcon");
		final Font font = UIManager.getFont("Label.font");
		return icon != null || font == null ? icon : new veldaren.icons.TextIcon("\u00d7", font.deriveFont(Font.BOLD, font.getSize() + 6f), Color.WHITE);
	}

	/** The icon scaled to the given height, keeping its aspect ratio. */
	public static Icon scaleIcon(Icon icon, int height) {
		if (icon == null || height <= 0 || icon.getIconHeight() <= 0 || icon.getIconHeight() == height) {
			return icon;
		}
		final int width = Math.max(1, icon.getIconWidth() * height / icon.getIconHeight());
		final BufferedImage src = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = src.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		final BufferedImage dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g2 = dst.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.drawImage(src.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
		g2.dispose();
		return new ImageIcon(dst);
	}

	static boolean isMoreMode(int displayMode) {
		return displayMode == DISPLAY_MORE;
	}

	static List<JComponent> newComponentList() {
		return new ArrayList<JComponent>();
	}

	public Font getTitleFont() {
		final Font f = UIManager.getFont("InternalFrame.titleFont");
		final Font base = f != null ? f : getFont();
		return largeMenuText ? base.deriveFont(base.getSize2D() + 2f) : base;
	}

	public ToolbarComponent getToolbar() {
		return toolbar;
	}

	public void setToolbar(ToolbarComponent toolbar) {
		replace(this.toolbar, toolbar);
		this.toolbar = toolbar;
		this.centerTool = toolbar;
	}

	/** Adds a component to the bar's right-hand tools; it moves to the more menu when space runs out. */
	public void addItem(JComponent item) {
		movableItems.add(item);
		add(item);
		revalidate();
	}

	/** Puts the label at the trailing end of the bar. */
	public void addTrailing(JLabel label) {
		replace(trailingTool, label);
		trailingTool = label;
		revalidate();
	}

	public void setBarBorder(Border border) {
		barBorder = border;
		applyBorder();
	}

	public void setBorderVisible(boolean visible) {
		borderVisible = visible;
		applyBorder();
	}

	private void applyBorder() {
		if (!borderVisible) {
			setBorder(null);
		} else if (barBorder != null) {
			setBorder(barBorder);
		} else {
			setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, getBorderColor()));
		}
	}

	/**
	 * Draws the bar in the colours of a theme: the theme key is the prefix of the UIManager keys
	 * "ToolbarPanel.background" and "ToolbarPanel.foreground".
	 */
	public void setTheme(String themeKey) {
		final Color bg = UIManager.getColor(themeKey + "ToolbarPanel.background");
		final Color fg = UIManager.getColor(themeKey + "ToolbarPanel.foreground");
		if (bg != null) {
			setBackground(bg);
		}
		if (fg != null) {
			for (Component c : getComponents()) {
				c.setForeground(fg);
			}
		}
		repaint();
	}

	public int getExtraHeight() {
		return extraHeight;
	}

	public void setExtraHeight(int extraHeight) {
		this.extraHeight = extraHeight;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
		revalidate();
	}

	public Container getParentPanel() {
		return parentPanel;
	}

	public void setParentPanel(Container parentPanel) {
		this.parentPanel = parentPanel;
	}

	public WindowModel getWindowModel() {
		return windowModel;
	}

	/** True when the bar shows a title of its own, so no title button is needed. */
	public boolean hasOwnTitle() {
		return titleComponent != null && !titleHidden;
	}

	public void setTitleComponent(JComponent title) {
		replace(titleComponent, title);
		titleComponent = title;
	}

	public void setMenuButton(JComponent button) {
		replace(menuButton, button);
		menuButton = button;
	}

	public void setActionComponent(JComponent c) {
		replace(actionComponent, c);
		actionComponent = c;
	}

	public void setStatusWidget(BladeWidget widget) {
		replace(statusWidget, widget);
		statusWidget = widget;
	}

	public void setModelState(ModelState state) {
		modelState = state;
	}

	public void setDesktopFrame(DesktopFrame frame) {
		desktopFrame = frame;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	public void setMinimal(boolean minimal) {
		this.minimal = minimal;
	}

	public void setTitleHidden(boolean hidden) {
		this.titleHidden = hidden;
	}

	public void addExtraButton(AbstractButton button) {
		extraButtons.add(button);
		add(button);
	}

	private void replace(Component old, Component now) {
		if (old != null) {
			remove(old);
		}
		if (now != null) {
			add(now);
		}
	}

	// Accessors for the bar's layout.

	static Metrics getMetrics(ToolbarPanel bar) {
		return bar.metrics;
	}

	static int getVerticalGap(ToolbarPanel bar) {
		return bar.verticalGap;
	}

	static boolean isTitleHidden(ToolbarPanel bar) {
		return bar.titleHidden;
	}

	static boolean isEmbedded(ToolbarPanel bar) {
		return bar.embedded;
	}

	static boolean isMinimal(ToolbarPanel bar) {
		return bar.minimal;
	}

	static boolean isStandalone(ToolbarPanel bar) {
		return bar.standalone;
	}

	static boolean showsTitleButton(ToolbarPanel bar) {
		return bar.titleButtonShown;
	}

	static boolean isButtonEnabled(ToolbarPanel bar) {
		return bar.buttonEnabled;
	}

	/** The compact menu button replaces the menu items in minimal bars and in bars without a window title. */
	static boolean useCompactMenu(ToolbarPanel bar, boolean showMenu, boolean showWindow) {
		return bar.menuButton != null && showMenu && (bar.minimal || !showWindow);
	}

	static Window getWindow(ToolbarPanel bar) {
		return bar.window != null ? bar.window : SwingUtilities.getWindowAncestor(bar);
	}

	static Frame getOwnerFrame(ToolbarPanel bar) {
		final Window w = getWindow(bar);
		return w instanceof Frame ? (Frame) w : null;
	}

	static ModelState getModelState(ToolbarPanel bar) {
		return bar.modelState;
	}

	static DesktopFrame getDesktopFrame(ToolbarPanel bar) {
		return bar.desktopFrame;
	}

	static BladeWidget getStatusWidget(ToolbarPanel bar) {
		return bar.statusWidget;
	}

	static void setStatusVisible(ToolbarPanel bar, boolean visible) {
		bar.statusVisible = visible;
	}

	static MoreHandler getMoreHandler(ToolbarPanel bar) {
		return bar.moreHandler;
	}

	static JComponent getFiller(ToolbarPanel bar) {
		return bar.filler;
	}

	static List<JComponent> getMovableItems(ToolbarPanel bar) {
		return bar.movableItems;
	}

	static List<AbstractButton> getExtraButtons(ToolbarPanel bar) {
		return bar.extraButtons;
	}

	static JComponent getMenuButton(ToolbarPanel bar) {
		return bar.menuButton;
	}

	static JComponent getTitleComponent(ToolbarPanel bar) {
		return bar.titleComponent;
	}

	static JLabel getSubtitleLabel(ToolbarPanel bar) {
		return bar.subtitleLabel;
	}

	static JLabel getInfoLabel(ToolbarPanel bar) {
		return bar.infoLabel;
	}

	static JLabel getStatusLabel(ToolbarPanel bar) {
		return bar.statusLabel;
	}

	static ValueLabel getExtraLabel(ToolbarPanel bar) {
		return bar.extraLabel;
	}

	static JComponent getFallbackComponent(ToolbarPanel bar) {
		return bar.fallbackComponent;
	}

	static JComponent getActionComponent(ToolbarPanel bar) {
		return bar.actionComponent;
	}

	static JComponent getTitleButton(ToolbarPanel bar) {
		return bar.titleButton;
	}

	static JComponent getDetachButton(ToolbarPanel bar) {
		return bar.detachButton;
	}

	static JComponent getWindowButton(ToolbarPanel bar) {
		return bar.windowButton;
	}

	static JComponent getSecondGroupButton(ToolbarPanel bar) {
		return bar.secondGroupButton;
	}

	static JComponent getPinButton(ToolbarPanel bar) {
		return bar.pinButton;
	}

	static GroupButton getGroupButton(ToolbarPanel bar) {
		return bar.groupButton;
	}

	static JToggleButton getToggleButton(ToolbarPanel bar) {
		return bar.toggleButton;
	}

	static JComponent getLeftTool(ToolbarPanel bar) {
		return bar.leftTool;
	}

	static JComponent getCenterTool(ToolbarPanel bar) {
		return bar.centerTool;
	}

	static JComponent getRightTool(ToolbarPanel bar) {
		return bar.rightTool;
	}

	static JComponent getSeparatedTool(ToolbarPanel bar) {
		return bar.separatedTool;
	}

	static JComponent getTrailingTool(ToolbarPanel bar) {
		return bar.trailingTool;
	}

	/** Row height of the bar, from the height of its title font. */
	class Metrics {
		private int rowHeight;

		int getRowHeight() {
			if (rowHeight <= 0) {
				rowHeight = getFontMetrics(getTitleFont()).getHeight() + 6;
			}
			return rowHeight;
		}

		void reset() {
			rowHeight = 0;
		}
	}

	/** What the window lets the bar offer. */
	public static class WindowModel {
		private boolean windowButtonAllowed = true;
		private boolean detachAllowed = true;

		public boolean allowsWindowButton() {
			return windowButtonAllowed;
		}

		public boolean allowsDetach() {
			return detachAllowed;
		}

		public void setAllowsWindowButton(boolean allowed) {
			windowButtonAllowed = allowed;
		}

		public void setAllowsDetach(boolean allowed) {
			detachAllowed = allowed;
		}
	}

	/** A label whose value is its text, never null. */
	static class ValueLabel extends JLabel {
		String getValue() {
			final String t = getText();
			return t == null ? "" : t;
		}
	}

	/** The bar's window-group button. */
	public static class GroupButton extends JToggleButton {
		private WindowGroup windowGroup;

		public WindowGroup getWindowGroup() {
			return windowGroup;
		}

		public void setWindowGroup(WindowGroup group) {
			windowGroup = group;
		}
	}

	/**
	 * The "more" button and the items it offers: the items that did not fit into the bar. A click
	 * opens a menu of them; choosing an entry clicks the button it stands for.
	 */
	static class MoreHandler {
		private final JButton button = new JButton("\u00BB");
		private final List<JComponent> items = new ArrayList<JComponent>();
		private List<JComponent> hiddenItems = new ArrayList<JComponent>();

		MoreHandler() {
			button.setFocusable(false);
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.addActionListener(e -> showMenu());
		}

		JButton getButton() {
			button.setVisible(!items.isEmpty());
			return button;
		}

		boolean isEmpty() {
			return items.isEmpty();
		}

		/** Starts a new pass: no items, and the given ones are never offered. */
		void setHiddenItems(List<JComponent> hidden) {
			items.clear();
			hiddenItems = new ArrayList<JComponent>(hidden);
		}

		/**
		 * Adds the item to the menu. Returns the width the more button takes once it shows, which
		 * the first item causes; 0 otherwise.
		 */
		int addItem(JComponent item) {
			if (item == null || hiddenItems.contains(item) || items.contains(item)) {
				return 0;
			}
			items.add(item);
			return items.size() == 1 ? button.getPreferredSize().width : 0;
		}

		private void showMenu() {
			final JPopupMenu menu = new JPopupMenu();
			for (final JComponent item : items) {
				String text = item instanceof AbstractButton ? ((AbstractButton) item).getText() : null;
				if (text == null || text.isEmpty()) {
					text = item instanceof JLabel ? ((JLabel) item).getText() : item.getToolTipText();
				}
				final JMenuItem mi = new JMenuItem(text);
				if (item instanceof AbstractButton) {
					final AbstractButton b = (AbstractButton) item;
					mi.setIcon(b.getIcon());
					mi.setEnabled(b.isEnabled());
					mi.addActionListener(e -> b.doClick());
				} else {
					mi.setEnabled(false);
				}
				menu.add(mi);
			}
			menu.show(button, 0, button.getHeight());
		}
	}
}
