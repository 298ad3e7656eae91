/*
 * Builds the FYI sidecar: a header chip with two actions over a stack holding a notifications list
 * and a configuration list. Each list has its own rows. buildContent registers listeners with the
 * FyiManager singleton, requests data, and fills both lists from what the manager holds.
 * clearContent unregisters those listeners and drops the cached rows, and reset also destroys the
 * row groups. Collaborator classes built with this panel as an argument reach its private state
 * through the static accessors at the end.
 */
package feature.fyi;

import feature.font.FontScaler;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jalrotor.models.Callback;

import jclient.ClientApp;

import veldaren.ValueSlider;
import veldaren.html.HtmlPaneFactory;
import veldaren.layout.CellConstraints;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.plaf.BladeButtonUI;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.plaf.ThemeColors;
import veldaren.plaf.ToolbarPanel;
import veldaren.sidecar.SidecarBase;
import veldaren.sidecar.SidecarView;

import jutils.DisposableGroup;
import jutils.Log;
import jutils.Notifier;

import scanner.filter.ui.InfoLabel;
import scanner.sidecar.StackLayout;

import trader.action.ActionCommand;
import trader.common.ComponentFactory;
import trader.common.HorizontalLine;
import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

import twslaunch.jutils.ColorUtils;
import twslaunch.jutils.thread.ActivityTimer;

final class FYINotificationsPanel extends SidecarBase {

	private static final int TITLE_SIZE = 14;

	private static final int ROW_HEIGHT = 15;

	/**
	 * Cleared with the content; it is exposed through getItems.
	 */
	private final List<FyiItem> items = new ArrayList<>();
	/**
	 * Maps each configuration's filter to its history row; populateMessages fills it, and a later
	 * config with an equal filter replaces the earlier row.
	 */
	private final Map<FyiFilter, JComponent> rowsByKey = new HashMap<>();


	private FyiFilter filter = FyiFilter.DEFAULT;
	private JPanel mainPanel;

	private final FYINotificationsSidecarWindow.FYIExpandableSchema schema = FYINotificationsSidecarWindow.FYIExpandableSchema.CONFIFURATION;

	private final Font smallFont;

	private final Font largeFont;

	private final Font tinyFont;

	private JPanel emptyPanel;

	private FyiHandler handler;

	private JPanel notificationsPanel;

	private JPanel historyPanel;

	private ChipHeader header;

	/**
	 * Owns the history rows; it is destroyed and replaced before each rebuild so old rows are
	 * released.
	 */
	private DisposableGroup messageTasks = new DisposableGroup();

	private DisposableGroup notificationTasks = new DisposableGroup();

	/**
	 * With the schema field fixed to the configuration constant, this returns that schema's
	 * background; Color.BLACK is only the fallback for a zero flag and no schema.
	 */
	@Override
	public Color getBackgroundColor() {
		final int flag = FyiEngine.secondaryFlag();
		return (flag != 0 || schema != null) ? schema.colorBg() : Color.BLACK;
	}

	private static ClientApp getSessionForNotifications() {
		return ClientApp.getInstance();
	}

	private static int scaledSize(int size) {
		return FontScaler.scale(size, FontType.MOSAIC);
	}

	private final SidecarBorders borders;

	private final ButtonSupplier buttonSupplier = new CloseButtonSupplier();

	private final Callback<FyiItem> selectionListener = new ItemsListener(this);

	private final ActionCommand firstAction = new ReviewAction(this, TagType.FYI_NOTIFICATIONS.text().toUpperCase(), IconCatalog.NOTIFICATIONS_ICON);

	private final ActionCommand secondAction = new UpdateAction(this, TagType.FYI_CONFIGURATION.text().toUpperCase(), IconCatalog.CONFIGURATION_ICON);

	private final Notifier<Void> reviewCallback = new ReviewListener(this);

	private final Notifier<Void> updateCallback = new ConfigurationRowsUpdater(this);

