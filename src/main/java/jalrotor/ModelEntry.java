package jalrotor;

import feature.partitions.Partition;

/**
 * A model of an account in the partition selector.
 */
final class ModelEntry extends PartitionEntry {
  ModelEntry(Partition model, EntryAccess access) {
    super(model, PartitionSelectorDataModel$EntryType.MODEL);
  }
}
