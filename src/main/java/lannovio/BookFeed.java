package lannovio;

import feature.subscription.SubscriptionType;

import trader.common.Ticket;

/**
 * The market data subscription of a book: the kind of data it shows. Dropping it (NONE) takes the
 * data source from the book's ticket, which is then no longer ready to trade.
 */
public class BookFeed
{
    private final Ticket ticket;
    private volatile SubscriptionType subscription = SubscriptionType.NONE;

    BookFeed(Ticket ticket)
    {
        this.ticket = ticket;
    }

    public SubscriptionType getSubscription() {return subscription;}

    public void setSubscription(SubscriptionType type)
    {
        subscription = type;
        if (type == SubscriptionType.NONE)
            ticket.setSource(null);
    }
}
