package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.company.CompanyEventsListener;
import feature.company.CompanyEventsService;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * The calendar of the fundamentals window: the coming company events of the instrument's industry
 * peers. A peer scan (PeerScanRequest) finds up to ten stocks of the instrument's industry, their
 * company events are subscribed, and the events table shows at most two coming events of each
 * peer (CalendarEventsListener).
 */
class CompanyCalendarView extends JPanel {

    /** How many days ahead the calendar shows events. */
    static final int DAYS_AHEAD = 30;

    private static CompanyEventsService service;

    private final Instrument2 instrument;
    private final EventsTable eventsTable = new EventsTable();
    private final CompanyEventsListener eventsListener = new CalendarEventsListener(this);
    private final CompanyEventsService.Range eventRange = CompanyEventsService.Range.comingDays(DAYS_AHEAD);
    private final PeerScanRequest scannerRequest;
    private CompanyEventsService.Subscription subscription;

    CompanyCalendarView(Instrument2 instrument) {
        super(new BorderLayout());
        this.instrument = instrument;
        add(new JScrollPane(eventsTable), BorderLayout.CENTER);
        scannerRequest = new PeerScanRequest(this);
    }

    /** Stops the peer scan and the events subscription. */
    void destroy() {
        scannerRequest.release();
        setSubscription(this, null);
    }

    static ClientApp app() {
        return ClientApp.getInstance();
    }

    /** The events service of the session's calendars, over the session's fundamentals fetcher. */
    static synchronized CompanyEventsService eventsService() {
        if (service == null) {
            service = new CompanyEventsService(app().getFundamentalsFetcher());
        }
        return service;
    }

    static Instrument2 instrument(CompanyCalendarView view) {
        return view.instrument;
    }

    static CompanyEventsListener eventsListener(CompanyCalendarView view) {
        return view.eventsListener;
    }

    static CompanyEventsService.Range eventRange(CompanyCalendarView view) {
        return view.eventRange;
    }

    static EventsTable eventsTable(CompanyCalendarView view) {
        return view.eventsTable;
    }

    static PeerScanRequest scannerRequest(CompanyCalendarView view) {
        return view.scannerRequest;
    }

    /** The new subscription replaces the one the view held, which ends. */
    static synchronized void setSubscription(CompanyCalendarView view, CompanyEventsService.Subscription subscription) {
        if (view.subscription != null) {
            view.subscription.cancel();
        }
        view.subscription = subscription;
    }

    static CompanyEventsService.Subscription subscription(CompanyCalendarView view) {
        return view.subscription;
    }
}
