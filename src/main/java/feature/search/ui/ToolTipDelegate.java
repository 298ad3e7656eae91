package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import feature.ui.ToolTipView;

import trader.common.tag.TagType;

/**
 * The content of the search field's tooltip: the search hint, followed by the text being searched
 * for while the field holds any. The tooltip text that the field registers with the
 * ToolTipManager is only a placeholder and is not shown.
 */
@SuppressWarnings("serial")
class ToolTipDelegate extends ToolTipView {
	ToolTipDelegate(SearchTextField textField) {
		super(new BorderLayout());
		this.textField = textField;
		label.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
		add(label, BorderLayout.CENTER);
		refresh();
	}

	/**
	 * Rebuilds the content from the hint and the field's current text.
	 */
	void refresh() {
		String query = textField.getText().trim();
		if (query.isEmpty()) {
			label.setText(TagType.SEARCH_HINT.text());
		} else {
			label.setText(TagType.SEARCH_HINT.text() + ": " + query);
		}
	}

	void setContentFont(Font font) {
		label.setFont(font);
		revalidate();
	}

	@Override
	public void showMessage(String text) {
		refresh();
	}

	@Override
	public void setActive(boolean active) {
		if (active) {
			refresh();
		}
	}

	private final SearchTextField textField;
	private final JLabel label = new JLabel();
}
