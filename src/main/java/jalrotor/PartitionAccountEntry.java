/*
 * Represents a U-account row in the partition selector and holds the model entries nested under
 * it, together with its open/closed state. Children are added only through the static addChildTo.
 * The child list starts empty and the open status starts as NA. Its display values and toString
 * combine its own data with that of every child.
 */
package jalrotor;

import feature.partitions.Partition;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a U-account; it can contain one or more {@link ModelEntry}
 */
final class PartitionAccountEntry extends PartitionEntry {
  final private List<PartitionEntry> children = new ArrayList<PartitionEntry>();
  private PartitionSelectorDataModel$OpenStatus openStatus = PartitionSelectorDataModel$OpenStatus.NA;
  

  /**
   * Returns the model entries nested below this U-account.
   */
  @Override
  final List<PartitionEntry> getChildren() {
    return children;
  }
  
  @Override
  int getChildCount() {
    return children.size();
  }
  
  @Override
  void setOpenStatus( PartitionSelectorDataModel$OpenStatus status) {
    openStatus = status;
  }
  
  @Override
  PartitionSelectorDataModel$OpenStatus getOpenStatus() {
    return openStatus;
  }


  private PartitionAccountEntry(Partition uAccount) {
    super(uAccount, PartitionSelectorDataModel$EntryType.UACCOUNT);
  }

  private void addChild(ModelEntry entry) {
    children.add( entry);
  }
  
  /**
   * Empties the list only when it holds exactly one child; with no children or several children it
   * does nothing.
   */
  @Override 
  void clearChildren() {
    if (children.size() == 1) {
      children.clear();
    }
  }

  @Override
  String getLabel() {
    return getAccount().getName();
  }

  @Override
  List<String> collectDisplayValues( boolean withChildren) {
    List<String> list = super.collectDisplayValues(withChildren);
    for (PartitionEntry entry : children) {
      list.addAll( entry.collectDisplayValues(withChildren) );
    }
    return list;
  }

  @Override
  public String toString() {
    String s = getAccount().getName();
    // For example, a U-account named U1 with two models prints as U1 followed by the children list
    // in parentheses; with no children it prints only the name.
    if (!children.isEmpty() ) {
      s +=  " (" + children.toString() + ")";
    }
    return s;
  }

  PartitionAccountEntry(Partition uAccount, EntryAccess access) {
    this(uAccount);
  }

  static void addChildTo(PartitionAccountEntry parentEntry, ModelEntry child) {
    parentEntry.addChild(child);
  }
}
