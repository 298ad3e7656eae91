/*
 * Base for the P&L subscriptions. Construction creates a Partition from the account spec through
 * PartitionManager and registers it, with this client, in its own OwnerPartitions registry;
 * subclasses provide configure. getFeed creates a feed from FeedProvider on the first call made
 * while the provider is available, and returns that same feed afterwards. destroyFeed clears the
 * registry and destroys the feed when it is also an AccountSearchListener.
 */
package feature.bot.statemachine.commands;

import feature.combo.position.ComboPositionAggregation;
import feature.partitions.OwnerPartitions;
import feature.partitions.PartitionSpec;
import feature.partitions.Partition;
import feature.partitions.PartitionClient;
import feature.partitions.PartitionEvent;
import feature.partitions.PartitionManager;
import feature.partitions.TextLines;

import iserver.FeedProvider;

import jalrotor.def.AccountSpec;

import jutils.thread.Feed;
import jutils.thread.FeedHandler;

import twslaunch.trader.common.AccountSearchListener;

abstract class PartitionSubscription implements PartitionClient
{
    private final OwnerPartitions registry = new OwnerPartitions();
    private final PartitionSpec partitionSpec;
    private final Partition partition;
    /**
     * Stays null until getFeed finds the provider available, and getFeed returns null until then.
     */
    private Feed<Object> feed;

    @Override
    public boolean isPassive()
    {
        return false;
    }

    Partition getPartition()
    {
        return this.partition;
    }

    PartitionSubscription(AccountSpec spec)
    {
        this.partitionSpec = new PartitionSpec(spec);

        // Uses no combo position aggregation and the default text lines.
        this.partition = PartitionManager.getInstance().createPartition(this.partitionSpec, ComboPositionAggregation.NONE, TextLines.DEFAULT);
        this.registry.register(this.partition, this);
    }

    @Override
    public void onPartitionEvent(PartitionEvent event)
    {
    }

    // The feed is created lazily, once the feed provider is available.
    @Override
    public Feed<Object> getFeed(FeedHandler<Object> observer)
    {
        int[] flags = BotCommand.flags();

        Feed<Object> feed = this.feed;

        if (flags == null) {
            // Only the observer passed on the call that creates the feed is bound to it; observers
            // from later calls are not used.
            if ((feed == null) &&
                (FeedProvider.getInstance().isAvailable())) {
                this.feed = FeedProvider.getInstance().createFeed(observer, "BotPartitionFeed");
            }

            feed = this.feed;
        }

        return feed;
    }

    void destroyFeed()
    {
        // The registry is cleared first, so the partition is unregistered even when there is no
        // feed to destroy.
        this.registry.clear();
        int[] flags = BotCommand.flags();

        Feed<Object> feed = this.feed;
        Feed<Object> current = feed;

        if (flags == null) {
            if (current == null) {
                return;
            }

            current = feed;
        }

        if (flags == null) {
            // A feed that is not an AccountSearchListener is left as is, and the field keeps its
            // reference.
            if (!(current instanceof AccountSearchListener)) {
                return;
            }

            current = feed;
        }

        ((AccountSearchListener)current).destroy();
    }
}
