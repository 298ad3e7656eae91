package feature.pb.data;

import feature.partitions.PartitionModel;

/**
 * The Portfolio Builder's model sync: what identifies where a model's trades come from.
 */
public final class Bar2 {

    private Bar2() {
    }

    /** The account that the model's partition trades, or an empty tag for a model without one. */
    public static String getSourceTag(PartitionModel model) {
        return model.getAccountSpec() == null ? "" : model.getAccountSpec().getAccount();
    }
}
