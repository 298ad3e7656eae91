package veldaren.contract;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The view of a contract list panel: its combo.
 */
final class ContractListView extends JPanel {

  private static final long serialVersionUID = 1L;

  final ContractListPanel owner;

  ContractListView(final ContractListPanel owner) {
    super(new BorderLayout());
    this.owner = owner;
    setOpaque(false);
    add(owner.actionHandler, BorderLayout.CENTER);
  }
}
