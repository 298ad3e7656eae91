package scanner.sidecar.vehicle.fields.selector;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The part of a filter panel that picks its items: the header above the items, with the section's
 * title, a caption, a select-all check and a search field (the last two only when asked for).
 */
@SuppressWarnings("serial")
public class ItemSelector extends JPanel {

	/** The header of an item selector. */
	public static class Header extends JPanel {
		private final JLabel title = new JLabel();
		private final JLabel caption = new JLabel();
		private final JCheckBox selectAll = new JCheckBox();
		private final JTextField searchField = new JTextField();
		private Color highlightColor;

		Header() {
			super(new BorderLayout());
			JPanel top = new JPanel(new BorderLayout());
			top.setOpaque(false);
			top.add(selectAll, BorderLayout.WEST);
			top.add(title, BorderLayout.CENTER);
			top.add(caption, BorderLayout.EAST);
			add(top, BorderLayout.NORTH);
			add(searchField, BorderLayout.SOUTH);
			selectAll.setVisible(false);
			searchField.setVisible(false);
		}

		public void setTitle(String text) {
			title.setText(text);
		}

		public String getTitle() {
			return title.getText();
		}

		public void setTooltip(String text) {
			title.setToolTipText(text);
		}

		public void setCaption(String text) {
			caption.setText(text);
		}

		public String getCaption() {
			return caption.getText();
		}

		/** The background of the rows of selected items. */
		public void setHighlightColor(Color color) {
			highlightColor = color;
		}

		public Color getHighlightColor() {
			return highlightColor;
		}

		public void setShowSelectAll(boolean show) {
			selectAll.setVisible(show);
		}

		public void setShowSearchField(boolean show) {
			searchField.setVisible(show);
		}

		/** The check that selects every item. */
		public JCheckBox getSelectAll() {
			return selectAll;
		}

		/** The field whose text narrows the items shown. */
		public JTextField getSearchField() {
			return searchField;
		}

		/** Indents the title by the given number of points; a flat list has none. */
		public void setIndent(float indent) {
			title.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, Math.round(indent), 0, 0));
		}
	}

	private final Header header = new Header();

	public ItemSelector() {
		super(new BorderLayout());
		add(header, BorderLayout.NORTH);
	}

	public Header getHeader() {
		return header;
	}
}
