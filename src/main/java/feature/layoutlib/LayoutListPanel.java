/*
 * Builds the Layout Browser's main area from state read once from the controller during
 * construction. It picks one of three contents: a centered loading message, a "no matching
 * layouts" message, or a four-column grid of the controller's LayoutCards inside a scroll pane.
 * That content goes into a horizontal box after either a server toggle (for the SERVER supplier
 * type) or a strut of matching width. The title row, filter row and header panel are then stacked
 * above it.
 */
package feature.layoutlib;

import feature.layoutlib.json.data.IDataSupplier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ji18n.Language;

/**
 * The card panel area of the Layout Browser.
 *
 * <p>Contains a four-column grid of {@link LayoutCard} thumbnails,
 * preceded by a title row, a filter row and a header panel.
 * When loading, displays a "Loading..." message.
 */
final class LayoutListPanel extends JPanel {

	/** The parent browser controller. */
	final LayoutBrowser controller;

	/**
	 * Creates the layout list panel.
	 *
	 * @param controller the parent browser
	 * @param localOnly passed on to the server toggle
	 */
	LayoutListPanel(LayoutBrowser controller, boolean localOnly) {
		super();
		this.controller = controller;
		JComponent scrollComp;
		boolean isLoading;
		// The loading flag is checked first, so the list of layouts is only consulted once loading
		// has finished.
		isLoading = LayoutBrowser.isLoading(controller).get();
		if (!isLoading) {
			if (LayoutBrowser.getLayouts(controller).isEmpty()) {
				JLabel emptyMsg = new JLabel(
						Language.get("No_matching_Layouts_found"));
				emptyMsg.setHorizontalAlignment(SwingConstants.CENTER);
				scrollComp = new JPanel(new BorderLayout());
				scrollComp.add(emptyMsg, BorderLayout.CENTER);
				scrollComp.setOpaque(false);
				scrollComp.setForeground(Color.LIGHT_GRAY);
				LayoutBrowser.styleLabel(emptyMsg, 7);
			} else {
				// Zero rows lets GridLayout add rows as needed for a fixed four columns, with
				// 18-pixel horizontal and 25-pixel vertical gaps.
				JPanel contentPanel = new JPanel(
						new GridLayout(0, 4, 18, 25));
				contentPanel.setBackground(LayoutBrowser.BACKGROUND_COLOR);
				for (LayoutCard card :
					LayoutBrowser.getLayouts(controller)) {
					contentPanel.add(card);
				}
				// Padding brings the cell count up to five. For example, 2 cards plus 3 empty
				// cells give 5 cells, so GridLayout uses two rows. With five or more cards, n is
				// zero or negative and no padding is added.
				int numCards =
						LayoutBrowser.getLayouts(controller).size();
				// Fill the grid with empty cells up to five cells
				for (int i = 0, n = 5 - numCards;
						i < n; i++) {
					JPanel emptyCard = new JPanel();
					emptyCard.setOpaque(false);
					contentPanel.add(emptyCard);
				}
				JPanel wrappedContent =
						new JPanel(new BorderLayout(0, 0));
				wrappedContent.add(contentPanel, BorderLayout.CENTER);
				wrappedContent.setBackground(
						LayoutBrowser.BACKGROUND_COLOR);
				wrappedContent.setBorder(
						BorderFactory.createEmptyBorder(0, 0, 0, 5));
				scrollComp = new JScrollPane(wrappedContent);
				scrollComp.setPreferredSize(
						LayoutBrowser.getListSize());
				scrollComp.setBorder(
						BorderFactory.createEmptyBorder(5, 0, 5, 0));
			}
		} else {
			JLabel loadingMsg =
					new JLabel(Language.get("Loading") + "...");
			loadingMsg.setHorizontalAlignment(SwingConstants.CENTER);
			scrollComp = new JPanel(new BorderLayout());
			scrollComp.add(loadingMsg, BorderLayout.CENTER);
			scrollComp.setOpaque(false);
			scrollComp.setForeground(Color.LIGHT_GRAY);
			LayoutBrowser.styleLabel(loadingMsg, 7);
		}
		JPanel endRow = LayoutBrowser.getHeaderPanel(controller);
		JPanel paddedScroll = new JPanel();
		paddedScroll.setLayout(
				new BoxLayout(paddedScroll, BoxLayout.X_AXIS));
		// This also clears opacity on the scroll pane in the grid case, so the browser background
		// shows around it.
		scrollComp.setOpaque(false);
		// Add the server toggle or a left-side spacer
		if (LayoutBrowser.getSupplierType(controller)
				== IDataSupplier.DataSupplierType.SERVER) {
			paddedScroll.add(
					LayoutBrowser.createServerToggle(controller,
							localOnly));
		} else {
			// Without a toggle, a strut as wide as the controller's spacer plus 10 pixels keeps
			// the content at a similar horizontal offset.
			int spacerWidth =
					LayoutBrowser.getSpacer(controller)
					.getPreferredSize().width + 10;
			paddedScroll.add(
					Box.createHorizontalStrut(spacerWidth));
		}
		paddedScroll.add(scrollComp);
		paddedScroll.setOpaque(false);
		this.removeAll();
		this.setBackground(LayoutBrowser.BACKGROUND_COLOR);
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// Insets are 5 top and bottom, 20 on the left and 15 on the right, shared by all four
		// rows.
		gbc.insets = new Insets(5, 5 * 4, 5, 5 * 3);
		add(LayoutBrowser.getTitleRow(controller), gbc);
		add(LayoutBrowser.getFilterRow(controller), gbc);
		add(endRow, gbc);
		// Only the last row gets vertical weight and fills both ways, so it takes all the extra
		// height while the three rows above keep their preferred heights at the top.
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		add(paddedScroll, gbc);
	}
}
