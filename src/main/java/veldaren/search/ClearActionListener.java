package veldaren.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The clear button of a search panel: empties the field and gives it the focus back. Emptying the
 * field ends the search through the field's own listener.
 */
class ClearActionListener implements ActionListener
{
  final SearchPanel panel;

  ClearActionListener(SearchPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    SearchPanel.getSearchField(panel).setText("");
    SearchPanel.getSearchField(panel).requestFocus();
  }
}
