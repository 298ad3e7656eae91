package ia.jalvatra;

import java.util.function.Consumer;

import jclient.OptionQuote;

/** Reads the quote's state into its observer: a frozen quote puts the observer in subscribed mode. */
class QuoteStateReader implements Consumer<OptionQuote> {
    final RecObserver observer;

    QuoteStateReader(RecObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(OptionQuote quote) {
        RecObserver.setSubscribed(observer, quote.isFrozen());
    }
}
