package scanner.filter;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.ExtComboBox;

import jutils.Log;
import jutils.Countries;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.filter.ui.CheckBoxUI;
import scanner.filter.ui.ComboFilterUI;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI;
import scanner.filter.ui.RadioComboPanel;
import scanner.filter.ui.TriStateCheckBoxPanel$TriState;

import trader.common.tag.TagType;
import trader.common.ui.ListComboModel;

/**
 * field for defining a filter for combo explanatories.
 */
public class ComboField
    extends AbstractField
    implements LinkGroupFilterField {

  /** code for "true". */
  private static final String TRUE_CODE = "true";

  /** code for "false". */
  private static final String FALSE_CODE = "false";

  /** code for country key. */
  private static final String ISO2_CODE = "iso2";

  private ComboValues     m_values;
  private ComboValues     m_defaultValues; //used in place of m_values when set
  private String          m_linkGroup;
  private boolean         m_master;
  private boolean         m_narrowField;
  private boolean         m_radioButtons;
  private boolean         m_typeAhead = true;

  /**
   * gets  possible values for this combo.
   *
   * @return possible values for this combo.
   */
  public ComboValues getValues() {
    return m_values;
  }

  /**
   * gets the values that should be displayed: default value or exchange value.
   * for a combo box control.
   *
   * @return values that should be displayed for a combo box control.
   */
  public ComboValues getEffectiveValues() {
    // A non-null default set takes precedence even when it is empty. Only a null default set falls
    // back to m_values.
    if (m_defaultValues != null) {
      return m_defaultValues;
    }
    return m_values;
  }


  /**
   * gets the link group.
   */
  @Override
  public String getLinkGroup() {
    return m_linkGroup;
  }


  /**
   * is it a master?
   */
  @Override
  public boolean isMaster() {
    return m_master;
  }

  public boolean isNarrowField() {
    return m_narrowField;
  }

  public void setValues(ComboValues comboValues) {
    m_values = comboValues;
  }

  public void setDefaultValues(ComboValues comboValues) {
    m_defaultValues = comboValues;
  }


  /**
   * minimal constructor.
   */
  public ComboField() {
  }

  /**
   * constructs this object.
   *
   * @param values    values of this combo
   * @param code      code
   * @param caption   caption
   * @param separator separator
   */
  ComboField(ComboValues values, String code, String caption, String separator) {
    super(code, caption, separator);
    m_values = values;
  }

  /**
   * checks for equality.
   *
   * @param obj object to compare
   * @return TRUE if objects are equal
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ComboField)) {
      return false;
    }
    ComboField other = (ComboField) obj;
    // Only the base fields and m_values take part in equality. The link group, the master, narrow,
    // radio and type-ahead flags, and the default values are ignored.
    return super.equals(obj) && Log.isEqual(m_values, other.m_values);
  }

  /**
   * provides descriptive information in a string for debugging purpose.
   *
   * @return descriptive information in a string for debugging purpose.
   */
  @Override
  public String toString() {
    return "ComboField: " + super.toString() + ", m_values [" + m_values + "]";
  }

  /**
   * @see AbstractField#isValid()
   */
  @Override
  public boolean isValid() {
    boolean sfValid = true;
    // A null or empty value list makes the field invalid without consulting the base checks.
    if (m_values == null || m_values.size() <= 0) {
      sfValid = false;
    } else {
      sfValid = super.isValid();
    }
    return sfValid;
  }



  /**
   * creates UI for this filter field.
   *
   * @param view view
   * @param queryContainer container
   * @param advFilter filter
   * @param listener listener
   * @return created facade
   */
  @Override
  public FilterComponent createUI(IFilterUI.FilterView view,
                                      JPanel queryContainer,
                                      AdvancedFilter advFilter,
                                      FilterListener listener) {
    boolean triState = false;
    //
    //define whether a tri state widget should be used or not.
    //
    ComboValues values = m_values;
    // The tri-state widget is chosen only for exactly three values that include both the "true"
    // and the "false" codes. The third value maps to NONE in toTriState.
    if (values != null
            && values.size() == 3) {
      ComboValue value = values.findByCode(TRUE_CODE);
      if (value != null) {
        value = m_values.findByCode(FALSE_CODE);
        if (value != null) {
          triState = true;
        }
      }
    }
    //
    //generate needed view
    //
    if (m_radioButtons) {
      // Radio buttons win over both the tri-state choice and a view's request for standard
      // components.
      return createRadioView(queryContainer, advFilter, listener);
    }
    if (view.useStandardComponent()) {
      // A view asking for standard components always gets the drop-down, even for a true/false
      // set.
      triState = false;
    }
    if (triState) {
      //generate ui for tri state
      return createTriStateView(queryContainer, advFilter, listener);
    }

    //build drop down combo
    return createComboComponent(queryContainer, advFilter, listener);
  }

  /**
   * creates the facade for a combobox.
   *
   * @param queryContainer container
   * @param advFilter filter
   * @param listener listener
   * @return created combo
   */
  private FilterComponent createComboComponent(JPanel queryContainer,
                                               AdvancedFilter advFilter,
                                               FilterListener listener) {

    // An existing combo box component is reused, so repeated UI creation keeps the same widget and
    // selection model.
    if (!(getComponent() instanceof ExtComboBox)) {
      setComponent(createComboBox());
    } else {
      removeComboItemListeners((ExtComboBox<?>) getComponent());
    }
    //
    //setup value and element
    //
    FilterComboBox combo = (FilterComboBox) getComponent();
    ComboFilterUI facade = bindComboComponent(advFilter, combo);
    //
    //create facade and register combobox item listener
    //
    ComboItemListener listenerInt = new ComboItemListener(this, facade, listener);
    // Each call adds a new item listener; item listeners from earlier calls were removed above.
    combo.addItemListener(listenerInt);
    return facade;
  }

  /**
   * removes item listeners registered by earlier UI creations from a reused combo.
   *
   * @param combo combo box
   */
  private static void removeComboItemListeners(ExtComboBox<?> combo) {
    for (ItemListener l : combo.getItemListeners()) {
      if (l instanceof ComboItemListener) {
        combo.removeItemListener(l);
      }
    }
  }

  /**
    * gets a view/facade around a combo box.
    *
    * @param advFilter filter
    * @param combo combo box
    *
    * @return facade around a combo box.
    */
   private ComboFilterUI bindComboComponent(AdvancedFilter advFilter,
                                            FilterComboBox combo) {
     if (getTooltip() != null) {
       combo.setToolTipText(getTooltip());
     }
     // The stored code is looked up first. If it is missing or unknown, the value flagged default
     // is used. If there is no default, the current selection is left untouched.
     String initialValue = advFilter.getValue(getCode());
     ComboValue cv = null;
     if (initialValue != null) {
       //
       //this is a normal field with specified value in advanced filter
       //
       cv = m_values.findByCode(initialValue);
     }
     if (cv == null) {
       //
       //advanced filter has no valid value so use the default value
       //
       cv = m_values.getDefaultValue();
     }
     if (cv != null) {
       combo.setSelectedItem(cv);
     }
     return new ComboFieldView(this, getComponent(), this, combo);
   }


  /**
   * gets if there is at least one value among all available that represents, all possible values or ALL.
   *
   * @return TRUE if such a value exists
   */
  public boolean hasSyntheticAllValue() {
    boolean hasSyntheticAllValue = false;
    // getValues() must not be null here, or the iterator call throws a NullPointerException.
    for(Iterator<ComboValue> value = getValues().iterator(); value.hasNext();) {
      if(value.next().isSyntheticAll()) {
        hasSyntheticAllValue = true;
        break;
      }
    }
    return hasSyntheticAllValue;
  }
  /**
   * gets if the values read as qualifiers of the filter's name: at least one display name holds a
   * hyphen, as "Exclude - ETFs" does.
   *
   * @return TRUE if such a value exists
   */
  public boolean hasHyphens() {
    if(getValues() == null) {
      return false;
    }
    for(Iterator<ComboValue> value = getValues().iterator(); value.hasNext();) {
      String name = value.next().getDisplayName();
      if(name != null && name.indexOf('-') >= 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * creates combo for combo field.
   *
   * @return combo for combo field.
   */
  private ExtComboBox<String> createComboBox() {
    ExtComboBox<String> combo = new ComboValueBox(this, new ListComboModel(m_values), null);
    if (m_typeAhead) {
      // Type-ahead is on unless m_typeAhead was cleared, since the field starts as true.
      combo.setKeySelectionManager(new TypeAheadKeySelectionManager(combo));
    }
    return combo;
  }

  @Override
  public boolean hasValue(AdvancedFilter advFilter, ScanParameterResponse response) {
    // Any stored value counts, even a code not in m_values. The response argument is not used.
    return advFilter.getValue(getCode()) != null;
  }


  /**
   * creates the facade for a  set of radio buttons.
   *
   * @param queryContainer container
   * @param advFilter filter
   * @param listener listener
   * @return created combo
   */
  private FilterComponent createRadioView(JPanel queryContainer,
                                          AdvancedFilter advFilter,
                                          FilterListener listener) {
    Component comp = getComponent();
    if (!(comp instanceof RadioComboPanel)) {
      // The panel is cast to FilterComboBox below, so RadioComboPanel must be one.
      setComponent(new RadioComboPanel(m_values));
    } else {
      ((RadioComboPanel) comp).removeActionListeners();
    }
    //
    //setup value and element
    //
    FilterComboBox combo = (FilterComboBox) getComponent();
    ComboFilterUI facade = bindComboComponent(advFilter, combo);

    //create facade and register combobox action listener
    //
    ComboActionListener listenerInt = new ComboActionListener(this, facade, listener);
    // Radio buttons report through action events rather than item events.
    combo.addActionListener(listenerInt);
    return facade;
  }

  /**
   * creates the facade for a tri state.
   *
   * @param queryContainer container
   * @param advFilter filter
   * @param listener listener
   * @return created combo
   */
  private FilterComponent createTriStateView(JPanel queryContainer,
                                             AdvancedFilter advFilter,
                                             FilterListener listener) {
    Component comp = getComponent();
    if (!(comp instanceof CheckBoxUI)) {
      setComponent(new CheckBoxUI());
    } else {
      ((CheckBoxUI) comp).removeStateListeners();
    }
    CheckBoxUI combo = (CheckBoxUI) getComponent();
    //
    //setup value and element
    //
    if (getTooltip() != null) {
      combo.setToolTipText(getTooltip());
    }
    // This uses the same fallback order as bindComboComponent: stored code, then the default
    // value, else no state is set.
    String initialValue = advFilter.getValue(getCode());
    ComboValue cv = null;
    if (initialValue != null) {
      //
      //this is a normal field with specified value in advanced filter
      //
      cv = m_values.findByCode(initialValue);
    }
    if (cv == null) {
      //
      //advanced filter has no valid value so use the default value
      //
      cv = m_values.getDefaultValue();
    }
    if (cv != null) {
      combo.setState(toTriState(cv));
    }
    //
    //create facade and register check box listener
    //
    CheckBoxFieldView facade = new CheckBoxFieldView(this, getComponent(), this, combo);
    CheckBoxItemListener listenerInt = new CheckBoxItemListener(this, facade, listener);
    combo.addStateListener(listenerInt);
    return facade;
  }

  /**
   * converts a combovalue to correspond tristate.
   *
   * @param value value to convert
   *
   * @return converted state.
   */
  public static TriStateCheckBoxPanel$TriState toTriState(ComboValue value) {
    TriStateCheckBoxPanel$TriState state = TriStateCheckBoxPanel$TriState.NONE;
    String code = value.getCode();
    // Codes are compared ignoring case, so "TRUE" and "False" also match. A null code yields NONE,
    // and a null value throws.
    boolean isTrue = Log.isNotEmpty(code) && TRUE_CODE.equalsIgnoreCase(value.getCode());
    if (isTrue) {
      state = TriStateCheckBoxPanel$TriState.INCLUDE;
    } else if (FALSE_CODE.equalsIgnoreCase(value.getCode())) {
      state = TriStateCheckBoxPanel$TriState.EXCLUDE;
    }
    return state;
  }

  /**
   * creates combo set for key.
   *
   * @param key key
   *
   * @return all posible values for provided key.
   */
  private static ComboValues createValuesForKey(String key) {
    ComboValues values = null;
    // Only the "iso2" key is known. Any other key, including null, yields null, which leaves the
    // field invalid.
    if (Log.isEqual(key, ISO2_CODE)) {
      values = buildIso2Values();
    }
    return values;
  }

  /**
   * creates value set for country keys.
   *
   * @return value set for country keys.
   */
  private static ComboValues buildIso2Values() {
    // The TreeMap is keyed by country name, so iteration is in name order. If two codes share a
    // name, only the last one put survives.
    Map<String, String> m = new TreeMap<String, String>();
    for (Iterator<String> it = Countries.getCountryCodes().iterator(); it.hasNext();) {
      String key = it.next();
      String name = Countries.getCountryName(key);
      m.put(name, key);
    }
    // The entry added next is the only one flagged default. It therefore sits at index 0 and is
    // picked by getDefaultValue when the filter holds no code.
    ComboValues values = new ComboValues();
    //default value with an empty code
    values.add(new ComboValue("", TagType.ALL.getText(), true));
    //
    //now all rest that should be sorted by name
    for (Iterator<String> it = m.keySet().iterator(); it.hasNext();) {
      String name = it.next();
      ComboValue value = new ComboValue(m.get(name), name, false);
      values.add(value);
    }
    return values;
  }

  /**
   * gives other classes of this package access to the master flag.
   */
  static boolean masterOf(ComboField field) {
    return field.m_master;
  }

  /**
   * gives other classes of this package access to the values.
   */
  static ComboValues valuesOf(ComboField field) {
    return field.m_values;
  }

  /**
   * gives other classes of this package access to value creation for a key.
   */
  static ComboValues valuesForKey(String key) {
    return createValuesForKey(key);
  }

/**
 * decorator for combo fields that cannot be auto converted and for other specifics also declared as combo fields.
 */
public static class ConvertedComboField extends ComboField {
  /* field that cannot be auto converted to combo field.*/
  private AbstractField m_field;

  /**
   * constructs this object.
   *
   * @param field field to convert
   */
  public ConvertedComboField(AbstractField field) {
    // The values come from the wrapped field's values key. Any key other than "iso2" leaves them
    // null, and isValid then returns false.
    m_field = field;
    setValues(ComboField.valuesForKey(m_field.getValuesKey()));
  }

  /**
   * @return TRUE by default.
   */
  @Override
  public boolean isNarrowField() {
    // The field is always narrow, whatever the narrow flag says.
    return true;
  }

  /**
   * @return value that is valid.
   * @see AbstractField#isValid()
   */
  @Override
  public boolean isValid() {
    boolean sfValid = true;
   if (getValues() == null || getValues().size() <= 0) {
      sfValid = false;
    } else {
      // Apart from the value check, validity is decided by the wrapped field, not by ComboField's
      // base checks.
      sfValid = m_field.isValid();
    }
    return sfValid;
  }

  @Override
  public String getCode() {
    // Every accessor below reads or writes the wrapped field. A change made through either object
    // is seen by both, and this object's own inherited attributes are bypassed.
    return m_field.getCode();
  }

  @Override
  public String getCaption() {
    return m_field.getCaption();
  }

  @Override
  public String getInfo() {
    return m_field.getInfo();
  }

  @Override
  public String getSeparator() {
    return m_field.getSeparator();
  }

  @Override
  public String getTooltip() {
    return m_field.getTooltip();
  }

  @Override
  public String getValidationText() {
    return m_field.getValidationText();
  }

  @Override
  public String getVirtualParameter() {
    return m_field.getVirtualParameter();
  }

  @Override
  public String getDisplayName() {
    return m_field.getDisplayName();
  }

  @Override
  public boolean isHidden() {
    return m_field.isHidden();
  }

  @Override
  public Component getComponent() {
    // Component get and set go to the wrapped field, so createUI's reuse checks and casts act on
    // the wrapped field's component.
    return m_field.getComponent();
  }

  @Override
  protected void setComponent(Component component) {
    m_field.setComponent(component);
  }

  @Override
  public void setValidationText(String validationText) {
    m_field.setValidationText(validationText);
  }

  @Override
  public void setCaption(String caption) {
    m_field.setCaption(caption);
  }

  @Override
  public void setCode(String code) {
    m_field.setCode(code);
  }

  @Override
  public void setDisplayName(String code) {
    m_field.setDisplayName(code);
  }

  @Override
  public String format(double decimalValue) {
    return m_field.format(decimalValue);
  }

  @Override
  public String toDisplayValue(String fullValue) {
    return m_field.toDisplayValue(fullValue);
  }

  @Override
  public Object clone() {
    return new ConvertedComboField((AbstractField) m_field.clone());
  }

  @Override
  protected String getValue(AbstractFilter filter) {
    return m_field.getValue(filter);
  }

  @Override
  public void installEncoder(AdvancedFilter filter) {
    m_field.installEncoder(filter);
  }

  @Override
  public void setRangeSide(RangeSide side) {
    m_field.setRangeSide(side);
  }

  @Override
  protected void registerListener(JComponent component, FilterComponent facade,
                   FilterListener listener) {
    m_field.registerListener(component, facade, listener);
  }

  @Override
  protected void clearListeners() {
    m_field.clearListeners();
  }

  @Override
  protected void notifyListener(FilterComponent facade, FilterListener listener) {
    m_field.notifyListener(facade, listener);
  }

  @Override
  public boolean isNoParamsRequested() {
    return m_field.isNoParamsRequested();
  }

  @Override
  public void setValue(boolean value) {
    m_field.setValue(value);
  }

  @Override
  public void setVirtualParameter(String virtualParameter) {
    m_field.setVirtualParameter(virtualParameter);
  }

  @Override
  public void setNoParamsRequested(boolean noParamsRequested) {
    m_field.setNoParamsRequested(noParamsRequested);
  }

  @Override
  public void setHidden(boolean hidden) {
    m_field.setHidden(hidden);
  }

  @Override
  public String getDescription() {
    return m_field.getDescription();
  }
}
}