	private Font getLargeFont() {
		return largeFont;
	}

	private Font getSmallFont() {
		return smallFont;
	}

	private Font getTinyFont() {
		return tinyFont;
	}

	private DisclaimerState getSidecarModel() {
		return ((NotificationsContainer) getSidecar()).getModel();
	}

	public void setFilter(FyiFilter filter) {
		this.filter = filter;
	}

	private void showEmptyPanel() {
		setEmptyVisible(true);
	}

	private void hideEmptyPanel() {
		setEmptyVisible(false);
	}


	FYINotificationsPanel(Font baseFont, FyiHandler handler) {
		super(TagType.FYI_NOTIFICATIONS.text());
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.handler = handler;
		this.borders = new SidecarBorders(FontType.MOSAIC);
		// Each font is sized from the base size and truncated: a 12-point base gives large (int)
		// 13.8 = 13, small (int) 10.8 = 10 and tiny (int) 8.4 = 8.
		largeFont = ComponentFactory.resize(baseFont, (int) (baseFont.getSize() * 1.15f));
		smallFont = ComponentFactory.resize(baseFont, (int) (baseFont.getSize() * 0.9f));
		tinyFont = ComponentFactory.resize(baseFont, (int) (baseFont.getSize() * 0.7f));
	}

	/**
	 * Always returns a transparent panel with 4 pixels of top padding. The close button is laid
	 * into it only when the secondary flag is zero and the supplier returns a button.
	 */
	@Override
	public Component createButtonPanel() {
		final JButton button = buttonSupplier.createButton();
		final int flag = FyiEngine.secondaryFlag();
		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		panel.setOpaque(false);
		if (flag == 0) {
			panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
			if (button != null) {
				panel.add(button);
			}
		}
		return panel;
	}

	@Override
	protected Component createTitle(String title, FontType fontType) {
		final JPanel panel = new JPanel();
		// The icon size is TITLE_SIZE scaled for the font type, and the icon variant follows
		// whether the theme name is "light".
		final int size = fontType.getScaledWidth(TITLE_SIZE);
		final Color color = UIManager.getColor("Sidecar.titleForeground");
		final IconSource pic = LookAndFeelSettings.getThemeName().equals("light") ? IconCatalog.TITLE_ICON_LIGHT
				: IconCatalog.TITLE_ICON_DARK;
		final JButton label = new ChipButton(this, title, ToolbarPanel.scaleIcon(pic.getIcon(), size), color);
		label.addActionListener(new TitleClickListener(this));
		label.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
		label.putClientProperty("CUSTOM_COLOR_KEY", Boolean.TRUE);
		label.setUI(BladeButtonUI.createUI(panel));
		// The title font is the font type's font enlarged by 3 and made bold.
		label.setFont(ComponentFactory.bold(ComponentFactory.enlarge(trader.extendedentry.attached.ComponentFactory.getFont(fontType), 3)));
		label.setOpaque(false);
		panel.setOpaque(false);
		panel.add(label);

		return panel;
	}

	@Override
	public void buildContent() {
		// Removing the listeners first means repeated builds never leave the same callback
		// registered twice.
		clearContent();

		mainPanel = new JPanel();
		mainPanel.setLayout(new StackLayout());
		mainPanel.setBorder(borders.create(SidecarBorders.SECTION));
		mainPanel.setOpaque(false);
		mainPanel.setBorder(BorderFactory.createEmptyBorder());

		notificationsPanel = new JPanel();
		// The callback is registered before the request, and the list is then filled at once from
		// the notifications the manager already holds.
		FyiManager.getInstance().getNotificationListeners().add(reviewCallback);
		FyiManager.getInstance().requestNotifications();
		populateNotifications();

		historyPanel = new JPanel();
		FyiManager.getInstance().getConfigurationListeners().add(updateCallback);
		FyiManager.getInstance().requestConfigurations();
		populateMessages(selectionListener);

		// Only the configuration list shows at first.
		notificationsPanel.setVisible(false);

		header = new ChipHeader(this, FontType.MOSAIC, firstAction, secondAction);

		mainPanel.add(header, BorderLayout.PAGE_START);
		mainPanel.add(notificationsPanel);
		mainPanel.add(historyPanel);
		add(mainPanel);
	}

