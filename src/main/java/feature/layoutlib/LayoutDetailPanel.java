package feature.layoutlib;

import jalrotor.AccountPanel2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import jclient.ClientApp;

import ji18n.Language;

import veldaren.plaf.HeaderIconButton;
import veldaren.plaf.StyledButton;
import veldaren.plaf.ToolbarPanel;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Right-side detail panel for the Layout Market Browser.
 *
 * <p>Displays the metadata, preview image and action button for a single
 * layout, with navigation buttons to the previous and next layout.
 */
public class LayoutDetailPanel extends JPanel {

	private static final Logger LOGGER =
			LogManager.getLogger("feature.layoutlib.T");

	/** Gray color used for the header. */
	public static final Color GRAY_COLOR = new Color(99, 99, 99);
	/** Accent color used for the action button. */
	private static final Color ACCENT_COLOR = new Color(7, 101, 227);
	/** Color for caption labels. */
	public static final Color LABEL_COLOR = new Color(178, 178, 178);

	/** The parent browser for navigation state. */
	private final LayoutBrowser controller;
	/** The layout data for this panel. */
	private final LayoutInfo layoutInfo;
	/** The layout entry. */
	private final LayoutEntry session;
	/** The main title label showing the layout name. */
	private final JLabel titleLabel = new JLabel();
	/** The label showing the wrapped category text. */
	private final JLabel nameLabel = createAlignedLabel();
	/** The category caption label. */
	private final JLabel categoryLabel = new JLabel();
	/** The owner value label. */
	private final JLabel ownerLabel = new JLabel();
	/** The type caption label. */
	private final JLabel typeLabel = new JLabel();
	/** The date value label. */
	private final JLabel dateLabel = new JLabel();
	/** The caption label for download count. */
	private final JLabel downloadsCaptionLabel = new JLabel();
	/** The downloads count label. */
	private final JLabel downloadsLabel = new JLabel();
	/** The caption label for submission date. */
	private final JLabel submittedCaptionLabel = new JLabel();
	/** The submission label. */
	private final JLabel submittedLabel = new JLabel();
	/** The caption label for minimum version. */
	private final JLabel minVersionCaptionLabel = new JLabel();
	/** The minimum version label. */
	private final JLabel minVersionLabel = new JLabel();
	/** The caption label for "Good For". */
	private final JLabel goodForCaptionLabel = new JLabel();
	/** The "Good For" value label. */
	private final JLabel goodForLabel = new JLabel();
	/** The Add/Installed button shown at the bottom. */
	private final JButton actionButton;
	/** The preview image label. */
	private final JLabel imageLabel;
	/** The preview image panel. */
	private final LayoutMap previewPanel;
	/** Whether the preview icon has been loaded. */
	private final AtomicBoolean iconLoaded = new AtomicBoolean();

