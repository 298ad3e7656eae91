package feature.calendars.unified.filters;

import feature.company.fundamentals.logic.ContractProvider;

import jclient.Instrument2;

/**
 * The contract chosen in a contract filter: the one its editor shows.
 */
class ContractSelectionModel implements ContractProvider {
   private final CalendarFilterContractUI ui;

   ContractSelectionModel(CalendarFilterContractUI ui) {
      this.ui = ui;
   }

   @Override
   public Instrument2 getContract() {
      ContractFilterEditor editor = CalendarFilterContractUI.getContractCombo(ui);
      return editor == null ? null : editor.getSelection();
   }
}
