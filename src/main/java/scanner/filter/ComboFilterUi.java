package scanner.filter;

import scanner.filter.ui.FilterUi;

/**
 * The editors of a range filter's row that starts with a box choosing the type of the range.
 */
public class ComboFilterUi extends FilterUi {

	private final FilterComboBox typeBox;

	public ComboFilterUi(RangeFilter rangeFilter, FilterComboBox typeBox) {
		super(rangeFilter);
		this.typeBox = typeBox;
	}

	public FilterComboBox getTypeBox() {
		return typeBox;
	}
}
