/*
 * Relays the outcome of one contract definition lookup to a PendingExerciseLoader. A failure posts
 * the stored index as a contract id, and a found contract is passed on. The closed-manager check
 * that drops the result runs for failures only at runtime, and for contracts whenever it is not
 * design time.
 */
package feature.optionexercise.data;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

class IndexedValueListener
    implements DefinitionCallback
{
    final int index;
    final PendingExerciseLoader owner;

    IndexedValueListener(PendingExerciseLoader loader, int index)
    {
        owner = loader;
        this.index = index;
    }

    @Override
    public void onFailure(String message)
    {
        if (OptionExerciseDataRow.isRuntime())
        {
            if (owner.manager.isClosed())
            {
                return;
            }
        }
        PendingExerciseLoader.invokePostContractId(owner, Integer.valueOf(index));
    }

    @Override
    public void onContract(Instrument2 contract)
    {
        if (!OptionExerciseDataRow.isDesignTime())
        {
            if (owner.manager.isClosed())
            {
                return;
            }
        }
        PendingExerciseLoader.invokeContractReceived(owner, contract);
    }
}
