package jalrorio;

import javax.swing.text.JTextComponent;

import veldaren.SimpleDocumentListener;

/**
 * Ties the text field of an editor to one strategy parameter: each edit commits the parsed text as
 * the parameter's value.
 */
abstract class TextFieldBinding extends SimpleDocumentListener {

  private final StrategyParamsPanel panel;
  private final String key;
  private final JTextComponent field;

  TextFieldBinding(StrategyParamsPanel panel, String key, JTextComponent field) {
    this.panel = panel;
    this.key = key;
    this.field = field;
    field.getDocument().addDocumentListener(this);
  }

  /** @return the name of the bound parameter */
  public String getKey() {
    return key;
  }

  /** @return the value that the field's text stands for; the text itself by default */
  public Object parseValue(JTextComponent entry) {
    return entry.getText();
  }

  @Override
  public void changed() {
    commitInternal();
  }

  /** Writes the field's value to the parameter. */
  protected void commitInternal() {
    StrategyParamsPanel.getParamMap(panel).put(key, parseValue(field));
  }
}
