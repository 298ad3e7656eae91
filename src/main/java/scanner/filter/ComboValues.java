package scanner.filter;

import java.util.ArrayList;

import jutils.Log;

import mivalia.ListOfXmlables;

/**
 * list of combo values.
 */
public class ComboValues
        extends ArrayList<ComboValue>
        implements ListOfXmlables<ComboValue> {

  /**
   * @return class of the list elements
   *
   * @see ListOfXmlables#getElementClass()
   */
  @Override
  public Class<? extends ComboValue> getElementClass() {
    return ComboValue.class;
  }

  /**
   * @return always null
   *
   * @see ListOfXmlables#getElementName()
   */
  @Override
  public String getElementName() {
    return null;
  }

  /**
   * gets value at position.
   * 
   * @param position position
   * 
   * @return value at position.
   */
  public ComboValue getValueAt(int position) {
    return get(position);
  }

  /**
   * gets default value.
   *
   * @return default value, null if there is none
   */
  public ComboValue getDefaultValue() {
    // The first value flagged default wins. The method returns null when the list is empty or no
    // value is flagged.
    int j = 0;
    ComboValue value = null;
    while (j < size()) {
      ComboValue candidate = getValueAt(j);
      if (candidate.isDefault()) {
        value = getValueAt(j);
        break;
      }
      j++;
    }
    return value;
  }

  /**
   * finds combo value for code.
   * 
   * @param code code
   * 
   * @return found value
   */
  public ComboValue findByCode(String code) {
    // The first value in list order with an equal code wins. The method returns null when none
    // matches.
    ComboValue value = null;
    for (int j = 0; j < size(); j++) {
      if (Log.isEqual(code, getValueAt(j).getCode())) {
        value = getValueAt(j);
        break;
      }
    }
    return value;
  }
}