	/**
	 * Runs EmptyViewUpdater after a 500 ms delay rather than at once.
	 */
	private void scheduleRefresh() {
		ActivityTimer.schedule(500, new EmptyViewUpdater(this));
	}

	private void refreshLayout() {
		revalidate();
		repaint();
	}

	/**
	 * Besides clearing the content, this restores the default filter and replaces both row groups.
	 * Later populate calls then destroy live, empty groups rather than already destroyed ones.
	 */
	@Override
	public void reset() {
		removeAll();
		clearContent();
		filter = FyiFilter.DEFAULT;
		messageTasks.destroy();
		notificationTasks.destroy();
		messageTasks = new DisposableGroup();
		notificationTasks = new DisposableGroup();
	}

	private void clearContent() {
		FyiManager.getInstance().getNotificationListeners().remove(reviewCallback);
		FyiManager.getInstance().getConfigurationListeners().remove(updateCallback);
		removeAll();
		rowsByKey.clear();
		items.clear();
	}

	/**
	 * With the primary flag nonzero, the empty panel is created on first call, reused afterwards
	 * and hidden each time. With the flag zero, the current field is returned as it is and may be
	 * null.
	 */
	@Override
	public Component getEmptyComponent() {
		final int flag = FyiEngine.primaryFlag();
		JPanel p = emptyPanel;
		if (flag != 0) {
			if (p == null) emptyPanel = new EmptyPanel(this);
			emptyPanel.setVisible(false);
			p = emptyPanel;
		}
		return p;
	}

	private static JLabel createLabel(String text, Font font) {
		final JLabel label = new JLabel(text);
		label.setFont(font);
		return label;
	}

