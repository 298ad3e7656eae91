package feature.optionexercise.data;

import java.util.Comparator;

/**
 * Sorts the rows of the option exercise table as the rows compare themselves: by row type, then
 * sort key, then strike.
 */
class RowComparator implements Comparator<OptionExerciseDataRow>
{
    @Override
    public int compare(OptionExerciseDataRow row1, OptionExerciseDataRow row2)
    {
        return row1.compareRows(row2);
    }
}
