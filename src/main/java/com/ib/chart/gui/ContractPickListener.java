package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Follows the contract picked in the add/replace dialog: OK can be pressed only while a contract
 * is picked.
 */
public class ContractPickListener implements ActionListener {

   private final AddReplaceContractDialog dialog;

   public ContractPickListener(AddReplaceContractDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.setOkEnabled(dialog.getSelectedContract() != null);
   }
}