	/**
	 * Builds a four-column table with one row slot per range entry: label, low value, two-thumb
	 * slider and high value. The columns are given 17, 8, 67 and 8, which sum to 100. Each
	 * slider's change listener receives both value labels, the handler, the config and the entry.
	 */
	private JPanel createRowsPanel(FyiConfig config, Callback<FyiItem> handler, Font baseFont) {
		final TableLayout l = new TableLayout(0, 0, config.getRanges().entrySet().size(), 4);
		TableConstraints c = l.getGrid();
		c.setColumn(0, 1, 17, 0);
		c.setColumn(1, 1, 8, 0);
		c.setColumn(2, 1, 67, 0);
		c.setColumn(3, 1, 8, 0);
		final int flag = FyiEngine.primaryFlag();
		final JPanel rowPanel = new JPanel();
		rowPanel.setOpaque(false);
		rowPanel.setLayout(l);
		int rowCount = 0;
		for (Map.Entry entry : config.getRanges().entrySet()) {
			PropertyRange range = (PropertyRange) entry.getValue();
			Object keySource = range;
			// With the primary flag nonzero, entries whose range equals PropertyRange.EMPTY are
			// skipped and the entry key becomes the field key. Skipped entries leave row slots
			// unused, because rowCount counts only the rows that are added.
			if (flag != 0) {
				if (Log.equal(keySource, PropertyRange.EMPTY)) {
					continue;
				}
				keySource = entry.getKey();
			}
			FieldKey key = (FieldKey) keySource;
			final ValueSlider slider = new ValueSlider((int) range.getMin(), (int) range.getMax(), (int) range.getStep());
			Map selections = config.getSelections();
			int minValue = selections.containsKey(key) ? 1 : 0;
			if (flag != 0) {
				// The thumbs start at the saved ChosenRange when the key has a selection and at
				// the range bounds otherwise. For example, a range of 0..100 with a selection of
				// 20..60 shows 20 and 60, and with no selection it shows 0 and 100.
				minValue = minValue != 0 ? (int) ((ChosenRange) selections.get(key)).getLow() : (int) range.getMin();
			}
			int maxValue = selections.containsKey(key) ? 1 : 0;
			if (flag != 0) {
				maxValue = maxValue != 0 ? (int) ((ChosenRange) selections.get(key)).getHigh() : (int) range.getMax();
			}
			slider.setValue(minValue);
			slider.setUpperValue(maxValue);
			slider.setOpaque(false);
			applySliderSize(slider);
			slider.setBorder(borders.create(SidecarBorders.ROW));
			JLabel descriptionLabel = new JLabel(key.getLabel() + ":");
			descriptionLabel.setFont(baseFont);
			descriptionLabel.setBorder(borders.create(SidecarBorders.ROW));
			final JLabel valueMinLabel = createLabel(String.valueOf(minValue), baseFont);
			valueMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			valueMinLabel.setBorder(borders.create(SidecarBorders.ROW));
			final JLabel valueMaxLabel = createLabel(String.valueOf(maxValue), baseFont);
			valueMaxLabel.setBorder(borders.create(SidecarBorders.ROW));
			slider.addChangeListener(new ValueChangeListener(this, valueMinLabel, valueMaxLabel, handler, config, entry));
			c.setRow(rowCount, 0, 0, 0);
			CellConstraints con = new CellConstraints(rowCount, 1, 0, 1, 4, 1);
			rowPanel.add(descriptionLabel, con);
			con = new CellConstraints(rowCount, 1, 1, 1, 5, 1);
			rowPanel.add(valueMinLabel, con);
			con = new CellConstraints(rowCount, 1, 2, 1, 0, 1);
			rowPanel.add(slider, con);
			con = new CellConstraints(rowCount, 1, 3, 1, 4, 1);
			rowPanel.add(valueMaxLabel, con);

			rowCount++;
			// With the primary flag zero, only the first entry is laid out.
			if (flag == 0) break;
		}
		final JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.setOpaque(false);
		wrapper.add(rowPanel, BorderLayout.CENTER);
		return wrapper;
	}

	/**
	 * The preferred width of 200 is a minimum starting size; the unbounded maximum width lets the
	 * slider stretch sideways while its height stays at the scaled row height.
	 */
	private static void applySliderSize(ValueSlider slider) {
		final int size = scaledSize(ROW_HEIGHT);
		slider.setPreferredSize(new Dimension(200, size));
		slider.setMaximumSize(new Dimension(Integer.MAX_VALUE, size));
	}

	/**
	 * emptyPanel must already exist, which getEmptyComponent ensures when the primary flag is
	 * nonzero.
	 */
	private void setEmptyVisible(boolean visible) {
		emptyPanel.setVisible(visible);
		refreshLayout();
	}

