package feature.pb.data;

import feature.partitions.Partition;
import feature.partitions.PartitionClient;
import feature.partitions.PartitionEvent;
import feature.partitions.PartitionManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrotor.def.AccountSpec;

import jutils.async.AsyncCallback;
import jutils.thread.Feed;
import jutils.thread.FeedHandler;

/**
 * Watches the partitions of portfolio builder models: a started model's partition is opened and
 * kept until the watchdog stops or the partition is deleted.
 */
public class PortfolioWatchdog implements PartitionClient {
    private final Map<AccountSpec, Partition> partitions = new LinkedHashMap<AccountSpec, Partition>();

    /** Starts watching the model's partition; the callback is handed the partition. */
    public void start(AccountSpec model, AsyncCallback<Partition> callback) {
        if (model == null) {
            callback.onError(new Throwable("No model to watch"));
            return;
        }
        Partition partition = PartitionManager.getInstance().open(model, this);
        synchronized (partitions) {
            partitions.put(model, partition);
        }
        callback.onValue(partition);
    }

    /** Stops watching every partition. */
    public void stop() {
        List<Partition> stopped;
        synchronized (partitions) {
            stopped = new ArrayList<Partition>(partitions.values());
            partitions.clear();
        }
        for (Partition partition : stopped) {
            PartitionManager.getInstance().removeClient(partition, this);
        }
    }

    /** The watched partitions, in the order they were started. */
    public List<Partition> getPartitions() {
        synchronized (partitions) {
            return new ArrayList<Partition>(partitions.values());
        }
    }

    @Override
    public boolean isPassive() {
        return true;
    }

    @Override
    public void onPartitionEvent(PartitionEvent event) {
        // a deleted partition is watched no more
        AccountSpec spec = event.getPartition().getAccountSpec();
        if (!PartitionManager.isPartitioned(spec)) {
            synchronized (partitions) {
                partitions.remove(spec);
            }
        }
    }

    @Override
    public Feed<Object> getFeed(FeedHandler<Object> observer) {
        return null;
    }
}
