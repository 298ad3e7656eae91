package scanner.filter;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI;

import trader.common.TraderException;
import trader.common.document.JtsTextField;

/**
 * a specialized implementation of text field for conids.
 *
 */
public class ConidField
  extends AbstractField {
  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "ConidField: " + super.toString();
  }

  @Override
  public FilterComponent createUI(IFilterUI.FilterView view,
                                      JPanel queryContainer,
                                      AdvancedFilter advFilter,
                                      FilterListener listener) {
    JTextField text = getTextField();
    if (getTooltip() != null) {
      text.setToolTipText(getTooltip());
    }
    text.setText(advFilter.getValue(getCode()));
    TextFieldView facade = new TextFieldView(this, text, this, text);
    registerListener(text, facade, listener);
    return facade;
  }


  /**
   * validates the entered value.
   */
  protected void validate(String value, JTextField text) throws TraderException {
    //no-op for conids
  }


  /**
   * gets text field.
   * 
   * @return text field.
   */
  protected JTextField getTextField() {
    if (getComponent() == null) {
      // The text field is created on first use and reused afterwards. Subclasses override this
      // method to supply their own component type.
      setComponent(JtsTextField.createAlphaNumeric(8, false));
    }
    // The component must be a JtsTextField, or this cast throws.
    return (JtsTextField) getComponent();
  }

  /**
   * validates a non empty value and puts it into the filter.
   */
  protected boolean matchesFilter(JTextField text, AdvancedFilter advFilter)
    throws TraderException {
    String value = text.getText();
    try {
      //
      //only non empty values are validated
      //
      boolean hasData = Log.isNotEmpty(value);
      // Empty text skips validation but is still passed to setValue below.
      if (hasData) {
        validate(value, text);
      }
      // The result is whatever setValue reports for this code and value.
      return advFilter.setValue(getCode(), value);
    } catch (TraderException te) {
      throw te;
    }
  }



}
