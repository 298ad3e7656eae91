/*
 * Removes one contract id from the loader's subscribed ids, then reprocesses instructions with
 * false. Outside design time, an id that was not present ends the run without reprocessing.
 */
package feature.optionexercise.data;

class RemoveValueTask
    implements Runnable
{
    final Integer value;
    final PendingExerciseLoader owner;

    @Override
    public void run()
    {
        if (!OptionExerciseDataRow.isDesignTime())
        {
            if (!PendingExerciseLoader.getSubscribedContractIds(owner).remove(value))
            {
                return;
            }
        }
        PendingExerciseLoader.invokeProcessInstructions(owner, false);
    }

    RemoveValueTask(PendingExerciseLoader loader, Integer value)
    {
        owner = loader;
        this.value = value;
    }
}
