package lannovio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jfix.AccountRecord;

import trader.common.Ticket;
import trader.common.tag.TagDescription;

/**
 * The account that the book windows trade in: the tickets of the books attached to it, each with
 * the kind of book and whether it is a restricted window, and the account's name for the messages
 * about them.
 */
public class BookAccount
{
    /** A book attached to the account. */
    public static final class Book
    {
        private final boolean restricted;
        private final TagDescription kind;

        Book(boolean restricted, TagDescription kind)
        {
            this.restricted = restricted;
            this.kind = kind;
        }

        public boolean isRestricted() {return restricted;}

        public TagDescription getKind() {return kind;}
    }

    private final Map<Ticket, Book> books = new ConcurrentHashMap<Ticket, Book>();

    /**
     * Attaches a book: its orders go to this account.
     *
     * @param trade the ticket of the book window
     * @param restricted true for a window of which a group holds one for each contract
     * @param kind the kind of book
     */
    public void attach(Ticket trade, boolean restricted, TagDescription kind)
    {
        books.put(trade, new Book(restricted, kind));
    }

    /** Detaches the book of the panel. */
    public void detach(BookPanel panel)
    {
        books.remove(panel.getTradingWindow().getTicket());
    }

    /**
     * @return the attached book of the ticket, or null
     */
    public Book getBook(Ticket trade)
    {
        return books.get(trade);
    }

    /**
     * @return the name of the account the client works in, empty before the server named one
     */
    public String getName()
    {
        AccountRecord record = ClientApp.getInstance().getAccountRecord();
        if (record == null)
            return "";
        String name = record.getDisplayName();
        return name == null || name.isEmpty() ? record.getAccount() : name;
    }
}
