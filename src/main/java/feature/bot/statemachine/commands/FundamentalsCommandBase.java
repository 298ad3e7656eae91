package feature.bot.statemachine.commands;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;

import jclient.Instrument2;

/**
 * Base of the bot's commands that answer from company fundamentals: a subclass asks for the data of
 * an instrument and builds its result of type T from what arrives.
 */
abstract class FundamentalsCommandBase<T> {
    private static CompanyClient client;

    private final String name;
    private final String title;

    FundamentalsCommandBase(String name, String title) {
        this.name = name;
        this.title = title;
    }

    /** The company services, made on first use and shared by every command. */
    static synchronized CompanyClient client() {
        if (client == null) {
            client = new CompanyClient();
        }
        return client;
    }

    String getName() {
        return name;
    }

    /** The title the answer shows; the name when none was given. */
    String getTitle() {
        return title != null ? title : name;
    }

    /** The result built from the fundamentals of the instrument, or null when they hold none. */
    abstract T createResult(Instrument2 instrument, FundamentalsData fundamentalsData);

    /** Asks for the fundamentals of the instrument; the listener hears the answer. */
    public abstract void requestData(Instrument2 instrument, FundamentalsListener fundamentalsListener);
}
