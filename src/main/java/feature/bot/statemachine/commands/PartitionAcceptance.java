package feature.bot.statemachine.commands;

import feature.bot.statemachine.BotStateContext;
import feature.partitions.Partition;

import jclient.Instrument2;

/**
 * Which partitions a command lists; the instrument is the one the command holds for the
 * partition's contract, or null.
 */
public interface PartitionAcceptance {
    /** Accepts every partition. */
    PartitionAcceptance ALL = (context, partition, instrument) -> true;

    boolean accepts(BotStateContext context, Partition partition, Instrument2 instrument);
}
