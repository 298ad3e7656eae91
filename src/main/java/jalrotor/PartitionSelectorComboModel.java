package jalrotor;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * The entries the partition selector lists. A click on an account entry that holds models opens
 * or closes it: its models are shown below it or taken out, and the click selects nothing.
 */
class PartitionSelectorComboModel extends DefaultComboBoxModel<Object> {

  PartitionSelectorComboModel(List<PartitionEntry> entries) {
    super(entries.toArray());
  }

  /**
   * Opens a closed account entry or closes an open one.
   *
   * @return whether the click was used for that, so that it must not select the entry
   */
  boolean consumeClick(MouseEvent event, PartitionEntry entry) {
    if (entry == null || entry.getChildCount() == 0) {
      return false;
    }
    int index = getIndexOf(entry);
    if (index < 0) {
      return false;
    }
    if (entry.getOpenStatus() == PartitionSelectorDataModel$OpenStatus.OPENED) {
      for (PartitionEntry child : entry.getChildren()) {
        removeElement(child);
      }
      entry.setOpenStatus(PartitionSelectorDataModel$OpenStatus.CLOSED);
    } else if (entry.getOpenStatus() == PartitionSelectorDataModel$OpenStatus.CLOSED) {
      int at = index + 1;
      for (PartitionEntry child : entry.getChildren()) {
        insertElementAt(child, at++);
      }
      entry.setOpenStatus(PartitionSelectorDataModel$OpenStatus.OPENED);
    } else {
      return false;
    }
    return true;
  }

  /** Whether another child of the same account follows the child entry in the list. */
  static boolean hasNextSibling(PartitionSelectorComboModel model, PartitionEntry entry) {
    int index = model.getIndexOf(entry);
    if (index < 0 || index + 1 >= model.getSize()) {
      return false;
    }
    Object next = model.getElementAt(index + 1);
    return next instanceof PartitionEntry && ((PartitionEntry) next).isChild();
  }
}
