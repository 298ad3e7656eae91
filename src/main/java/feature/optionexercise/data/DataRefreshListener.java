package feature.optionexercise.data;

import jclient.Contract;

import jutils.Receiver;

/**
 * Every received contract refreshes the row; the contract itself is unused.
 */
class DataRefreshListener
    implements Receiver<Contract>
{
    final OptionExerciseDataRow owner;

    @Override
    public void receive(Contract contract)
    {
        owner.refresh();
    }

    DataRefreshListener(OptionExerciseDataRow row)
    {
        owner = row;
    }
}
