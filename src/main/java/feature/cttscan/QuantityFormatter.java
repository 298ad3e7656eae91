/*
 * Checks each normalized quantity against the owning spinner: an allowed value becomes the
 * spinner's accepted value, while a rejected one is swapped for the text of the last accepted
 * value and a text refresh with a throttled limit warning is scheduled.
 */
package feature.cttscan;

import java.text.NumberFormat;
import java.text.ParseException;

import jutils.FormattedDocument;

import twslaunch.jutils.ObjectChecks;

// Document that accepts only quantities allowed by the owning quantity spinner.
class QuantityFormatter extends FormattedDocument {
   // Spinner editor whose quantity panel validates values.
   final AllowedQuantitySpinner owner;

   QuantityFormatter(AllowedQuantitySpinner listener, NumberFormat formatter, boolean allowDecimals) {
      super(formatter, allowDecimals);
      this.owner = listener;
   }

   // Accepts an allowed quantity, otherwise restores the last accepted one.
   @Override
   protected String normalize(String text) throws ParseException {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      text = super.normalize(text);
      if (bondTypeCodes != null) {
         if (!ObjectChecks.notEmpty(text)) {
            return text;
         }

         // The spinner's constructor sets its initial text before marking itself ready, so that
         // early text is not checked.
         if (!QuantitySpinner.isReady(this.owner.quantitySpinner)) {
            return text;
         }

         if (!this.owner.quantitySpinner.isEnabled()) {
            return text;
         }

         int value = this.getFormat().parse(text).intValue();
         if (QuantitySpinner.isAllowedFor(this.owner.quantitySpinner, value)) {
            QuantitySpinner.setValueOf(this.owner.quantitySpinner, value);
            return text;
         }

         // With a limit of 500, typing 700 yields the text of the last accepted value, such as
         // 200.
         text = this.getFormat().format(QuantitySpinner.getValueOf(this.owner.quantitySpinner));
         QuantitySpinner.refreshText(this.owner.quantitySpinner);
         return text;
      } else {
         return text;
      }
   }
}
