package feature.calendars.unified.filters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.configuration.data.QuoteElement;

/**
 * Tells a contract filter of the contract that the user chose in its editor.
 */
class ContractComboListener implements ActionListener {
   private final CalendarFilterContractUI ui;
   private final ContractFilterEditor editor;

   ContractComboListener(CalendarFilterContractUI ui, ContractFilterEditor editor) {
      this.ui = ui;
      this.editor = editor;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      QuoteElement element = editor.getCurrentElement();
      if (!editor.isUpdating() && QuoteElement.isValid(element)) {
         CalendarFilterContractUI.handleContractChange(ui, element.getInstrument());
      }
   }
}
