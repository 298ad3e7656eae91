/*
 * Lets the user pick a contract as a filter, shown as "label:", a spacer and a contract editor
 * backed by a ContractSelectionModel. Changes from the editor's listener arrive at
 * onContractChanged, which pushes the instrument into the editor and passes this::matches to the
 * filter's listener. scrapeData stores the selected QuoteElement under the filter key. applyData
 * does not select that element directly; it asks the contract service to look it up and leaves the
 * result to a callback. matches follows the boolean filter's rule, with a valid selected element
 * standing in for a checked box.
 */
package feature.calendars.unified.filters;

import feature.company.fundamentals.logic.ContractProvider;

import java.awt.Font;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.ClientSession;
import jclient.Instrument2;

import veldaren.BladeEditableComboMode;

import trader.common.ComponentFactory;
import trader.configuration.data.QuoteElement;

public class CalendarFilterContractUI extends CalendarFilterUI {
   private final ContractFilterEditor contractCombo;
   /**
    * Field initializers run before the constructor body, so this model exists when the editor is
    * built from it.
    */
   private final ContractProvider contractSource = new ContractSelectionModel(this);

   public CalendarFilterContractUI(CalendarFilter filter) {
      super(filter);
      this.contractCombo = new ContractFilterEditor(this, this.contractSource);
      ContractComboListener listener = new ContractComboListener(this, this.contractCombo);
      this.contractCombo.addListener(listener);
      this.buildLayout();
   }

   @Override
   protected boolean isValueSelected() {
      return true;
   }

   @Override
   protected void setValueSelected(boolean selected) {
   }

   @Override
   public boolean isComposite() {
      return true;
   }

   @Override
   protected void buildLayout() {
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      this.add(new JLabel(this.filter().getLabel() + ":"));
      this.add(ComponentFactory.createSpacer());
      this.add(this.contractCombo);
   }

   private void onContractChanged(Instrument2 instrument) {
      this.contractCombo.setContract(instrument);
      LOG.debug("CalendarFilterContractUI: onEcChanged {}", new Object[]{instrument.getDescription()});
      this.filter().getListener().filterChanged(this::matches);
   }

   @Override
   public void scrapeData(CalendarFilterData data) {
      // An element failing QuoteElement.isValid is not stored, so the key stays absent from data.
      QuoteElement element = (QuoteElement)this.contractCombo.getSelectedItem();
      if(QuoteElement.isValid(element)) {
         data.putQuoteElement(this.filter().getKey(), element);
         LOG.debug("CalendarFilterContractUI: scrapeDataFromView {}", new Object[]{this.filter().getKey(), element.getSymbol()});
      }

   }

   @Override
   public void applyData(CalendarFilterData data) {
      QuoteElement element = data.getQuoteElement(this.filter().getKey());
      if(QuoteElement.isValid(element)) {
         ContractLookupCallback callback = new ContractLookupCallback(this, element);
         // The lookup is keyed by the element's conid-exchange and issued on the listener's
         // session cast to ClientSession; the stored element travels with the callback.
         ClientApp.getInstance().getContractService().requestContracts(element.getConidExchange(), (ClientSession)this.filter().getListener().getSession(), "ArConidExchangePairs", callback);
      }

   }

   @Override
   public void applyFont(Font font) {
      super.applyFont(font);
      this.setBorder(ComponentFactory.createBorder(font, 0.2F, 0.0F, 0.5F, 0.0F));
   }

   @Override
   public void applyFilter(Predicate<CalendarFilterUI> predicate) {
      // An accepted predicate clears the selection to Instrument2.NONE, which also notifies the
      // listener again through onContractChanged, and then puts the editor into VIEW mode.
      if(!predicate.test(this)) {
         return;
      }

      this.onContractChanged(Instrument2.NONE);
      this.contractCombo.setMode(BladeEditableComboMode.VIEW);
   }

   @Override
   protected boolean matches(CalendarFilterUI other) {
      QuoteElement element = (QuoteElement)this.contractCombo.getSelectedItem();
      String[] values = this.filter().getMeta().getValues();
      String key = other.filter().getKey();
      boolean result;
      if(QuoteElement.isValid(element)) {
         if(values == null) {
            result = false;
            return result;
         }

         if(Arrays.asList(values).contains(key)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   static void handleContractChange(CalendarFilterContractUI ui, Instrument2 instrument) {
      ui.onContractChanged(instrument);
   }

   static ContractFilterEditor getContractCombo(CalendarFilterContractUI ui) {
      return ui.contractCombo;
   }
}
