package veldaren.search;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the keys pressed in a search field to its panel: arrows move the focus, Enter reaches the
 * panel's key handler.
 */
class SearchFieldKeyListener extends KeyAdapter
{
  final SearchPanel panel;

  SearchFieldKeyListener(SearchPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void keyPressed(KeyEvent e)
  {
    SearchPanel.dispatchKeyFor(panel, e);
  }
}
