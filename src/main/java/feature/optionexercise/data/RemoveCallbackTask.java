/*
 * Runnable that removes one liquid hours callback from the loader's pending callbacks and then
 * reprocesses instructions with false. Outside design time, the run stops without reprocessing if
 * the callback was not present.
 */
package feature.optionexercise.data;

import feature.lh.LiquidHoursCallback;

class RemoveCallbackTask
    implements Runnable
{
    final LiquidHoursCallback callback;
    final PendingExerciseLoader owner;

    @Override
    public void run()
    {
        if (!OptionExerciseDataRow.isDesignTime())
        {
            if (!PendingExerciseLoader.getCallbacks(owner).remove(callback))
            {
                return;
            }
        }
        PendingExerciseLoader.invokeProcessInstructions(owner, false);
    }

    RemoveCallbackTask(PendingExerciseLoader loader, LiquidHoursCallback callback)
    {
        owner = loader;
        this.callback = callback;
    }
}
