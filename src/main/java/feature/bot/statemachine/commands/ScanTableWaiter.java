package feature.bot.statemachine.commands;

import com.ib.jolt.util.Consumer;

import java.util.List;

import jutils.thread.TimerRunnable;

/**
 * Gives the rows of fresh scan result tables the given time to fill with market data, then hands
 * the tables to the callback, once.
 */
class ScanTableWaiter {
    private final List<ContractTableModel> tableModels;

    ScanTableWaiter(List<ContractTableModel> tableModels) {
        this.tableModels = tableModels;
    }

    void start(Consumer<List<ContractTableModel>> callback, int delayMillis) {
        TimerRunnable.createImmediate(delayMillis, () -> callback.consume(tableModels));
    }
}
