package feature.company;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.xml.sax.InputSource;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.CompanyEvents;
import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsFetcher;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;

import jutils.Log;

import mivalia.Util;

/**
 * The company events (earnings, meetings, presentations) of several contracts: each contract's
 * events (the EVENTS section) are fetched through the fundamentals fetcher, and once every contract answered, the
 * events within the range go to the listener together. A listener whose every contract failed is
 * told of the error. A cancelled subscription tells its listener nothing more.
 */
public class CompanyEventsService {

    private final FundamentalsFetcher fetcher;

    public CompanyEventsService(FundamentalsFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /** Fetches the calendars of the contracts; the events of the range reach the listener. */
    public Subscription subscribe(List<ContractValidator> contracts, CompanyEventsListener listener, Range range) {
        Subscription subscription = new Subscription(contracts.size(), listener, range);
        if (contracts.isEmpty()) {
            subscription.complete();
        }
        for (ContractValidator contract : contracts) {
            String error = fetcher.fetch(contract, FundamentalsType.EVENTS, subscription);
            if (error != null) {
                subscription.onError(contract, FundamentalsType.EVENTS, error);
            }
        }
        return subscription;
    }

    /** The time span whose events a subscription gets, in milliseconds since the epoch. */
    public static final class Range {
        private final long from;
        private final long to;

        public Range(long from, long to) {
            this.from = from;
            this.to = to;
        }

        /** From now on, for the given number of days. */
        public static Range comingDays(int days) {
            long now = System.currentTimeMillis();
            return new Range(now - 24L * 3600 * 1000, now + days * 24L * 3600 * 1000);
        }

        public boolean contains(CompanyEvent event) {
            long time = event.date().getTimeInMillis();
            return time >= from && time <= to;
        }
    }

    /** One request for the events of several contracts. */
    public static final class Subscription implements FundamentalsListener {
        private final CompanyEventsListener listener;
        private final Range range;
        private final int contracts;
        private final AtomicInteger pending;
        private final List<CompanyEvent> events = new ArrayList<CompanyEvent>();
        private int answered;
        private volatile boolean cancelled;

        Subscription(int contracts, CompanyEventsListener listener, Range range) {
            this.listener = listener;
            this.range = range;
            this.contracts = contracts;
            this.pending = new AtomicInteger(contracts);
        }

        /** The listener hears nothing more. */
        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void onDataLoaded(ContractValidator contract, FundamentalsType type, FundamentalsData data) {
            synchronized (events) {
                answered++;
                Object section = data == null ? null : data.getSection(type);
                String xml = section instanceof String ? (String) section : data == null ? null : data.getBody();
                if (!Log.isEmpty(xml)) {
                    try {
                        for (CompanyEvent event : new CompanyEvents(Util.parseSource(new InputSource(new StringReader(xml)))).getAllEvents()) {
                            if (range == null || range.contains(event)) {
                                events.add(event);
                            }
                        }
                    } catch (Exception e) {
                        Log.warn("company events of " + contract.getConid() + ": " + e.getMessage());
                    }
                }
            }
            done();
        }

        @Override
        public void onDataUpdated(ContractValidator contract, FundamentalsType type, FundamentalsData data) {
        }

        @Override
        public void onError(ContractValidator contract, FundamentalsType type, String msg) {
            Log.warn("company events of " + contract.getConid() + " failed: " + msg);
            done();
        }

        @Override
        public void onWarning(ContractValidator contract, FundamentalsType type, String msg) {
            Log.warn("company events of " + contract.getConid() + ": " + msg);
            done();
        }

        private void done() {
            if (pending.decrementAndGet() == 0) {
                complete();
            }
        }

        /** Every contract answered: the events go to the listener; none answered with data is an error. */
        void complete() {
            if (cancelled) {
                return;
            }
            List<CompanyEvent> result;
            boolean failed;
            synchronized (events) {
                result = new ArrayList<CompanyEvent>(events);
                failed = contracts > 0 && answered == 0;
            }
            if (failed) {
                listener.onError();
            } else {
                listener.onEvents(result);
            }
        }
    }
}
