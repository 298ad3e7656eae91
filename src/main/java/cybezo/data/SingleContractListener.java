/*
 * Listener for one contract that works in two stages. First the indicative-contract service calls
 * back with a resolved contract, says none is needed, or fails; the last two fall back to the
 * contract originally requested. Then trading hours are requested for that contract and the weekly
 * schedule is relayed to the target. The verbose flag holds the indicative setting and only
 * appears in log output.
 */
package cybezo.data;

import feature.lh.AbstractScheduleListener;
import feature.lh.ScheduleListener;
import feature.lh.WeeklySchedule;

import java.util.logging.Level;

import jclient.Instrument2;

import cybezo.IndicativeContractListener;

import jutils.ChartLog;
import jutils.ChartLogWriter.DebugArea;

class SingleContractListener extends AbstractScheduleListener implements IndicativeContractListener {
    private final ScheduleListener target;
    private final boolean verbose;

    private final Instrument2 requestedContract;
    /**
     * Set by requestSchedule, so it stays null until the resolution stage calls back.
     */
    private Instrument2 contract;

    public SingleContractListener(Instrument2 contract, boolean indicative, ScheduleListener listener) {
        this.requestedContract = contract;
        this.verbose = indicative;
        this.target = listener;
    }

    /**
     * The resolved contract is stored before logging and requesting, so later log lines from the
     * schedule callback name it.
     */
    private void requestSchedule(Instrument2 resolved) {
        this.contract = resolved;
        ChartLog.log(DebugArea.LIQUID_HOURS, Level.FINER, SingleContractListener.this, "Request", contract);
        TradingHoursManager.clientInstance().getServices().getTradingHours().request(contract, SingleContractListener.this);
    }

    @Override
    public void onScheduleReceived(WeeklySchedule weeklyHours) {
        boolean lenient = ExecutionFlag.isLenient();

        // In strict mode a non-empty schedule is logged and forwarded, while a null or empty one
        // logs a warning and is still forwarded below; in every branch the target is called
        // exactly once.
        if (!lenient) {
            if (weeklyHours != null && !weeklyHours.isEmpty()) {
                ChartLog.log(DebugArea.LIQUID_HOURS, Level.FINER, SingleContractListener.this, "received schedule", contract, verbose);
                target.onScheduleReceived(weeklyHours);
                return;
            }
            ChartLog.log(DebugArea.LIQUID_HOURS, Level.WARNING, SingleContractListener.this, "No trading hours", contract);
        }

        if (lenient) {
            ChartLog.log(DebugArea.LIQUID_HOURS, Level.FINER, SingleContractListener.this, "received schedule", contract, verbose);
        }
        target.onScheduleReceived(weeklyHours);
    }

    @Override
    public void onRequest(Instrument2 contract) {
        requestSchedule(contract);
    }

    @Override
    public void onIndicativeContractNotRequired() {
        requestSchedule(requestedContract);
    }

    /**
     * The argument is the failure text, which is logged with the requested contract before falling
     * back to the requested contract as if no indicative contract were needed.
     */
    @Override
    public void onFailure(String contract) {
        ChartLog.log(DebugArea.LIQUID_HOURS, Level.WARNING, SingleContractListener.this, "Indicative data failed", contract, requestedContract);
        onIndicativeContractNotRequired();
    }

}
