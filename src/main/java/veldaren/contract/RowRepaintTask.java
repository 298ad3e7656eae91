package veldaren.contract;

import javax.swing.JLabel;

/**
 * Repaints a label of a contract combo editor once the style it shows is resolved.
 */
class RowRepaintTask implements Runnable {
  final ContractComboEditor editor;
  final JLabel target;

  RowRepaintTask(final ContractComboEditor editor, final JLabel target) {
    this.editor = editor;
    this.target = target;
  }

  @Override
  public void run() {
    target.repaint();
  }
}
