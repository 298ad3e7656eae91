package trader.option.combo;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Shows the build hint over the combo table while the combo has no legs, and hides it once it has.
 */
class HintVisibilityListener implements TableModelListener {
  final ComboHintPane pane;

  HintVisibilityListener(ComboHintPane pane) {
    this.pane = pane;
    update();
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    update();
  }

  private void update() {
    pane.hintLabel.setVisible(!ComboOrderPanel.getTableModel(pane.owner).hasLegs());
    pane.revalidate();
    pane.repaint();
  }
}
