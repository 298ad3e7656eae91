/*
 * Quote listener for one contract that ignores the quote's value, field and status. Every quote or
 * status event posts the contract's id to the loader through invokePostContractId.
 */
package feature.optionexercise.data;

import jclient.Contract;
import jclient.QuoteListener;
import jclient.record.QuoteField;

class QuantityUpdateListener
    implements QuoteListener {

    final Contract instrument;
    final PendingExerciseLoader owner;

    QuantityUpdateListener(PendingExerciseLoader loader, Contract contract)
    {
        owner = loader;
        instrument = contract;
    }

    @Override
    public void onQuote(double value, QuoteField field)
    {
        PendingExerciseLoader.invokePostContractId(owner, Integer.valueOf(instrument.getContractId()));
    }

    @Override
    public void onStatus(boolean status)
    {
        PendingExerciseLoader.invokePostContractId(owner, Integer.valueOf(instrument.getContractId()));
    }
}
