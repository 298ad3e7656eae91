package feature.calendars.unified.filters;

import feature.company.fundamentals.logic.ContractProvider;

import jclient.Instrument2;

import veldaren.contract.ContractFieldTagProvider;
import veldaren.contract.QuoteElementCombo;

/**
 * The contract editor of a contract filter: the user types or picks a contract; the filter sets the
 * one it restores or resets. The selections the filter makes itself are not reported back to it.
 */
class ContractFilterEditor extends QuoteElementCombo {
   private static final long serialVersionUID = 1L;

   private boolean updating;

   ContractFilterEditor(CalendarFilterContractUI owner, ContractProvider contractSource) {
      super(null, new ContractFieldTagProvider(), true, null, null);
   }

   void addListener(ContractComboListener listener) {
      addActionListener(listener);
   }

   /** True while the filter itself changes the selection. */
   boolean isUpdating() {
      return updating;
   }

   /** Shows the contract; an empty contract clears the selection. */
   void setContract(Instrument2 instrument) {
      updating = true;
      try {
         if (Instrument2.isEmpty(instrument)) {
            setSelectedItem(null);
         } else {
            selectInstrument(instrument);
         }
      } finally {
         updating = false;
      }
   }
}
