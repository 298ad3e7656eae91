package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.common.action.PopupMenu;

/**
 * What the contract actions of an attached order's row open: the popup menu of the row's contract
 * and order, and the description of the contract.
 */
final class ContractActions {

   private ContractActions() {
   }

   /** Shows the shared order actions on the contract and the entry's order below the parent. */
   static void showPopup(final Instrument2 contract, final NewsSection entry, Component parent) {
      SelectionProvider selection = new SelectionProvider() {
         @Override
         public SelectionItem[] getSelections() {
            return new SelectionItem[] { new SelectionItem(contract, entry.getOrder(), this) };
         }
      };
      PopupMenu menu = ClientApp.getInstance().getMenuFactory().createMenu(selection);
      menu.show(parent, 0, parent.getHeight());
   }

   /** Shows the contract's description, with the details of the row, over the parent. */
   static void open(Instrument2 contract, String details, Component parent) {
      JOptionPane.showMessageDialog(parent, contract.getDescription() + "\n" + details, contract.getSymbol(),
            JOptionPane.INFORMATION_MESSAGE);
   }
}
