package feature.blotter;

import jclient.OpenOrder;

import jutils.Scope;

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

  /** The cancel column of an order row was clicked. */
  void onCancelColumnClicked();

  /** The scope of the view's background work (its order subscription), made on first use. */
  default Scope getScope() {
    return BlotterViewParts.of(this).scope;
  }

  /** The order entry of the view. */
  static BlotterOrderEntry orderEntryOf(BlotterView view) {
    return BlotterViewParts.of(view).orderEntry;
  }

  /** What asks the session for the view's orders. */
  static OrderRequester requesterOf(BlotterView view) {
    return BlotterViewParts.of(view).requester;
  }

  static OrderTemplater templaterOf(BlotterView view) {
    return BlotterViewParts.of(view).templater;
  }

  /** The view's client of its templater. */
  static TemplaterClient templaterClientOf(BlotterView view) {
    return BlotterViewParts.of(view).templaterClient;
  }
}
