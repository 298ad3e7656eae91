package feature.optionexercise.data;

import feature.exercise.feed.InTheMoneyListener;

import jclient.Instrument2;

/**
 * The exercise feed's in-the-money listener of a row: each change of the option's state
 * refreshes the row, whose in-the-money cells show it.
 */
class RowInTheMoneyListener
    implements InTheMoneyListener
{
    final OptionExerciseDataRow owner;

    @Override
    public void inTheMoneyChanged(Instrument2 option, boolean inTheMoney)
    {
        owner.refresh();
    }

    RowInTheMoneyListener(OptionExerciseDataRow row)
    {
        owner = row;
    }
}
