/*
 * Wraps a single AbstractField as a filter and hands display text, value formatting, UI creation
 * and filter application to that field. Names and values are computed on first request and kept in
 * transient caches. Later calls return the same lists even if setField or convertField replaces
 * the field afterwards. initContext pushes the scan context into each combo value when the field
 * is a ComboField. createUI seeds a boolean field from the stored value text before building the
 * field's component and registering it with the panel.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

public class SimpleFilter extends AbstractFilter {
	private  AbstractField m_field;
	private transient List<String> cachedNames;
	private transient List<String> cachedValues;

	@SuppressWarnings("unused")
	public AbstractField getField(){
		return m_field;
	}

	@Override
	public boolean matches(String criterion){
		// A criterion equal to either the field's name or the filter's own name selects this
		// filter.
		return m_field.getName().equals(criterion) || getName().equals(criterion);
	}

	SimpleFilter(AbstractField field, String Text){
		super(Text);
		m_field = field;
	}
	public SimpleFilter(){}

	/**
	 * An empty raw value leaves the field untouched; otherwise m_field is replaced by a
	 * ComboField.ConvertedComboField, and every later delegation goes to that wrapper.
	 */
	public void convertField(){
        if (Log.isEmpty(m_field.getRawValue())){
            return;
        }
        m_field = new ComboField.ConvertedComboField(m_field);
	}


	public void setField(AbstractField field) {
		m_field = field;
	}

	@Override
	public List<String> getFilterNames(ScanParameterResponse rep){
		// The list holds the field name, plus the alternate name when that is non-empty, so it has
		// one or two entries; rep is never read.
		if(cachedNames == null) {
			cachedNames = new ArrayList<String>();
			cachedNames.add(m_field.getName());
            if (Log.isNotEmpty(m_field.getAltName())){
            	cachedNames.add(m_field.getAltName());
            }
		}
		return cachedNames;
	}

	@Override
	public String getText(boolean index) {
		return m_field.getDisplayName();
	}

	@Override
	public List<AbstractField> getFields(ScanParameterResponse rep) {
		return Arrays.asList(new AbstractField[] {m_field});
	}

	@Override
	public List<String> getValues(ScanParameterResponse rep) {
		// loadValues is the override point for subclasses, and its result is reused on every later
		// call.
		if(cachedValues == null) cachedValues = loadValues(rep);
		return cachedValues;
	}

	protected List<String> loadValues(ScanParameterResponse rep){
		return m_field.getValueList();
	}

	@Override
	public String formatValue(double val){
		// A filter built with the no-argument constructor has no field, so formatting falls back
		// to Log.formatNumber.
		return m_field == null ? Log.formatNumber(val): m_field.formatValue(val);
	}

	@Override
	public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

    	if (!(obj instanceof SimpleFilter)) {
            return false;
        }

        SimpleFilter sf = (SimpleFilter)obj;
        // Both the base-class state and the wrapped fields must agree; the field comparison goes
        // through Log.areEqual.
        return super.equals(obj) && Log.areEqual(m_field, sf.m_field);
    }

    @Override
    public String toString(){
    	StringBuilder buffer = new StringBuilder();
    	buffer.append("SimpleFilter: ").append(super.toString());
    	buffer.append(", m_field [").append(m_field).append("]");
    	return buffer.toString();
    }

	@Override
	public boolean isEmpty() {
		// True only when a field exists, that field reports empty, and the filter name is
		// non-empty.
		return m_field != null && m_field.isEmpty() && Log.isNotEmpty(getName());
	}

	@Override
	public FilterComponent createUI(FilterView filterView, FilterPanel filterPanel, AdvancedFilter advFilter, ScannerSection section){
		FilterComponent filtrr;
		// Only boolean fields take the stored text, through Boolean.valueOf, so "true" in any
		// letter case gives true and any other text gives false.
		if (Log.isNotEmpty(getValueText())){
			if (m_field.isBoolean()){
				m_field.setValue(Boolean.valueOf(getValueText()));
			}
		}

		filtrr = m_field.createUI(filterView, filterPanel ,advFilter, section);
		// Registration reads the component that the preceding field.createUI call built, so the
		// two calls must stay in this order.
		filterPanel.register(this, m_field.getComponent());
		return filtrr;
	}

	@Override
	public void applyFilter(AdvancedFilter advFilter){
		if (m_field == null){
			return;
		}
		m_field.applyFilter(advFilter);
	}

	@Override
	public void initContext(ScanParametersContext context){
		super.initContext(context);
		// Only ComboField values carry a context; other field types need nothing beyond the base
		// initialisation.
		if (!(m_field instanceof ComboField)){
			return;
		}

		ComboField comboField = (ComboField)m_field;
		ComboValues comboValues = comboField.getValues();
		if (comboValues != null){
			for(ComboValue comboValue:comboValues){
				comboValue.setContext(context);
			}
		}
	}

	@Override
	public void accept(FilterVisitor filterVisitor) {
		filterVisitor.visit(this);
	}
}
