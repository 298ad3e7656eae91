package feature.bot.statemachine.commands;

import feature.bot.statemachine.BotStateContext;
import feature.bot.statemachine.commands.datamodels.FilterableTableModel;
import feature.partitions.PartitionSet;

import jcolumn.sort.SortDirection;

/**
 * The scope of a withdraw command's P&L list: every partition of the set, the fields the command
 * asks for, at most MAX_ROWS rows, sorted as the default sorting options say.
 */
class PnlScope extends CommandScope {

    PnlScope(BotStateContext context, PartitionSet partitions, WithdrawModel command) {
        super(context, partitions, options(command));
    }

    private static PartitionListing options(WithdrawModel command) {
        SortingOptions sorting = new SortingOptions(null);
        SortDirection direction = SortingOptions.directionOf(sorting) == BotAccountCommand.SortingDirection.ASCENDING
                ? SortDirection.ASCENDING : SortDirection.DESCENDING;
        return new PartitionListing(FilterableTableModel.MAX_ROWS, command.getFields(),
                SortingOptions.fieldOf(sorting).columnId(), direction, null, PartitionAcceptance.ALL);
    }
}