	/**
	 * Rebuilds the notifications list from scratch. It shows the header, one MessageRow per
	 * delivered notification (each followed by a separator), the info note, the brand link pane
	 * and a footnote with an info label.
	 */
	private void populateNotifications() {
		notificationTasks.destroy();
		final int flag = FyiEngine.primaryFlag();
		notificationTasks = new DisposableGroup();
		notificationsPanel.removeAll();
		notificationsPanel.setOpaque(false);
		notificationsPanel.setLayout(new StackLayout());

		JLabel l = new JLabel(TagType.NOTIFICATIONS_HEADER.text());
		l.setBorder(borders.create(SidecarBorders.TITLE));
		l.setFont(getSmallFont());
		notificationsPanel.add(l);

		final String brandName = getSessionForNotifications().getBranding().getName();

		notificationsPanel.add(createSeparator());

		// With the primary flag zero, only the first notification gets a row.
		for (DeliveredNotification action : FyiManager.getInstance().getNotifications()) {
			final MessageRow row = new MessageRow(this, action);
			notificationTasks.add(row);
			notificationsPanel.add(row);
			notificationsPanel.add(createSeparator());
			if (flag == 0) break;
		}
		l = new JLabel(TagType.NOTIFICATIONS_NOTE.text());
		l.setBorder(borders.create(SidecarBorders.SECTION));
		l.setFont(getSmallFont());
		l.setAlignmentY(0.0f);
		final JLabel infoIcon = new JLabel(IconCatalog.INFO_ICON.getIcon());
		infoIcon.setAlignmentY(0.0f);

		final JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setOpaque(false);
		p.setBorder(borders.create(SidecarBorders.PANEL));
		p.add(new JLabel(IconCatalog.INFO_ICON.getIcon()));
		p.add(l);
		notificationsPanel.add(p);

		final String readMsgFg = ColorUtils.toHex(ThemeColors.getColor("MosaicUIColors.fyiSidecar.readMsgFg"));
		final String readMsgLinkFg = ColorUtils.toHex(ThemeColors.getColor("MosaicUIColorsHtmlLink.foreground"));
		final String portfolioKey = getSessionForNotifications().getBranding().getSettings().getPortfolioKey();

		// The template is filled in order with read-text colour, brand name, link colour and brand
		// name, the colours given as hex strings.
		JTextPane messagesLabel = HtmlPaneFactory.getInstance()
				.createPane(TagType.NOTIFICATIONS_LINK.format(new String[] { readMsgFg, brandName, readMsgLinkFg, brandName }),
						getSmallFont(), new LinkHandler(this, portfolioKey), false, false, true);
		// A width of 1 leaves the width to the layout instead of the HTML's natural line length;
		// the height is triple the single-pass preferred height, for example 16 → 48.
		messagesLabel.setPreferredSize(new Dimension(1, messagesLabel.getPreferredSize().height * 3));
		messagesLabel.setOpaque(false);
		messagesLabel.setBorder(borders.create(SidecarBorders.PANEL));

		if (flag != 0) {
			// The link is added only when the brand has a non-empty portfolio key, and only with
			// the primary flag nonzero.
			if (Log.isNotEmpty(portfolioKey)) {
				notificationsPanel.add(messagesLabel);
			}
			notificationsPanel.add(createSeparator());
		}

		final String footnoteText = TagType.FOOTNOTE.text();
		JLabel footnoteLabel = new JLabel(footnoteText);
		footnoteLabel.setFont(getTinyFont());
		footnoteLabel.setForeground(ThemeColors.getColor("MosaicUIColors.fyiSidecar.readMsgFg"));
		final JPanel footnotePanel = new JPanel();
		footnotePanel.setLayout(new BoxLayout(footnotePanel, BoxLayout.LINE_AXIS));
		footnotePanel.setBorder(borders.create(SidecarBorders.PANEL));
		footnotePanel.setOpaque(false);
		footnotePanel.add(footnoteLabel);

		final String footnoteInfoText = TagType.FOOTNOTE_INFO.format(new String[] { brandName, brandName });

		final InfoLabel link = new InfoLabel(footnoteInfoText,
				(IconSource) UIManager.get("Darkicon.smallInfo"));
		link.setFontType(FontType.MOSAIC);
		link.setBorder(borders.create(SidecarBorders.ROW));

		footnotePanel.add(link);
		notificationsPanel.add(footnotePanel);

		refreshLayout();
	}

