/*
 * Mouse listener for a radio button. A left click on an enabled button schedules a RadioToggleTask
 * on the Swing event thread; right clicks and clicks on a disabled button are ignored.
 */
package feature.cttscan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

final class RadioClickListener
  extends MouseAdapter
{
  RadioClickListener(JRadioButton radioButton) {
    this.button = radioButton;
  } final JRadioButton button;
  
  @Override
  public void mouseClicked(MouseEvent mouseEvent) {
    int[] flags = BondTypeManager.BondType.flags();
    boolean bool = SwingUtilities.isLeftMouseButton(mouseEvent);
    if (flags != null) {
      if (!bool)
        return;
      bool = this.button.isEnabled();
    }
    if (bool)
      SwingUtilities.invokeLater(new RadioToggleTask(this));
  }
}
