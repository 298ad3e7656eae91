package feature.company;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The notice of the company search (why a search failed, say): the search windows show it beside
 * their search field and are told each time it changes.
 */
public final class SearchMessages {

    private static final SearchMessages INSTANCE = new SearchMessages();

    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    private volatile String message;

    private SearchMessages() {
    }

    public static SearchMessages getInstance() {
        return INSTANCE;
    }

    /** @return the notice, null while there is none */
    public String getMessage() {
        return message;
    }

    /** Sets the notice (null clears it) and tells the listeners. */
    public void post(String text) {
        message = text;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Tells the listener of each change until the returned handle is destroyed. */
    public AccountSearchListener subscribe(final Runnable listener) {
        listeners.add(listener);
        return new AccountSearchListener() {
            @Override
            public void destroy() {
                listeners.remove(listener);
            }
        };
    }
}
