package feature.bot.statemachine.commands;

import feature.partitions.PartitionValues;
import feature.partitions.PartitionSet;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the first P&L values of a withdraw command's partition to its account-fields menu, then
 * ends the subscription.
 */
class PnlPartitionListener implements PartitionSet.Listener {
    final PnlSubscriptionCommand command;
    final PartitionSet partitions;
    private final AtomicBoolean done = new AtomicBoolean();

    PnlPartitionListener(PnlSubscriptionCommand command, PartitionSet partitions) {
        this.command = command;
        this.partitions = partitions;
    }

    @Override
    public void valuesChanged(PartitionSet set) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        PartitionValues filter = new PartitionValues(set.getActive(), set.getValues(set.getActive()));
        set.destroy();
        command.destroyFeed();
        command.menu.setFilter(filter);
    }
}
