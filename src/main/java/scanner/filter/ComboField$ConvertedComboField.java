package scanner.filter;

import java.awt.Component;

import javax.swing.JComponent;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;

/**
 * decorator for combo fields that cannot be auto converted and for other specifics also declared as combo fields.
 */
public class ComboField$ConvertedComboField extends ComboField {
  /* field that cannot be auto converted to combo field.*/
  private AbstractField m_field;

  /**
   * constructs this object.
   *
   * @param field field to convert
   */
  public ComboField$ConvertedComboField(AbstractField field) {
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
    return m_field.clone();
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
