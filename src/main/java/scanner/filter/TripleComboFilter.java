/*
 * Filter around a single TripleComboField: TripleComboFilterUI builds its UI, and applying the
 * filter goes to the field. Its names are the filter's own name, the field's name and the field's
 * non-empty alternate name. They are cached on first request, and matches checks a criterion
 * against that list.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;
import scanner.filter.ui.TripleComboFilterUI;

public class TripleComboFilter extends AbstractFilter {
    private TripleComboField m_triField;
    private transient List<String> fieldNames;
    public TripleComboFilter() {
   }

    @Override
    public FilterComponent createUI(FilterView view, FilterPanel p, AdvancedFilter filter, ScannerSection j) {
        return new TripleComboFilterUI(view, this,p, filter, j);
    }

    @Override
    public List<AbstractField> getFields(ScanParameterResponse rep) {
        return Arrays.asList(new AbstractField[] {m_triField});
    }

    public TripleComboField getTripleField(){
        return m_triField;
    }

    @Override
    public List<String> getFilterNames(ScanParameterResponse rep) {
        // Cached in a transient list, so a field changed after the first call is not reflected
        // here.
        if (fieldNames == null) {
            fieldNames = new ArrayList<String>();
            fieldNames.add(getName());
            fieldNames.add(m_triField.getName());
            if (Log.isNotEmpty(m_triField.getAltName())){
            	fieldNames.add(m_triField.getAltName());
            }
        }
        return fieldNames;
    }

    @Override
    public boolean matches(String criterion){
    	// Passing null works because getFilterNames never reads rep.
    	return getFilterNames(null).contains(criterion);
    }

    @Override
    public String getText(boolean index) {
        return m_triField.getDisplayName();
    }

    @Override
    public boolean isEmpty() {
        // Always reports empty, whatever the field holds.
        return true;
    }

    @Override
    public void applyFilter(AdvancedFilter filter){
        m_triField.applyFilter(filter);
    }

	@Override
	public void accept(FilterVisitor filterVisitor) {
	      filterVisitor.visit(this);
	}

}