	/**
	 * Creates a new layout browser detail panel.
	 *
	 * @param controller the parent layout browser
	 * @param layout the layout info to display
	 * @param session the layout entry
	 * @param previewSize the preview image size
	 */
	public LayoutDetailPanel(
			LayoutBrowser controller,
			LayoutInfo layout, LayoutEntry session, Dimension previewSize) {
		// The grid bag holds one content panel added by initLayout, with insets of 8 above and
		// below and 45 at each side.
		super(new GridBagLayout());
		this.controller = controller;
		this.layoutInfo = layout;
		this.session = session;
		// This is created before the timer is scheduled because the callback reads it.
		this.imageLabel = new JLabel();
		// Show "Loading..." after a delay if the image hasn't loaded yet
		ActivityTimer.schedule(300, () -> {
			// setPreviewIcon sets this flag before it clears the text. If the image arrives within
			// 300 ms the placeholder is never shown, and if it arrives later the placeholder is
			// replaced.
			if (!iconLoaded.get()) {
				imageLabel.setText(Language.get("Loading") + "...");
			}
		});
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		imageLabel.setVerticalTextPosition(SwingConstants.CENTER);
		imageLabel.setPreferredSize(previewSize);
		this.previewPanel =
				new LayoutMap(
						LayoutMap.parseWindows(layoutInfo.getXmlNode()), previewSize);
		// The button must exist before initLabels, which sets its font, adds its listener and sets
		// its enabled state.
		this.actionButton =
				createActionButton(getActionTag(), session);
		initLabels();
		initLayout();
		// Initialise the browser's flag array
		if (Log.checkFlags() != null) {
			LayoutBrowser.setFlags(new String[5]);
		}
	}
	/**
	 * Returns whether the layout's version is newer than the current version.
	 *
	 * @return true if newer
	 */
	private boolean isNewerVersion() {
		// A layout with no version is never treated as needing a newer product version.
		if (session.getVersion() == null) {
			return false;
		}
		// Only a strictly newer layout version counts, so an equal version is accepted.
		return session.getVersion().compareTo(LayoutBrowser.currentVersion()) > 0;
	}
	/**
	 * Returns the tag description for the action button based on install state.
	 *
	 * @return the tag description
	 */
	private TagDescription getActionTag() {
		// The version check comes before the install check. A layout that needs a newer version
		// shows that tag even if it is already installed.
		if (isNewerVersion()) {
			return TagType.REQUIRES_NEWER_VERSION;
		}
		// createActionButton compares the returned tag by identity, so the TagType constants must
		// be returned as they are, not copied.
		if (controller.isLayoutInstalled(session.getId())) {
			return TagType.INSTALLED;
		}
		return new TagDescription("Add_this_Layout");
	}
	/**
	 * Creates a left- and top-aligned label.
	 *
	 * @return the label
	 */
	private static final JLabel createAlignedLabel() {
		// This is static because the nameLabel field initialiser calls it before the constructor
		// body runs.
		JLabel label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.TOP);
		return label;
	}
	/**
	 * Initializes all labels with layout data and actions.
	 */
	private void initLabels() {
		Font baseFont = LayoutBrowser.defaultFont();
		// For a 12 pt base font the title is 13 pt bold, values and captions are 11 pt, and the
		// button is 14 pt.
		Font titleFont = baseFont.deriveFont(Font.BOLD, baseFont.getSize() + 1);
		Font valueFont = baseFont.deriveFont(baseFont.getSize() - 1f);
		Font buttonFont = baseFont.deriveFont(baseFont.getSize() + 2f);
		titleLabel.setFont(titleFont);
		titleLabel.setForeground(Color.WHITE);
		// This replaces the enlarged font that createActionButton set, so the button ends at base
		// size plus 2.
		actionButton.setFont(buttonFont);
		// Apply fonts to multiple label groups
		Component[] components = {
			nameLabel, categoryLabel, ownerLabel, typeLabel, dateLabel,
			downloadsLabel, submittedLabel, minVersionLabel, goodForLabel,
			downloadsCaptionLabel, submittedCaptionLabel,
			minVersionCaptionLabel, goodForCaptionLabel
		};
		for (Component c : components) {
			c.setFont(valueFont);
		}
		// Caption labels: gray
		components = new Component[] {
			categoryLabel, typeLabel, downloadsCaptionLabel,
			submittedCaptionLabel, minVersionCaptionLabel, goodForCaptionLabel
		};
		for (Component c : components) {
			c.setForeground(LABEL_COLOR);
		}
		// Value labels: white
		components = new Component[] {
			nameLabel, ownerLabel, dateLabel,
			downloadsLabel, submittedLabel,
			minVersionLabel, goodForLabel
		};
		for (Component c : components) {
			c.setForeground(Color.WHITE);
		}
		// Set text and action for individual labels
		titleLabel.setText(layoutInfo.getName());
		// The category text is wrapped at a width of 40; descriptions use 30.
		String cat = LayoutCard.wrapText(
				layoutInfo.getCategory(), 40);
		nameLabel.setText(cat);
		categoryLabel.setText(TagType.CATEGORY.getText());
		ownerLabel.setText(layoutInfo.getDescriptionHtml());
		typeLabel.setText(TagType.TYPE.getText());
		// formatDescription calls startsWith on its argument, so a null value here throws.
		String date = formatDescription(layoutInfo.getThumbnailUrl());
		dateLabel.setText(date);
		downloadsCaptionLabel.setText(Language.get("Downloads"));
		downloadsLabel.setText(layoutInfo.getPreviewUrl());
		submittedCaptionLabel.setText(Language.get("Submitted"));
		submittedLabel.setText(layoutInfo.getIconPath());
		minVersionCaptionLabel.setText(Language.get("Minimum_Prod_Version"));
		minVersionLabel.setText(layoutInfo.getSourceName());
		goodForCaptionLabel.setText(Language.get("Good_For"));
		goodForLabel.setText(layoutInfo.getSummaryHtml());
		// Action button click handler
		actionButton.addActionListener(new InstallActionListener(this));
		// The button stays enabled only for the "Add" state. It is disabled both when the layout
		// needs a newer version and when it is installed, matching getActionTag.
		boolean installed = isNewerVersion();
		if (!installed) {
			installed = controller.isLayoutInstalled(session.getId());
		}
		actionButton.setEnabled(!installed);
	}
	/**
	 * Formats a description for display as HTML.
	 *
	 * <p>HTML text that already contains line breaks is kept as is; other text
	 * is wrapped and converted to HTML.
	 *
	 * @param desc the description text
	 * @return the formatted HTML description
	 */
	private static final String formatDescription(String desc) {
		// desc must be non-null.
		if (desc.startsWith("<html>")) {
			// Because desc starts with "<html>", a break can never be at index 0, so "> 0" just
			// means the text contains a break. Text that already has breaks is kept. Otherwise
			// tags are stripped, the text is wrapped at 30 and HTML is rebuilt, for example
			// "<html>a long line" becomes wrapped HTML.
			return desc.indexOf("<br>") > 0 || desc.indexOf("<br/>") > 0
					? desc
					: Log.toHtml(LayoutCard.wrapText(Log.stripHtml(desc), 30));
		}
		return Log.toHtml(
				LayoutCard.wrapText(desc, 30));
	}
	/**
	 * Initializes the panel layout with header, content, and navigation panels.
	 */
	private void initLayout() {
		this.setBackground(LayoutBrowser.BACKGROUND_COLOR);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(8, 45, 8, 45);
		this.add(createContentPanel(), gbc);
	}
	/**
	 * Creates the main content panel with header, image, and info sections.
	 *
	 * @return the content panel
	 */
	private final JPanel createContentPanel() {
		JPanel inner = new JPanel(new GridBagLayout());
		inner.setBackground(Color.BLACK);
		final int pad = 12;
		GridBagConstraints g = new GridBagConstraints();
		// Left navigation button
		g.anchor = GridBagConstraints.CENTER;
		g.weighty = 1;
		// With pad 12 the left arrow gets insets of 38, 14, 48 and 12. Its top is larger than the
		// 12 used by the other cells, and the bottom of 48 is shared by the whole row.
		g.insets = new Insets(pad * 3 + 2, pad + 2, pad * 4, pad);
		inner.add(createNavigationButton(NavigationDirection.LEFT), g);
		// Preview image
		g = new GridBagConstraints();
		g.weighty = 1;
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(pad, pad, pad * 4, pad);
		inner.add(createImagePanel(), g);
		// Info panel (right side)
		g = new GridBagConstraints();
		// Only the info panel has horizontal weight, so it takes all extra width while the arrows
		// and preview keep their preferred widths.
		g.weightx = 1;
		g.weighty = 1;
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(pad, pad, pad * 4, pad);
		inner.add(createInfoPanel(), g);
		// Right navigation button
		g = new GridBagConstraints();
		g.anchor = GridBagConstraints.CENTER;
		g.weighty = 1;
		// REMAINDER closes the single row after the right arrow.
		g.gridwidth = GridBagConstraints.REMAINDER;
		// A right inset of 14 mirrors the left arrow's left inset.
		g.insets = new Insets(pad, pad, pad * 4, pad + 2);
		inner.add(createNavigationButton(NavigationDirection.RIGHT), g);
		// Wrap inner panel in main panel with header
		JPanel wrapper = new JPanel(new BorderLayout(0, 0));
		wrapper.add(createHeaderPanel(), BorderLayout.NORTH);
		wrapper.add(inner, BorderLayout.CENTER);
		return wrapper;
	}
	/**
	 * Creates the button shown in the header.
	 *
	 * @return the button
	 */
	private JButton createMainButton() {
		MainButtonListener listener = new MainButtonListener(this);
		return new HeaderIconButton(listener, ToolbarPanel.getHeaderIcon());
	}
	/**
	 * Creates the header panel with the header button.
	 *
	 * @return the header panel
	 */
	private final JPanel createHeaderPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		panel.setBackground(GRAY_COLOR);
		panel.add(createMainButton());
		return panel;
	}
	/**
	 * Creates the detail info panel with all metadata fields.
	 *
	 * @return the info panel (wrapped in a scroll pane)
	 */
	private final JComponent createInfoPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(Color.BLACK);
		int pad = 5;
		GridBagConstraints g = new GridBagConstraints();
		// Title
		g.gridwidth = GridBagConstraints.REMAINDER;
		g.weightx = 1.0;
		g.anchor = GridBagConstraints.NORTHWEST;
		g.insets = new Insets(0, pad, pad, pad);
		panel.add(titleLabel, g);
		// Name label
		g.fill = GridBagConstraints.BOTH;
		g.insets = new Insets(pad, pad, pad, pad);
		panel.add(nameLabel, g);
		// Reusable constraints for labels and values
		GridBagConstraints captionG = new GridBagConstraints();
		captionG.anchor = GridBagConstraints.NORTHWEST;
		captionG.fill = GridBagConstraints.HORIZONTAL;
		captionG.insets = new Insets(pad, pad, pad, pad);
		GridBagConstraints valueG = new GridBagConstraints();
		valueG.gridwidth = GridBagConstraints.REMAINDER;
		valueG.weightx = 1;
		valueG.fill = GridBagConstraints.HORIZONTAL;
		valueG.anchor = GridBagConstraints.NORTHWEST;
		valueG.insets = new Insets(pad, pad, pad, pad);
		GridBagConstraints sepG = new GridBagConstraints();
		sepG.weightx = 1;
		sepG.fill = GridBagConstraints.HORIZONTAL;
		sepG.anchor = GridBagConstraints.CENTER;
		sepG.gridwidth = GridBagConstraints.REMAINDER;
		// Separator insets are 8, 7, 2, 7, putting more space above the line than below it.
		sepG.insets = new Insets(pad + 3, pad + 2, pad - 3, pad + 2);

		// Category
		panel.add(createSeparator(), sepG);
		panel.add(categoryLabel, captionG);
		panel.add(ownerLabel, valueG);
		// Type
		panel.add(createSeparator(), sepG);
		panel.add(typeLabel, captionG);
		panel.add(dateLabel, valueG);
		// Downloads (skipped for local layouts)
		if (!session.isLocal()) {
			panel.add(createSeparator(), sepG);
			panel.add(downloadsCaptionLabel, captionG);
			panel.add(downloadsLabel, valueG);
		}
		// Submitted date
		panel.add(createSeparator(), sepG);
		panel.add(submittedCaptionLabel, captionG);
		panel.add(submittedLabel, valueG);
		// Minimum version
		panel.add(createSeparator(), sepG);
		panel.add(minVersionCaptionLabel, captionG);
		panel.add(minVersionLabel, valueG);
		// Good for
		panel.add(createSeparator(), sepG);
		panel.add(goodForCaptionLabel, captionG);
		panel.add(goodForLabel, valueG);
		// Action button
		valueG = new GridBagConstraints();
		valueG.gridwidth = GridBagConstraints.REMAINDER;
		valueG.weightx = 1;
		valueG.anchor = GridBagConstraints.NORTHWEST;
		// The top inset of 15 sets the button apart from the last field.
		valueG.insets = new Insets(pad * 3, pad, pad, pad);
		panel.add(actionButton, valueG);
		// Spacer filling remaining vertical space
		valueG = new GridBagConstraints();
		valueG.gridwidth = GridBagConstraints.REMAINDER;
		valueG.gridheight = GridBagConstraints.REMAINDER;
		valueG.weightx = 1;
		valueG.weighty = 1;
		valueG.anchor = GridBagConstraints.NORTHWEST;
		valueG.insets = new Insets(pad, pad, pad, pad);
		// This spacer takes all remaining vertical weight, keeping the fields packed at the top.
		panel.add(new JLabel(" "), valueG);
		return new JScrollPane(panel);
	}
	/**
	 * Creates a thin horizontal separator line.
	 *
	 * @return the separator component
	 */
	private JSeparator createSeparator() {
		JSeparator sep = new JSeparator();
		Color bg = LayoutBrowser.BACKGROUND_COLOR;
		// The line is drawn in the background colour with a brighter background, so it shows as a
		// faint two-tone rule.
		sep.setBackground(bg.brighter());
		sep.setForeground(bg);
		return sep;
	}
	/**
	 * Creates the preview image panel with click-to-open behavior.
	 *
	 * @return the image panel
	 */
	private final JPanel createImagePanel() {
		JLabel label = this.imageLabel;
		// This replaces the CENTER alignment set in the constructor. The text position stays
		// centred, so "Loading..." still appears mid-label.
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.TOP);
		String code = ClientApp.getInstance().getConfig().getExplorerCode();
		// Clicking the image opens the Feature Explorer
		if (Log.isNotEmpty(code)) {
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			label.setToolTipText(Language.get("Open_Feature_Explorer") + "...");
			label.addMouseListener(new ImageClickListener(this, code));
		}
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setBackground(Color.BLACK);
		panel.add(label);
		return panel;
	}
	/**
	 * Creates a navigation (left/right arrow) button.
	 *
	 * @param dir the navigation direction
	 * @return the panel containing the navigation button
	 */
	private JPanel createNavigationButton(NavigationDirection dir) {
		IconSource icon =
				dir == NavigationDirection.LEFT
				? IconCatalog.ARROW_LEFT
				: IconCatalog.ARROW_RIGHT;
				JButton btn = new NavigationButton(this, icon.getIcon());
				btn.setFocusPainted(false);
				btn.setMargin(new Insets(0, 0, 0, 0));
				btn.setContentAreaFilled(false);
				btn.setBorderPainted(false);
				btn.setOpaque(false);
				btn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				btn.setToolTipText(
						dir == NavigationDirection.LEFT
						? Language.get("Previous_Layout")
								: Language.get("Next_Layout"));
				Dimension size = btn.getPreferredSize();
				// An extra 200 px of height gives the arrow a tall click strip beside the preview.
				btn.setPreferredSize(new Dimension(size.width, size.height + 200));
				btn.addActionListener(evt -> onNavigate(dir, evt));
				btn.setEnabled(controller.canNavigate(session, dir));
				// Wrap button in a centered panel
				JPanel panel =
						new NavigationPanel(this, new FlowLayout(FlowLayout.CENTER, 0, 0));
				panel.setBackground(LayoutBrowser.BACKGROUND_COLOR);
				panel.add(btn);
				return panel;
	}
	/**
	 * Creates the styled action button.
	 *
	 * @param tag the tag description for the button label
	 * @param session the layout entry
	 * @return the styled button
	 */
	private static final JButton createActionButton(
			TagDescription tag, LayoutEntry session
			) {
		StyledButton btn = AccountPanel2.createButton(tag);
		Font font = btn.getFont();
		btn.setFont(font.deriveFont((float) font.getSize() + 2f));
		btn.setHorizontalAlignment(SwingConstants.CENTER);
		btn.setBackground(ACCENT_COLOR);
		btn.setForeground(Color.WHITE); // the flat button paints no background: its text reads on the details' black
		Dimension size = btn.getPreferredSize();
		// 64 px of extra width keeps the short tag labels from producing a narrow button.
		btn.setPreferredSize(new Dimension(size.width + 64, size.height));
		// Explain the version requirement in a tooltip
		if (TagType.REQUIRES_NEWER_VERSION == tag) {
			btn.setToolTipText(createTooltipText(session));
		}
		return btn;
	}
	/**
	 * Creates a tooltip text with the current version and the layout's version.
	 *
	 * @param session the layout entry
	 * @return the formatted tooltip text
	 */
	static final String createTooltipText(LayoutEntry session) {
		String curr = LayoutBrowser.currentVersion().getVersionString();
		// This dereferences the version without a null check. createActionButton calls it only for
		// REQUIRES_NEWER_VERSION, which getActionTag returns only when the version is non-null.
		String inst = session.getVersion().getVersionString();
		return TagType.NEWER_VERSION_TOOLTIP.format(new String[] { curr, inst });
	}
	/**
	 * Sets the preview thumbnail icon.
	 *
	 * @param icon the image to show
	 */
	public void setPreviewIcon(ImageIcon icon) {
		// The flag is set before the text is cleared, so a later timer callback sees it and leaves
		// the text empty.
		iconLoaded.set(true);
		imageLabel.setText("");
		// Clearing the preferred size lets the label size itself to the icon instead of the
		// placeholder previewSize.
		imageLabel.setPreferredSize(null);
		imageLabel.setIcon(icon);
	}
	// =====================================================================
	//  Event handlers
	// =====================================================================
	/**
	 * Handles navigation button clicks (left/right arrows).
	 *
	 * @param dir the navigation direction
	 * @param evt the action event
	 */
	private void onNavigate(NavigationDirection dir, ActionEvent evt) {
		controller.navigate(layoutInfo, session, dir);
	}
}
