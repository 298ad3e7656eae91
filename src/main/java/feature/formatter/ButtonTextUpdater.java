package feature.formatter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;

/** Shows the text of the menu item that was selected on the menu's button */
class ButtonTextUpdater implements ItemListener
{
  final JCheckBoxMenuItem item;
  final JButton button;

  ButtonTextUpdater(JCheckBoxMenuItem item, JButton button)
  {
    this.item = item;
    this.button = button;
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.SELECTED)
      button.setText(item.getText());
  }
}
