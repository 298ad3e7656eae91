package jalrotor;

import feature.partitions.Partition;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.List;

/**
 * An entry of the partition selector: All, an account, or a model of an account. Only account
 * entries hold children (their models) and an open status; the others are leaves.
 */
abstract class PartitionEntry {
  private final Partition account;
  private final PartitionSelectorDataModel$EntryType entryType;

  PartitionEntry(Partition account, PartitionSelectorDataModel$EntryType entryType) {
    this.account = account;
    this.entryType = entryType;
  }

  /** The account or model of the entry; null for All. */
  Partition getAccount() {
    return account;
  }

  PartitionSelectorDataModel$EntryType getEntryType() {
    return entryType;
  }

  boolean isModel() {
    return entryType == PartitionSelectorDataModel$EntryType.MODEL;
  }

  /** Only the All entry stands apart from the account tree. */
  boolean isStandalone() {
    return entryType == PartitionSelectorDataModel$EntryType.ALL;
  }

  /** Models are listed under their account. */
  boolean isChild() {
    return isModel();
  }

  /**
   * What a selection of the entry holds: the model of a model entry, the account code of an
   * account entry, null for All.
   */
  String getValue() {
    AccountSpec spec = account == null ? null : account.getAccountSpec();
    if (spec == null) {
      return null;
    }
    return isModel() ? spec.getModel() : spec.getAccountCode();
  }

  String getLabel() {
    return account == null ? "" : account.getName();
  }

  String getDisplayValue() {
    return getLabel();
  }

  /** The label with the account of a model: "U1234567 Growth". */
  String getFullName() {
    AccountSpec spec = account == null ? null : account.getAccountSpec();
    return isModel() && spec != null ? spec.getAccountCode() + " " + getLabel() : getLabel();
  }

  /** The texts the entry may show, for the width of the selector. */
  List<String> collectDisplayValues(boolean withChildren) {
    return PartitionSelectorModel.toStringList(getDisplayValue());
  }

  /** A leaf has no children. */
  List<PartitionEntry> getChildren() {
    return Collections.emptyList();
  }

  int getChildCount() {
    return getChildren().size();
  }

  /** A leaf has no children to drop. */
  void clearChildren() {
  }

  /** A leaf has no children to show: NA. */
  PartitionSelectorDataModel$OpenStatus getOpenStatus() {
    return PartitionSelectorDataModel$OpenStatus.NA;
  }

  /** A leaf keeps NA. */
  void setOpenStatus(PartitionSelectorDataModel$OpenStatus status) {
  }

  @Override
  public String toString() {
    return getLabel();
  }
}
