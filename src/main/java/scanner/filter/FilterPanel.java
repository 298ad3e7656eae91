package scanner.filter;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import scanner.AdvancedFilter;
import scanner.ScannerBase;
import scanner.filter.ui.IFilterUI.FilterView;

import trader.common.TraderException;

/**
 * The grid of a scanner's filters: one FilterRow a filter, laid out row by row. It holds the
 * advanced filter that the rows edit and the components each filter placed.
 */
public class FilterPanel extends JPanel {
	/** The insets of a row whose fields need spacing. */
	public static final Insets ROW_INSETS = new Insets(2, 4, 2, 4);

	private final AdvancedFilter filterSet;
	private final FilterView settings;
	private final boolean compact;
	private final boolean extended;
	private final Map<AbstractFilter, Component> filterComponents = new LinkedHashMap<AbstractFilter, Component>();
	private final List<Component> rowComponents = new ArrayList<Component>();
	private final Map<String, FilterComboBox> comboBoxes = new LinkedHashMap<String, FilterComboBox>();
	private final Options options = new Options();
	private int currentRow;
	private ScannerBase scanner;

	public FilterPanel(AdvancedFilter filterSet, FilterView settings, boolean compact, boolean extended) {
		super(new GridBagLayout());
		this.filterSet = filterSet;
		this.settings = settings;
		this.compact = compact;
		this.extended = extended;
	}

	/** The scanner whose filters the panel shows; null until it is set. */
	public ScannerBase getScanner() {
		return scanner;
	}

	public void setScanner(ScannerBase scanner) {
		this.scanner = scanner;
	}

	public AdvancedFilter getFilterSet() {
		return filterSet;
	}

	public FilterView getSettings() {
		return settings;
	}

	public boolean isCompact() {
		return compact;
	}

	public boolean isExtended() {
		return extended;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	/** Starts the next row. */
	public void nextRow() {
		currentRow++;
		rowComponents.clear();
	}

	/** Records a component placed in the current row (null for a row without one). */
	public void registerComponent(Component component) {
		if (component != null) {
			rowComponents.add(component);
		}
	}

	/** True when the current row holds more than one field, which then need spacing. */
	public boolean needsFieldSpacing() {
		return rowComponents.size() > 1;
	}

	/** Records the component of a filter. */
	public void register(AbstractFilter filter, Component component) {
		filterComponents.put(filter, component);
	}

	public Component getComponent(AbstractFilter filter) {
		return filterComponents.get(filter);
	}

	/** Records the combo box that shows the combo field of the filter with the key. */
	public void registerComboBox(String filterKey, ComboField field, FilterComboBox comboBox) {
		comboBoxes.put(filterKey, comboBox);
	}

	/** The combo box of the filter with the key; null when it has none. */
	public FilterComboBox getComboBox(String filterKey) {
		return comboBoxes.get(filterKey);
	}

	public Options getOptions() {
		return options;
	}

	/** Lays the rows out again after components came or went. */
	public void relayout() {
		revalidate();
		repaint();
	}

	public void refreshLayout() throws TraderException {
		relayout();
	}

	/** What the rows of the panel show besides their fields. */
	public class Options {

		/** True when each row ends in a clear or delete button; compact panels have no room. */
		public boolean addDeleteOrClear() {
			return !compact;
		}
	}
}
