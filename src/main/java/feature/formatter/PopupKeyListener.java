package feature.formatter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/** Opens the menu below its button on space, enter or the down arrow */
class PopupKeyListener extends KeyAdapter
{
  final JPopupMenu menu;
  final JButton button;

  PopupKeyListener(JPopupMenu menu, JButton button)
  {
    this.menu = menu;
    this.button = button;
  }

  @Override
  public void keyPressed(KeyEvent e)
  {
    int key = e.getKeyCode();
    if (key == KeyEvent.VK_SPACE || key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN)
    {
      DateFormatPanel.openPopup(menu, button);
      e.consume();
    }
  }
}
