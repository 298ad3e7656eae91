/*
 * Runs a blocking derivative search on the calling thread. The type, expiry and number ranges come
 * from the owning action's fields, and the returned results go straight into the panel's result
 * model.
 */
package pelbetec.privatehk;

import java.text.ParseException;

import feature.derivatives.ExpiryRange;
import feature.derivatives.NumberRange;

import jfix.SecurityType;

import jutils.Log;

import optionmodel.Expiry;

class DerivativeFetchTask implements Runnable {
    final SearchAction owner;

    DerivativeFetchTask(SearchAction owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
      try
      {
        // query must return before setResults runs; if any field fails to parse, the result model
        // keeps its previous contents.
        DerivativeSearchPanel.getResultModel(owner.panel).setResults(DerivativeSearchPanel.getDerivativeService(owner.panel).query((SecurityType)owner.typeChooser.getSelectedItem(), new ExpiryRange(Expiry.parse(owner.expiryFromField.getText()), Expiry.parse(owner.expiryToField.getText())), new NumberRange(Log.parseNumber(owner.lowField.getText()), Log.parseNumber(owner.highField.getText())), DerivativeSearchPanel.getQueryOptions(owner.panel)));
      }
      catch (ParseException ex)
      {
        Log.showError(owner.panel, ex);
      }
    }
}
