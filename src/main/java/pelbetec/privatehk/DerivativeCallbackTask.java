/*
 * Starts a derivative search without waiting for its result. It builds the security type, an
 * expiry range and a number range from the owning action's fields and calls queryAsync with the
 * panel's query options; results arrive through a ResultDispatchCallback.
 */
package pelbetec.privatehk;

import java.text.ParseException;

import feature.derivatives.ExpiryRange;
import feature.derivatives.NumberRange;

import jfix.SecurityType;

import jutils.Log;

import optionmodel.Expiry;

class DerivativeCallbackTask implements Runnable {
    final AsyncSearchAction owner;

    DerivativeCallbackTask(AsyncSearchAction owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
      try
      {
        // All four text fields are parsed before the call, so a ParseException from any of them
        // means no query is sent and only the error is shown.
        DerivativeSearchPanel.getDerivativeService(owner.panel).queryAsync((SecurityType)owner.typeChooser.getSelectedItem(), new ExpiryRange(Expiry.parse(owner.expiryFromField.getText()), Expiry.parse(owner.expiryToField.getText())), new NumberRange(Log.parseNumber(owner.lowField.getText()), Log.parseNumber(owner.highField.getText())), new ResultDispatchCallback(this), DerivativeSearchPanel.getQueryOptions(owner.panel));
      }
      catch (ParseException ex)
      {
        Log.showError(owner.panel, ex);
      }
    }
}
