package scanner.filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

/**
 * The amount an investment puts in. Its value is entered in an inner amount field and goes out
 * under both ids; each created field records the amount field's id as a key related to its own.
 */
public class InvestmentAmountField extends AbstractField {
	private static final Map<String, List<String>> RELATED_KEYS = new HashMap<String, List<String>>();

	private DoubleField m_amountField;

	public InvestmentAmountField() {
	}

	public InvestmentAmountField(String code, DoubleField amountField) {
		setCode(code);
		m_amountField = amountField;
		if (code != null && amountField != null && amountField.getId() != null) {
			synchronized (RELATED_KEYS) {
				List<String> keys = RELATED_KEYS.get(code);
				if (keys == null) {
					keys = new ArrayList<String>();
					RELATED_KEYS.put(code, keys);
				}
				if (!keys.contains(amountField.getId())) {
					keys.add(amountField.getId());
				}
			}
		}
	}

	/** The keys that the amount fields of the investment amount under the key go out under. */
	public static List<String> getRelatedKeys(String key) {
		synchronized (RELATED_KEYS) {
			List<String> keys = RELATED_KEYS.get(key);
			return keys == null ? Collections.<String>emptyList() : new ArrayList<String>(keys);
		}
	}

	public DoubleField getAmountField() {
		return m_amountField;
	}

	@Override
	public String getValue() {
		return m_amountField == null ? super.getValue() : m_amountField.getValue();
	}

	@Override
	public FilterComponent createUI(FilterView view, JPanel container, AdvancedFilter filter, ScannerSection section) {
		if (m_amountField == null) {
			return null;
		}
		FilterComponent component = m_amountField.createUI(view, container, filter, section);
		setComponent(m_amountField.getComponent());
		return component;
	}

	@Override
	public void applyFilter(AdvancedFilter filter) {
		if (m_amountField != null) {
			m_amountField.applyFilter(filter);
		}
		super.applyFilter(filter);
	}
}