	/**
	 * Rebuilds the configuration list: a header, then one HistoryRow per configuration with a
	 * separator after it. It then schedules the delayed empty-view check and relays out.
	 */
	private void populateMessages(Callback<FyiItem> handler) {
		final int flag = FyiEngine.secondaryFlag();
		messageTasks.destroy();
		messageTasks = new DisposableGroup();
		historyPanel.removeAll();
		historyPanel.setOpaque(false);
		historyPanel.setLayout(new StackLayout());
		final JLabel l = new JLabel(TagType.CONFIGURATION_HEADER.text());
		l.setFont(getSmallFont());
		l.setBorder(borders.create(SidecarBorders.TITLE));
		historyPanel.add(l);
		historyPanel.add(createSeparator());
		for (FyiConfig config : FyiManager.getInstance().getConfigurations()) {
			final HistoryRow row = new HistoryRow(this, config, handler);
			messageTasks.add(row);
			historyPanel.add(row);
			final JComponent separator = createSeparator();
			// Forwards wheel events from the separator to the row, so scrolling over the gap acts
			// like scrolling over the row.
			separator.addMouseWheelListener(row.getWheelListener());
			historyPanel.add(separator);
			rowsByKey.put(config.getFilter(), row);
			// With the secondary flag nonzero, the method returns after the first row, before the
			// delayed refresh and relayout.
			if (flag != 0) return;
			if (flag != 0) break;
		}

		scheduleRefresh();
		refreshLayout();
	}

	/**
	 * Separators take the schema's line colour and are transparent, so only the line itself is
	 * drawn.
	 */
	private JComponent createSeparator() {
		final HorizontalLine h = new HorizontalLine(HorizontalLine.Type.ANTIALIZING, 3);
		h.setForeground(schema.lineColorBg());
		h.setOpaque(false);
		return h;
	}


	/**
	 * Truncates toward zero, so scaleBy(10, 1.15f) gives 11, not 12.
	 */
	private static int scaleBy(int value, float ratio) {
		return (int) (value * ratio);
	}

	/**
	 * These accessors return the panel's own list, map and panels rather than copies, so callers
	 * change live state.
	 */
	static List getItems(FYINotificationsPanel panel) {
		return panel.items;
	}

	static void showEmpty(FYINotificationsPanel panel) {
		panel.showEmptyPanel();
	}

	static JPanel getNotificationsPanel(FYINotificationsPanel panel) {
		return panel.notificationsPanel;
	}

	static JPanel getHistoryPanel(FYINotificationsPanel panel) {
		return panel.historyPanel;
	}

	static void rebuildNotifications(FYINotificationsPanel panel) {
		panel.populateNotifications();
	}

	static Callback getSelectionListener(FYINotificationsPanel panel) {
		return panel.selectionListener;
	}

	static void rebuildMessages(FYINotificationsPanel panel, Callback listener) {
		panel.populateMessages(listener);
	}

	static int scale(int value, float ratio) {
		return scaleBy(value, ratio);
	}

	static FyiHandler getHandler(FYINotificationsPanel panel) {
		return panel.handler;
	}

	static FyiFilter getFilter(FYINotificationsPanel panel) {
		return panel.filter;
	}

	static Map getRowsByKey(FYINotificationsPanel panel) {
		return panel.rowsByKey;
	}

	/**
	 * This and currentSession both return the application singleton.
	 */
	static ClientApp session() {
		return getSessionForNotifications();
	}

	static DisclaimerState getModel(FYINotificationsPanel panel) {
		return panel.getSidecarModel();
	}

	static FYINotificationsSidecarWindow.FYIExpandableSchema getSchema(FYINotificationsPanel panel) {
		return panel.schema;
	}

	static Font smallFontOf(FYINotificationsPanel panel) {
		return panel.getSmallFont();
	}

	static SidecarBorders getBorders(FYINotificationsPanel panel) {
		return panel.borders;
	}

	static ClientApp currentSession() {
		return getSessionForNotifications();
	}

	static SidecarView getSidecarView(FYINotificationsPanel panel) {
		return panel.getSidecar();
	}

	static Font largeFontOf(FYINotificationsPanel panel) {
		return panel.getLargeFont();
	}

	static JPanel createRows(FYINotificationsPanel panel, FyiConfig config, Callback listener, Font font) {
		return panel.createRowsPanel(config, listener, font);
	}

	static SidecarView sidecarViewOf(FYINotificationsPanel panel) {
		return panel.getSidecar();
	}

	static void hideEmpty(FYINotificationsPanel panel) {
		panel.hideEmptyPanel();
	}

}
