package feature.optionexercise.data;

import jclient.Contract;

import jclient.Instrument2;

import jutils.Observer2;
import jutils.Receiver;

/**
 * Every received contract refreshes the row; the contract itself is unused.
 */
class DataRefreshListener
    implements Receiver<Contract>, Observer2<Instrument2>
{
    final OptionExerciseDataRow owner;

    @Override
    public void receive(Contract contract)
    {
        owner.refresh();
    }

    /** The clearing house manager tells its listeners the contract whose entry changed. */
    @Override
    public void update(Instrument2 contract)
    {
        receive(contract);
    }

    DataRefreshListener(OptionExerciseDataRow row)
    {
        owner = row;
    }
}
