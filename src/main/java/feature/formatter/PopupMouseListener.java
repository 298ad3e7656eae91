package feature.formatter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/** Opens the menu below its button when the button is pressed, and closes it on a second press */
class PopupMouseListener extends MouseAdapter
{
  final JPopupMenu menu;
  final JButton button;

  PopupMouseListener(JPopupMenu menu, JButton button)
  {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    if (button.isEnabled())
      DateFormatPanel.openPopup(menu, button);
  }
}
