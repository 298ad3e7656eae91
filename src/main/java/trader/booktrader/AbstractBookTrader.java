package trader.booktrader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.AskRecord;
import jclient.BidRecord;
import jclient.Instrument2;
import jclient.record.QuoteSnapshot;

import trader.common.SubscriptionHandler;

/**
 * A book trader that fetches the contracts of its book itself, without trade or size sources: when
 * it is given an instrument it asks for the contracts of the exchanges that post the instrument's
 * depth (requestContracts), and once they are fetched and loaded, refresh hands the instrument
 * and those contracts to its subscription handler, depth and top of the book as configured. The
 * subclass hands in the quote snapshots of the book's sides and hears when the book changed.
 */
public abstract class AbstractBookTrader extends BookTrader {

    private QuoteSnapshot<AskRecord> askRecords;
    private QuoteSnapshot<BidRecord> bidRecords;
    private boolean subscribing;
    private boolean deep;
    private SubscriptionHandler subscriptionHandler;
    private final Set<Instrument2> contracts = new LinkedHashSet<>();
    private boolean contractsLoaded;

    protected AbstractBookTrader() {
        super(null, null);
    }

    protected void setRecords(QuoteSnapshot<AskRecord> askRecords, QuoteSnapshot<BidRecord> bidRecords) {
        this.askRecords = askRecords;
        this.bidRecords = bidRecords;
    }

    public QuoteSnapshot<AskRecord> getAskRecords() {
        return askRecords;
    }

    public QuoteSnapshot<BidRecord> getBidRecords() {
        return bidRecords;
    }

    /**
     * @param subscribing whether the book subscribes to market data at all
     * @param deep whether it asks for the depth of its contracts besides their top of the book
     */
    protected void configure(boolean subscribing, boolean deep) {
        this.subscribing = subscribing;
        this.deep = deep;
    }

    protected void setSubscriptionHandler(SubscriptionHandler subscriptionHandler) {
        this.subscriptionHandler = subscriptionHandler;
    }

    /** The names of the exchanges that post the depth of the book's instrument. */
    protected List<String> getSupportedNames() {
        Instrument2 instrument = getInstrument();
        return instrument == null ? new ArrayList<String>() : new ArrayList<String>(instrument.getExchanges());
    }

    protected void setContractsLoaded(boolean contractsLoaded) {
        this.contractsLoaded = contractsLoaded;
    }

    /** Shows the depth of the instrument: the contracts of its exchanges are asked for anew. */
    @Override
    public void setInstrument(Instrument2 instrument) {
        super.setInstrument(instrument);
        contracts.clear();
        contractsLoaded = false;
        requestContracts(getSupportedNames());
    }

    /**
     * Fetches the contracts of the named exchanges: the book's instrument, for the exchange it is
     * listed on. Tells the subclass when the fetch is over.
     */
    protected void requestContracts(List<String> names) {
        Instrument2 instrument = getInstrument();
        if (instrument != null && names.contains(instrument.getExchange())) {
            contracts.add(instrument);
        }
        onContractsFetchFinished();
    }

    protected abstract void onContractsFetchFinished();

    /**
     * Once the contracts are loaded, subscribes the instrument through the handler: the fetched
     * contracts' top of the book, and their depth for a deep book; nothing while the book does not
     * subscribe.
     */
    protected void refresh() {
        Instrument2 instrument = getInstrument();
        if (!contractsLoaded || subscriptionHandler == null || instrument == null) {
            return;
        }
        Set<Instrument2> depthContracts = new LinkedHashSet<>();
        Set<Instrument2> quoteContracts = new LinkedHashSet<>();
        if (subscribing) {
            quoteContracts.addAll(contracts);
            if (deep) {
                depthContracts.addAll(contracts);
            }
        }
        subscriptionHandler.subscribe(instrument, depthContracts, quoteContracts);
        onChanged();
    }

    /** The book's subscriptions or rows changed. */
    protected abstract void onChanged();

    /** Ends the book's subscriptions. */
    @Override
    public void dispose() {
        super.dispose();
        if (subscriptionHandler != null) {
            subscriptionHandler.unsubscribe();
        }
    }
}
