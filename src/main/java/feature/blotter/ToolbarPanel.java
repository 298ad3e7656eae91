package feature.blotter;

import java.awt.FlowLayout;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

/**
 * A blotter toolbar with a number field: whatever number is typed, the field holds it as a double.
 */
class ToolbarPanel extends JPanel
{
  private final JFormattedTextField numberField;

  ToolbarPanel(NumberFormat format)
  {
    super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    numberField = new JFormattedTextField(new NumberFieldFormatter(this, format));
    numberField.setColumns(8);
    add(numberField);
  }

  JFormattedTextField getNumberField()
  {
    return numberField;
  }

  /**
   * @return the number typed last, or null while the field holds none
   */
  Double getNumber()
  {
    return (Double) numberField.getValue();
  }
}
