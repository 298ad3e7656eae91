package feature.blotter;

import jclient.OpenOrder;

/**
 * A view of a blotter's tickets, as the blotter drives it: its filter, its rows and selection,
 * and the events of its orders and of its window.
 */
public interface BlotterView {

  /** The saved content the view shows. */
  IBlotterContent getContent();

  /** Shows at most the number of rows. */
  void setRows(int maxRowsNum);

  /** Whether a filter is set. */
  boolean hasFilter();

  /** Whether the filter is in force. */
  boolean isActive();

  void clearFilter();

  /** Shows the view again from its content. */
  void resetView();

  SelectionModel getSelection();

  /** The order was selected in another view of the blotter. */
  void onOrderSelected(OpenOrder order);

  /** The order changed. */
  void onOrderUpdate(OpenOrder order);

  /** Brings the order into view, whatever the filter. */
  void showOrder(OpenOrder order);

  /** The window of the view closes. */
  void onClose();

  void onTitleChanged(String title);

  /** The blotter's orders reached the sequence number. */
  void onSequence(long identifier);
}
