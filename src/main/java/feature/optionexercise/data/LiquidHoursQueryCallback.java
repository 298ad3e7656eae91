/*
 * Receives the liquid hours answer for one order's contract. Success stores the hours on the
 * order, and failure logs a warning naming the requested contract. Both paths then report this
 * callback to the loader through invokeCallbackDone, so the pending query is settled whether or
 * not hours arrived.
 */
package feature.optionexercise.data;

import feature.lh.LiquidHours;
import feature.lh.LiquidHoursCallback;
import feature.optionexercise.instruction.OptionExerciseOrder;

import jclient.Contract;

import jutils.Utils;

class LiquidHoursQueryCallback
    implements LiquidHoursCallback
{
    final OptionExerciseOrder instruction;
    final Contract request;
    final PendingExerciseLoader owner;

    @Override
    public void onFailed()
    {
        Utils.warning((new StringBuilder()).append("Liquid hours query failed: ").append(request).toString());
        PendingExerciseLoader.invokeCallbackDone(owner, this);
    }

    LiquidHoursQueryCallback(PendingExerciseLoader loader, OptionExerciseOrder order, Contract contract)
    {
        owner = loader;
        instruction = order;
        request = contract;
    }

    @Override
    public void onLiquidHours(LiquidHours hours)
    {
        instruction.setLhEntry(hours);
        PendingExerciseLoader.invokeCallbackDone(owner, this);
    }
}
