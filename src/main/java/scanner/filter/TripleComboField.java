/*
 * Field edited through three linked combo boxes whose selections combine into one separator-joined
 * value. createUI picks a standard or a custom UI depending on the view. The standard path builds
 * TripleComboBoxes from m_tripleMap once. On later calls it first removes the three listeners from
 * the previous call, then restores the filter's value and attaches fresh listeners. bindUpdater
 * stores a FilterUpdater and feeds it the values split from the filter's entries under the field's
 * name and alternate name, so updateValues needs bindUpdater to have run first.
 */
package scanner.filter;

import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jutils.StringUtils;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.FilterUpdater;
import scanner.filter.ui.IFilterUI.FilterView;

public class TripleComboField extends AbstractField {
    public static final String DEFAULT_SEPARATOR = "|";

    TripleComboField() {}
    
    public FilterComponent createUI(FilterView view, JPanel container,
            AdvancedFilter filter, ScannerSection section) {
        FilterComponent dataBoxes = null;
        if (view.useStandardComponent()) {
            dataBoxes = createStandardUI(container, filter, section);
        } else {
            dataBoxes = createCustomUI();
        }
        return dataBoxes;
    }

    public String getSeparator(){
        // A null or empty m_separator falls back to DEFAULT_SEPARATOR.
        return Log.isNotEmpty(m_separator) ? m_separator : DEFAULT_SEPARATOR;
    }

    private  FilterComponent createCustomUI() {
        // The custom UI gets the current component, which is null if the standard UI has never
        // been built.
        return new TripleComboUI(this,getComponent(), this);
    }

    private  FilterComponent createStandardUI(JPanel container, AdvancedFilter filter, ScannerSection s) {
        if (getComponent() == null) {
            // First build: the combos are created and the first combo becomes the component, so a
            // later call takes the rebuild branch.
            combos = new TripleComboBoxes(m_tripleMap, new ComboChangeHandler(this), null);
            setComponent(combos.getFirstCombo());
        } else if (comboListeners != null) {
            combos.getFirstCombo().removeItemListener(comboListeners[0]);
            combos.getSecondCombo().removeItemListener(comboListeners[1]);
            combos.getThirdCombo().removeItemListener(comboListeners[2]);
        }
        // The stored value is applied before the new listeners are attached, so the selection
        // changes it makes are not seen by them.
        applyFilterValue(filter);
        TripleComboStandardUI custom = new TripleComboStandardUI(this, getComponent(), this);
        // combos is null when a component exists that was not built here, and then no listeners
        // are attached.
        if (combos != null) {
            comboListeners = new ItemListener[] { new FirstComboListener(this, s, custom),
                    new SecondComboListener(this,s, custom), new ThirdComboListener(this,s, custom) };
            combos.getFirstCombo().addItemListener(comboListeners[0]);
            combos.getSecondCombo().addItemListener(comboListeners[1]);
            combos.getThirdCombo().addItemListener(comboListeners[2]);
        }
        return custom;
    }

    private void applyFilterValue(AdvancedFilter filter) {
        String value = filter.getValue(getName());
        // Nothing happens without combos or a stored value; the reset to index 0 and the disabled
        // lower combos give selectValue a known starting state.
        if(combos != null && value != null){
            getCombos().getFirstCombo().setSelectedIndex(0);
            getCombos().getSecondCombo().setEnabled(false);
            getCombos().getThirdCombo().setEnabled(false);
            combos.selectValue(value);
        }
    }

    public static String buildValue(TripleComboBoxes combos, boolean skip) {
        //index 0 of a combo means nothing is selected; with skip set, index 1 is written as "SAME"
        StringBuilder sb = new StringBuilder();
        // Example with skip set: first combo on index 2 showing "A", second on index 1, third on
        // index 0 gives "A|SAME". The walk stops at the first combo on index 0 or -1, and parts
        // are always joined with DEFAULT_SEPARATOR, never with getSeparator.
        int index = combos.getFirstCombo().getSelectedIndex();
        // A first combo on index 0 gives an empty string.
        if(index != 0) {
            if(index != -1){
                String key = index == 1 && skip ? "SAME" :(String)combos.getFirstCombo().getSelectedItem();
                sb.append(key);
                index = combos.getSecondCombo().getSelectedIndex();
                if(index != 0 && index != -1) {
                    sb.append(DEFAULT_SEPARATOR);
                    key = index == 1 && skip ? "SAME" : (String)combos.getSecondCombo().getSelectedItem();
                    sb.append(key);
                    index = combos.getThirdCombo().getSelectedIndex();
                    if(index != 0 && index != -1) {
                        sb.append(DEFAULT_SEPARATOR);
                        key = index == 1 && skip ? "SAME" :  (String)combos.getThirdCombo().getSelectedItem();
                        sb.append(key);
                    }
                }            
            }
            
        }
        return sb.toString();
    }

    @SuppressWarnings("rawtypes")
    static List getCachedValues(){
        return cachedValues;
    }

    /**
     * Package-level static accessors that let other classes in the package reach the private
     * updater, combos, value refresh and value restore.
     */
    static FilterUpdater getUpdater(TripleComboField field){
        return field.updater;
    }

    static void refreshValues(TripleComboField field, AdvancedFilter filter){
        field.updateValues(filter);
    }

    static TripleComboBoxes combosOf(TripleComboField field){
        return field.combos;
    }

    static void restoreFilterValue(TripleComboField field, AdvancedFilter filter){
        field.applyFilterValue(filter);
    }

    /**
     * Return the combo box group present in the standard component, null if not
     */
    public TripleComboBoxes getCombos() {
        return combos;
    }

    @Override
    public boolean isUpdating(){
        return updating;
    }

    public void setUpdating(boolean updating){
        this.updating = updating;
    }

    /**
     * The updater receives the current values before the listener is registered.
     */
    public void bindUpdater(FilterUpdater updater, AdvancedFilter advFilter, ScannerSection section, final FilterComponent dataBoxes){
        this.updater = updater;
        updateValues(advFilter);

        this.updater.addListener(new FilterUpdaterListener(this, dataBoxes, section));
    }

    public TripleValues getTripleValues() {
        return m_tripleMap;
    }

    private String m_separator;
    private TripleValues m_tripleMap;

    /**
     * UI and listener state is transient, so it is rebuilt by createUI rather than kept with the
     * field's data.
     */
    private transient TripleComboBoxes combos;
    private transient ItemListener[] comboListeners;
    private transient boolean updating;

    private transient FilterUpdater updater;

    /**
     * Static and final, so every instance shares this one list through getCachedValues.
     */
    private static final List<String> cachedValues = new ArrayList<String>();

    private void updateValues(AdvancedFilter filter){
        String values = filter.getValue(getName());
        // A missing or empty entry gives null rather than an empty list.
        List<String> list1 = Log.isNotEmpty(values)
                                    ? StringUtils.split(values, getSeparator())
                                    : null;

        String values2 = filter.getValue(getAltName());
        List<String> list2 = Log.isNotEmpty(values2)
                                    ? StringUtils.split(values2, getSeparator())
                                    : null;
        // Throws NullPointerException if bindUpdater has not set the updater yet.
        updater.update(list1, list2);
    }

	public static final String SEPARATOR = "|";
}
