package jalrotor;

import trader.common.tag.TagType;

/**
 * The first entry of the partition selector: the whole account, all of its partitions.
 */
final class AllAccountsEntry extends PartitionEntry {
  AllAccountsEntry(EntryAccess access) {
    super(null, PartitionSelectorDataModel$EntryType.ALL);
  }

  @Override
  String getLabel() {
    return TagType.ALL.text();
  }
}
