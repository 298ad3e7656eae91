/*
 * Shows the disclaimer text with an acknowledge control inside an expandable section, and keeps
 * the owner sidecar window's size in step as the section grows or shrinks. The constructor picks
 * the starting look from whether the owner's model says the disclaimer is accepted: the label
 * wording and font, whether the title bar shows, and whether the section starts expanded.
 * onDisclaimerReviewed switches a built panel to the reviewed look. adjustHeight passes each
 * change in content height on to the owner's view.
 */
package feature.fyi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import veldaren.ExpandableBar;
import veldaren.ExpandablePanel;
import veldaren.plaf.ThemeColors;

import org.jfree.ui.tabbedui.VerticalLayout;

import trader.common.tag.TagType;

/**
 * Disclaimers acknowledgement panel
 */
class DisclaimerPanel extends ExpandablePanel {
	/**
	 * Shows the pending or reviewed wording; onDisclaimerReviewed later swaps its text and font.
	 */
	private final JLabel disclaimerLabel;
	/**
	 * Holds the acknowledge control; it is hidden once the disclaimer is reviewed.
	 */
	private final JPanel acknowledgePanel;
	final FYINotificationsSidecarWindow owner;

	DisclaimerPanel(FYINotificationsSidecarWindow owner, Font baseFont) {
		// the owner is needed by overridden methods that may run while the superclass is being constructed
		this.owner = owner;
		// The bar is passed the opposite of the accepted state, so a disclaimer that is not yet
		// accepted starts with the bar's flag set.
		super(new ExpandableBar(!FYINotificationsSidecarWindow.model(owner).state().isAccepted()), FYINotificationsSidecarWindow.FYIExpandableSchema.DISCLAIMER, baseFont);
		final int flag = FyiEngine.primaryFlag();
		disclaimerLabel = (FYINotificationsSidecarWindow.model(owner).state().isAccepted() ? TagType.DISCLAIMERS_REVIEWED : TagType.DISCLAIMERS_PENDING).createLabel();
		// An accepted disclaimer gets the large font, as onDisclaimerReviewed sets later; a
		// pending one gets the small font.
		disclaimerLabel.setFont(FYINotificationsSidecarWindow.model(owner).state().isAccepted() ? largeFont() : smallFont());
		disclaimerLabel.setBorder(SidecarBorders.ROW);
		disclaimerLabel.setForeground(ThemeColors.getColor("MosaicUIColors.fyiSidecar.declaimersFg"));
		container().setLayout(new BorderLayout());
		container().add(disclaimerLabel, BorderLayout.LINE_START);
		container().setBorder(FYINotificationsSidecarWindow.borders(owner).create(SidecarBorders.SECTION));

		final JTextArea text = new JTextArea();
		text.setFont(disclaimerFont());
		text.setText(FYINotificationsSidecarWindow.model(owner).state().text());
		text.setDisabledTextColor(ThemeColors.getColor("MosaicUIColors.fyiSidecar.declaimersFg"));
		text.setCaretPosition(0);
		// Disabled, so the text cannot be edited; the disabled-text colour set above keeps it in
		// the themed foreground.
		text.setEnabled(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// A fully transparent colour lets the panel background show behind the text.
		text.setBackground(new Color(0, 0, 0, 0));
		text.setBorder(null);
		text.setBorder(SidecarBorders.TEXT);
		text.addMouseListener(mouseListener());

		acknowledgePanel = new JPanel();
		final AckPanel acknowledger = new AckPanel(new DisclaimerAcknowledger(this, TagType.ACKNOWLEDGE.text(), owner),
				disclaimerFont(), null);
		acknowledgePanel.add(acknowledger);
		acknowledger.setBorder(FYINotificationsSidecarWindow.borders(owner).create(SidecarBorders.BOTTOM));
		acknowledgePanel.setOpaque(false);
		// The XOR flips the rule on the primary flag: with the flag nonzero the control shows only
		// while the disclaimer is not accepted, and with it zero only once it is accepted.
		acknowledgePanel.setVisible((flag != 0) ^ FYINotificationsSidecarWindow.model(owner).state().isAccepted());
		acknowledgePanel.setBorder(BorderFactory.createEmptyBorder());
		// The title bar shows only for an accepted disclaimer; onDisclaimerReviewed turns it on.
		titleBar().setVisible(FYINotificationsSidecarWindow.model(owner).state().isAccepted());

		JPanel layoutWrapper = new JPanel();
		layoutWrapper.setBorder(FYINotificationsSidecarWindow.borders(owner).create(SidecarBorders.CONTENT));
		layoutWrapper.setLayout(new VerticalLayout());
		layoutWrapper.add(text);
		layoutWrapper.add(acknowledgePanel);
		layoutWrapper.setOpaque(false);

		contentPane().setLayout(new BorderLayout());
		if (flag != 0) {
			contentPane().add(layoutWrapper, BorderLayout.CENTER);

			if (FYINotificationsSidecarWindow.model(owner).state().isAccepted()) {
				// Zero height with the view's width starts an already accepted disclaimer folded,
				// while still matching the sidecar's width.
				final Dimension size = new Dimension(owner.view().getPreferredSize().width, 0);
				contentArea().setPreferredSize(size);
			}
		}

		// Uses the same XOR as the acknowledge panel, so the section starts expanded exactly when
		// that control is visible.
		setExpanded((flag != 0) ^ FYINotificationsSidecarWindow.model(owner).state().isAccepted());
	}

	/**
	 * Moves a built panel into the accepted look (title bar shown, reviewed wording in the large
	 * font, acknowledge control hidden). It then collapses when the primary flag is nonzero and
	 * the owner's settings ask for auto-collapse, and expands otherwise.
	 */
	public void onDisclaimerReviewed() {
		titleBar().setVisible(true);
		setExpanded(false);
		disclaimerLabel.setText(TagType.DISCLAIMERS_REVIEWED.createLabel().getText());
		final int flag = FyiEngine.primaryFlag();
		disclaimerLabel.setFont(largeFont());
		acknowledgePanel.setVisible(false);
		if (flag != 0 && owner.settings().isAutoCollapse()) {
			collapse();
			return;
		}
		expand();
	}

	/**
	 * Reads the content height before and after the superclass resizes it and adds the difference
	 * to the owner view's preferred height, keeping its width. For example, view 400 and content
	 * 120 → 0 gives a view of 280. It then revalidates the view's parent so the window relays out.
	 */
	@Override
	protected void adjustHeight(double dimensionF) {
		final int contentHeightOld = contentArea().getPreferredSize().height;
		final int flag = FyiEngine.secondaryFlag();
		super.adjustHeight(dimensionF);
		final int contentHeightNew = contentArea().getPreferredSize().height;
		final int deltaHeight = owner.view().getPreferredSize().height + contentHeightNew - contentHeightOld;
		final Dimension size = new Dimension(owner.view().getPreferredSize().width, deltaHeight);
		owner.view().setPreferredSize(size);
		final Container parent = owner.view().getParent();
		if (flag == 0 && parent == null) return;
		parent.revalidate();
	}

	/**
	 * Refreshes the owner window before the superclass finishes its own handling of the update.
	 */
	@Override
	protected void onConstraintsUpdateFinished() {
		FYINotificationsSidecarWindow.refresh(owner);
		super.onConstraintsUpdateFinished();
	}
}
