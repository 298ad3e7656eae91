package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.statemachine.commands.datamodels.BotPositionListModel;
import feature.partitions.PartitionSet;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers a withdraw command for a group or model: on the first P&L values it lists the
 * partitions (kept as the command's model), one row a line, and ends the subscription.
 */
class BotPnlPartitionListener implements PartitionSet.Listener {
    final BotPnlCommand command;
    final PartitionSet partitions;
    final PnlScope scope;
    private final AtomicBoolean done = new AtomicBoolean();

    BotPnlPartitionListener(BotPnlCommand command, PartitionSet partitions, PnlScope scope) {
        this.command = command;
        this.partitions = partitions;
        this.scope = scope;
    }

    @Override
    public void valuesChanged(PartitionSet set) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        BotPositionListModel model = WithdrawCommand.setModel(command.parent, new BotPositionListModel(scope));
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (text.length() > 0) {
                text.append('\n');
            }
            for (int column = 0; column < model.getColumnCount(); column++) {
                if (column > 0) {
                    text.append(" | ");
                }
                text.append(model.getCellValue(row, column));
            }
        }
        command.destroyFeed();
        scope.dispose();
        command.machine.completeWithItem(command.machine.getMessageFactory().create(BotMessage.text(text.toString())));
    }
}
