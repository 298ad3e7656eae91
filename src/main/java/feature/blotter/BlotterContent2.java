/*
 * Describes one blotter content to the rest of the feature. Its properties are read-only except
 * the ticket filter and the highlight flag, which are the only state callers can change through
 * this interface.
 */
package feature.blotter;

import feature.destination.DestinationType;

import veldaren.wintab.WintabColorSchemaStyle;

public interface BlotterContent2 {

    String getName();

    DestinationType getDestinationType();

    FilterSettings getFilterSettings();

    boolean isVisible();

    IBlotterContent.TicketFilter getTicketFilter();

    void setTicketFilter(IBlotterContent.TicketFilter ticketFilter);

    boolean isHighlighted();

    WintabColorSchemaStyle getColorScheme();

    void setHighlighted(boolean flag);

    boolean isEnabled();
}
