package scanner.filter;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

/**
 * A filter over a range: a field for the minimum and one for the maximum, and optionally a field
 * for the change and one for the reference value the range is measured against. It may prefer one
 * bound, which is then the one a single entered value goes to.
 */
public class RangeFilter extends AbstractFilter {
	private String m_code;
	private AbstractField m_minField;
	private AbstractField m_maxField;
	private AbstractField m_changeField;
	private AbstractField m_referenceField;
	private RangeSide m_preferredSide;
	private transient List<String> cachedNames;

	public RangeFilter() {
	}

	public RangeFilter(String name, String code, AbstractField minField, AbstractField maxField) {
		super(name);
		m_code = code;
		m_minField = minField;
		m_maxField = maxField;
		if (minField != null) {
			minField.setRangeSide(RangeSide.MIN);
		}
		if (maxField != null) {
			maxField.setRangeSide(RangeSide.MAX);
		}
	}

	public String getCode() {
		return m_code != null ? m_code : getId();
	}

	public AbstractField getMinField() {
		return m_minField;
	}

	public AbstractField getMaxField() {
		return m_maxField;
	}

	/** The field that stands for the range where one is asked for: the minimum, else the maximum. */
	public AbstractField getField() {
		return m_minField != null ? m_minField : m_maxField;
	}

	public AbstractField getChangeField() {
		return m_changeField;
	}

	public void setChangeField(AbstractField changeField) {
		m_changeField = changeField;
	}

	public AbstractField getReferenceField() {
		return m_referenceField;
	}

	public void setReferenceField(AbstractField referenceField) {
		m_referenceField = referenceField;
	}

	public void setPreferredSide(RangeSide side) {
		m_preferredSide = side;
	}

	public boolean prefersMin() {
		return m_preferredSide == RangeSide.MIN;
	}

	public boolean prefersMax() {
		return m_preferredSide == RangeSide.MAX;
	}

	/** The text of the range: the filter's name, else the name of the field standing for it. */
	public String getRangeText() {
		if (Log.isNotEmpty(getName())) {
			return getName();
		}
		return getField() == null ? null : getField().getDisplayName();
	}

	@Override
	public List<AbstractField> getFields(ScanParameterResponse rep) {
		List<AbstractField> fields = new ArrayList<AbstractField>();
		for (AbstractField field : new AbstractField[] {m_minField, m_maxField, m_changeField, m_referenceField}) {
			if (field != null) {
				fields.add(field);
			}
		}
		return fields;
	}

	@Override
	public List<String> getFilterNames(ScanParameterResponse rep) {
		if (cachedNames == null) {
			cachedNames = new ArrayList<String>();
			if (Log.isNotEmpty(getName())) {
				cachedNames.add(getName());
			}
			cachedNames.addAll(getFieldNames(rep));
		}
		return cachedNames;
	}

	@Override
	public String getText(boolean index) {
		return getField() == null ? getName() : getField().getDisplayName();
	}

	@Override
	public boolean isEmpty() {
		for (AbstractField field : getFields(null)) {
			if (!field.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void applyFilter(AdvancedFilter filter) {
		for (AbstractField field : getFields(null)) {
			field.applyFilter(filter);
		}
	}

	@Override
	public void accept(FilterVisitor visitor) {
		visitor.visit(this);
	}

	/** Builds the views of both bounds in the panel; the minimum's view stands for the filter. */
	@Override
	public FilterComponent createUI(FilterView view, FilterPanel panel, AdvancedFilter filter, ScannerSection section) {
		FilterComponent first = null;
		for (AbstractField field : new AbstractField[] {m_minField, m_maxField}) {
			if (field == null) {
				continue;
			}
			FilterComponent component = field.createUI(view, panel, filter, section);
			panel.registerComponent(field.getComponent());
			if (first == null) {
				first = component;
				panel.register(this, field.getComponent());
			}
		}
		return first;
	}

	@Override
	public String toString() {
		return "RangeFilter: " + super.toString() + ", min [" + m_minField + "], max [" + m_maxField + "]";
	}
}
