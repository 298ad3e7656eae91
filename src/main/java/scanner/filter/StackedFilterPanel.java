package scanner.filter;

import scanner.AdvancedFilter;
import scanner.ScannerBase;
import scanner.filter.ui.IFilterUI.FilterView;

/**
 * The filter panel of a scanner whose rows are laid out one under the other, the empty fields
 * showing watermarks where enabled. The type boxes of its range rows are kept under the code of
 * the range filter, like the combo boxes of its combo fields.
 */
@SuppressWarnings("serial")
public class StackedFilterPanel extends FilterPanel {

	private final boolean watermarkEnabled;

	public StackedFilterPanel(AdvancedFilter filterSet, FilterView settings, boolean compact, boolean extended,
			ScannerBase scanner, boolean watermarkEnabled) {
		super(filterSet, settings, compact, extended);
		setScanner(scanner);
		this.watermarkEnabled = watermarkEnabled;
	}

	/** The row being laid out. */
	public int getRow() {
		return getCurrentRow();
	}

	public boolean isWatermarkEnabled() {
		return watermarkEnabled;
	}

	/** Records the type box of the range filter of the code; getComboBox(code) gives it back. */
	public void registerTypeBox(String code, AbstractFilter filter, FilterComboBox typeBox) {
		registerComboBox(code, null, typeBox);
	}
}
