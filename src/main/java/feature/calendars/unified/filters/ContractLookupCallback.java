package feature.calendars.unified.filters;

import jclient.Instrument2;

import trader.common.data.ContractDataListener;
import trader.configuration.data.QuoteElement;

/**
 * Restores the contract that a contract filter stored, once the contract service has it.
 */
class ContractLookupCallback implements ContractDataListener {
   private final CalendarFilterContractUI ui;
   private final QuoteElement element;

   ContractLookupCallback(CalendarFilterContractUI ui, QuoteElement element) {
      this.ui = ui;
      this.element = element;
   }

   @Override
   public void contractLoaded(Instrument2 contract) {
      CalendarFilterContractUI.handleContractChange(ui, Instrument2.isEmpty(contract) ? element.getInstrument() : contract);
   }
}
