package feature.company.fundamentals.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Borders of the fundamentals views' own buttons. The rounded button UIs paint the outline
 * themselves, so a border here only keeps the text off the rounded edge.
 */
final class FundamentalsBorders {
	private static final int VERTICAL_PADDING = 2;
	private static final int HORIZONTAL_PADDING = 6;

	private FundamentalsBorders() {
	}

	/** A new padding border for a rounded toggle or push button. */
	static Border createButtonBorder() {
		return BorderFactory.createEmptyBorder(VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING);
	}
}
