package feature.blotter;

import feature.destination.DestinationType;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The saved content of a view of one blotter's tickets: whose tickets it shows, which of them,
 * and in which colours.
 */
public interface IBlotterContent {

  /**
   * Which tickets are shown: all of them, or only accepted tickets not yet routed (every leg,
   * or any leg).
   */
  enum TicketFilter {
    ANY,
    ACCEPTED_UNROUTED_ALL,
    ACCEPTED_UNROUTED_ANY
  }

  TicketFilter getFilter();

  void setFilter(TicketFilter ticketFilter);

  FilterSettings getFilterSettings();

  WintabColorSchemaStyle getStyle();

  String getUsername();

  DestinationType getEntityType();

  boolean isUserEntity();

  boolean isLocked();

  boolean isAutoRouted();

  void setAutoRouted(boolean autoRouted);
}
