package scanner.filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.FilterData;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;
import scanner.permission.PermissionSet;

/**
 * A filter of the scanner parameters: its id, name and type, the text shown for it, the value
 * text it holds, the weight sliders it offers, and the fields whose values it puts into a scan's
 * advanced filter. Subclasses say which fields and names they have and build their view.
 */
public abstract class AbstractFilter {

	private String m_id;
	private String m_name;
	private String m_type;
	private String m_titleKey;
	private String m_valueText;
	private boolean m_grouped;
	private List<WeightSliderConfiguration> m_weightSliders;
	private PermissionSet m_permissions;
	private transient ScanParametersContext m_context = ScanParametersContext.Default;
	private jcolumn.Columns m_columnSet;

	protected AbstractFilter() {
	}

	protected AbstractFilter(String name) {
		m_name = name;
	}

	public abstract List<AbstractField> getFields(ScanParameterResponse rep);

	public abstract List<String> getFilterNames(ScanParameterResponse rep);

	public abstract String getText(boolean index);

	public abstract boolean isEmpty();

	public abstract void applyFilter(AdvancedFilter filter);

	public abstract void accept(FilterVisitor visitor);

	public abstract FilterComponent createUI(FilterView view, FilterPanel panel, AdvancedFilter filter, ScannerSection section);

	/** True when the criterion names this filter. */
	public boolean matches(String criterion) {
		return getFilterNames(null).contains(criterion);
	}

	/** The values of the filter's fields. */
	public List<String> getValues(ScanParameterResponse rep) {
		List<String> values = new ArrayList<String>();
		for (AbstractField field : getFields(rep)) {
			values.addAll(field.getValueList());
		}
		return values;
	}

	/** The codes under which the filter's fields put their values into the advanced filter. */
	public List<String> getCodes(ScanParameterResponse rep) {
		List<String> codes = new ArrayList<String>();
		for (AbstractField field : getFields(rep)) {
			if (field != null && field.getCode() != null) {
				codes.add(field.getCode());
			}
		}
		return codes;
	}

	public List<String> getFieldNames(ScanParameterResponse rep) {
		List<String> names = new ArrayList<String>();
		for (AbstractField field : getFields(rep)) {
			if (field == null) {
				continue;
			}
			names.add(field.getName());
			if (Log.isNotEmpty(field.getAltName())) {
				names.add(field.getAltName());
			}
		}
		return names;
	}

	public String formatValue(double value) {
		return Log.formatNumber(value);
	}

	public void initContext(ScanParametersContext context) {
		m_context = ScanParametersContext.notNull(context);
	}

	public ScanParametersContext getContext() {
		return m_context;
	}

	/** The permission the scanner parameters give the filter; allowed when they name none. */
	/** The columns of a layout that show what the filter filters; null for none. */
	public jcolumn.Columns getColumnSet() {
		return m_columnSet;
	}

	public void setColumnSet(jcolumn.Columns columnSet) {
		m_columnSet = columnSet;
	}

	/** What describes the filter to those that enable it: its type and permissions. */
	public FilterDescriptor getDescriptor() {
		return new FilterDescriptor(this);
	}

	public PermissionSet getPermissions() {
		if (m_permissions == null) {
			m_permissions = PermissionSet.create(null, false, getContext());
		}
		return m_permissions;
	}

	public void setPermissions(PermissionSet permissions) {
		m_permissions = permissions;
	}

	public String getId() {
		return m_id != null ? m_id : m_name;
	}

	public String getKey() {
		return getId();
	}

	public String getFilterCode() {
		return getId();
	}

	/** The code the filter is sent under: its id unless a subclass has a code of its own. */
	public String getCode() {
		return getId();
	}

	public String getName() {
		return m_name;
	}

	public String getTitleKey() {
		return m_titleKey != null ? m_titleKey : m_name;
	}

	public boolean isOfType(String type) {
		return type != null && type.equals(m_type);
	}

	public boolean isGrouped() {
		return m_grouped;
	}

	/** The filter's entry in an advanced filter: its code and its value now. */
	public FilterData createItem(ScanParameterResponse rep) {
		return new FilterData(getCode(), getValueText());
	}

	public String getValueText() {
		return m_valueText;
	}

	public void setValueText(String valueText) {
		m_valueText = valueText;
	}

	public String getDisplayName() {
		return getText(false);
	}

	public String getDisplayName(boolean index) {
		return getText(index);
	}

	public String toDisplayString(boolean index) {
		return getText(index);
	}

	public List<WeightSliderConfiguration> getWeightSliderConfigurations() {
		return m_weightSliders == null ? Collections.<WeightSliderConfiguration>emptyList() : m_weightSliders;
	}

	public boolean hasWeightSliders() {
		return !getWeightSliderConfigurations().isEmpty();
	}

	public boolean hasWeights() {
		return hasWeightSliders();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AbstractFilter)) {
			return false;
		}
		AbstractFilter f = (AbstractFilter) obj;
		return Log.areEqual(m_id, f.m_id) && Log.areEqual(m_name, f.m_name) && Log.areEqual(m_type, f.m_type)
				&& Log.areEqual(m_valueText, f.m_valueText);
	}

	@Override
	public int hashCode() {
		return m_name == null ? 0 : m_name.hashCode();
	}

	@Override
	public String toString() {
		return "id=" + m_id + ", name=" + m_name + ", type=" + m_type + ", value=" + m_valueText;
	}
}
