package feature.company.fundamentals.logic;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.CompanyInfo;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.ratios.RatiosData;
import feature.company.fundamentals.types.FundamentalsCategory;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.RequestParameter;
import feature.company.fundamentals.types.NewsRecord;
import feature.description.DescriptionSet;
import feature.rss.browser.NewsBrowserFactory;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import torlerel.TickData;

/**
 * The model of the fundamentals window: what is known of the company on display, the state of
 * each data request (by kind and parameter value) and the data that arrived for it. Each change
 * is told to the change listeners as a {@link FundamentalsEvent}.
 */
public class FundamentalsModel {

    /** Event id: the contract on display changed. */
    public static final int CONTRACT_CHANGED = 1;
    /** Event id: the company info (name, prices) arrived. */
    public static final int COMPANY_INFO = 2;
    /** Event id: the user chose another item or tab (see FundamentalsState.select). */
    public static final int SELECTION_CHANGED = 21;

    private enum RequestState { PENDING, FAILED, AVAILABLE }

    private final CompanySnapshot company = new CompanySnapshot();
    private final FundamentalsState state = new FundamentalsState();
    private final OverviewData overviewData = new OverviewData();
    private final List<ModelChangeListener> listeners = new CopyOnWriteArrayList<ModelChangeListener>();
    private final Map<String, RequestState> requests = new HashMap<String, RequestState>();
    private final Map<String, String> data = new HashMap<String, String>();
    private final List<String> companyInfoRequests = new CopyOnWriteArrayList<String>();
    private final Map<FundamentalsCategory, NewsRecord[]> items = new HashMap<FundamentalsCategory, NewsRecord[]>();
    private final Map<FundamentalsCategory, NewsRecord> selectedItems = new HashMap<FundamentalsCategory, NewsRecord>();
    private FundamentalsContract contract;
    private NewsBrowserFactory newsFactory;
    private TopView view = TopView.REGULAR;
    private final Map<FundamentalsType, Object> parsedData = new ConcurrentHashMap<FundamentalsType, Object>();
    private final RatiosData ratios = new RatiosData();
    private final DescriptionSet details = new DescriptionSet();
    private final DescriptionSet descriptions = new DescriptionSet();
    private volatile TickData tickData;
    private volatile KeepAlivePreference keepAlive = KeepAlivePreference.AS_IS;

    public FundamentalsModel() {
        state.addListener(new LogicEventListener() {
            @Override
            public void onUpdate(LogicEvent event) {
                if (event.getType() == FundamentalsState.SELECTION_CHANGED) {
                    fire(SELECTION_CHANGED);
                }
            }
        });
    }

    public CompanySnapshot getCompany() {
        return company;
    }

    public FundamentalsState getState() {
        return state;
    }

    /** What the company page shows now. */
    public CompanyDisplayOptions getCurrentView() {
        return state.getSettings().getDisplayOptions();
    }

    public void addChangeListener(ModelChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ModelChangeListener listener) {
        listeners.remove(listener);
    }

    /** Shows another contract: the data of the former one is dropped. */
    public void setContract(Instrument2 instrument) {
        synchronized (this) {
            contract = Instrument2.isValid(instrument) ? new FundamentalsContract(instrument) : null;
            requests.clear();
            data.clear();
            parsedData.clear();
        }
        state.setInstrument(instrument);
        fire(CONTRACT_CHANGED);
    }

    public boolean hasContract() {
        return contract != null;
    }

    public FundamentalsContract getContract() {
        return contract;
    }

    public Instrument2 getInstrument() {
        return contract == null ? Instrument2.NONE : contract.getInstrument();
    }

    public String getSymbol() {
        return getInstrument().getSymbol();
    }

    public String getExchange() {
        return getInstrument().getExchange();
    }

    /** Asks for the company info of the contract once; it comes in through setCompanyInfo. */
    public void requestCompanyInfo() {
        if (contract != null && !companyInfoRequests.contains(getSymbol())) {
            companyInfoRequests.add(getSymbol());
        }
    }

    /** Whether the company info of the contract was asked for and has not arrived yet. */
    public boolean isCompanyInfoRequested() {
        return contract != null && companyInfoRequests.contains(getSymbol());
    }

    /** What is known of the contract's company; null until it arrived. */
    public CompanyInfo getCompanyInfo() {
        FundamentalsContract current = contract;
        return current == null ? null : current.getCompanyInfo();
    }

    public void setCompanyInfo(CompanyInfo info) {
        if (contract == null) {
            return;
        }
        companyInfoRequests.remove(getSymbol());
        contract.setCompanyInfo(info);
        fire(COMPANY_INFO);
    }

    public NewsBrowserFactory getNewsFactory() {
        return newsFactory;
    }

    public void setNewsFactory(NewsBrowserFactory newsFactory) {
        this.newsFactory = newsFactory;
    }

    public OverviewData getOverviewData() {
        return overviewData;
    }

    public synchronized boolean isRequestPending(FundamentalsType type, RequestParameter range) {
        return requests.get(key(type, range)) == RequestState.PENDING;
    }

    public synchronized boolean isRequestFailed(FundamentalsType type, RequestParameter range) {
        return requests.get(key(type, range)) == RequestState.FAILED;
    }

    public synchronized boolean isDataAvailable(FundamentalsType type, RequestParameter range) {
        return requests.get(key(type, range)) == RequestState.AVAILABLE;
    }

    /** Marks the data as asked for: it stays pending until setData or setFailed. */
    public void requestData(FundamentalsType type, RequestParameter range) {
        synchronized (this) {
            if (contract == null || requests.containsKey(key(type, range))) {
                return;
            }
            requests.put(key(type, range), RequestState.PENDING);
        }
        fire(type.getEventId());
    }

    /** The data that arrived for a request, told to the listeners under the kind's event id. */
    public void setData(FundamentalsType type, RequestParameter range, String text) {
        synchronized (this) {
            requests.put(key(type, range), RequestState.AVAILABLE);
            data.put(key(type, range), text);
            if (type == FundamentalsType.SNAPSHOT && range == null && text != null) {
                SnapshotParser snapshot = SnapshotParser.parse(new StringReader(text));
                if (snapshot != null) {
                    parsedData.put(type, snapshot);
                }
            }
        }
        fire(type.getEventId());
    }

    public void setFailed(FundamentalsType type, RequestParameter range) {
        synchronized (this) {
            requests.put(key(type, range), RequestState.FAILED);
        }
        fire(type.getEventId());
    }

    /** The parsed data of each kind that arrived: the SnapshotParser of SNAPSHOT's text, and what setParsedData gave. */
    public Map<FundamentalsType, Object> getData() {
        return parsedData;
    }

    /** Data of the kind that arrived already parsed (such as the CompanyEvents of EVENTS). */
    public void setParsedData(FundamentalsType type, Object value) {
        parsedData.put(type, value);
        fire(type.getEventId());
    }

    /** Whether the data of the kind arrived, as text or parsed. */
    public boolean has(FundamentalsType type) {
        return parsedData.containsKey(type) || isDataAvailable(type, null);
    }

    /** The ratios of the company, by ratio and view, as they arrive. */
    public RatiosData getRatios() {
        return ratios;
    }

    public boolean hasTickData() {
        return tickData != null;
    }

    /** The ratios of the company's ticks (such as the 52 week high and low), or null. */
    public TickData getTickData() {
        return tickData;
    }

    public void setTickData(TickData tickData) {
        this.tickData = tickData;
    }

    public TopView getView() {
        return view;
    }

    /** The descriptions of the details that the page's help links name. */
    public DescriptionSet getDetails() {
        return details;
    }

    /** The descriptions of the company that the summary shows (its name, ticker, exchange...). */
    public DescriptionSet getDescriptions() {
        return descriptions;
    }

    /** How the quotes the page shows read kept-alive data. */
    public KeepAlivePreference getKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(KeepAlivePreference keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** The data that arrived for a request, or null. */
    public synchronized String getData(FundamentalsType type, RequestParameter range) {
        return data.get(key(type, range));
    }

    /**
     * The text of a financial item for the page: the data of the selected item when it arrived,
     * else the text as given.
     */
    public String formatText(String text) {
        String itemData = getData(state.getActiveType(), null);
        return itemData != null ? itemData : text;
    }

    /** The items of the category, made once for this model so their flags are kept. */
    public synchronized NewsRecord[] getItems(FundamentalsCategory category) {
        NewsRecord[] list = items.get(category);
        if (list == null) {
            list = category.createItems();
            items.put(category, list);
        }
        return list;
    }

    /** The item chosen in the category, or null when none was. */
    public synchronized NewsRecord getSelectedItem(FundamentalsCategory category) {
        return selectedItems.get(category);
    }

    /** The item chosen in the category; with none chosen yet its first item becomes the one. */
    public NewsRecord select(FundamentalsCategory category) {
        NewsRecord item;
        synchronized (this) {
            item = selectedItems.get(category);
            if (item != null) {
                return item;
            }
            NewsRecord[] list = getItems(category);
            if (list.length == 0) {
                return null;
            }
            item = list[0];
        }
        select(category, item);
        return item;
    }

    /** Chooses the item in the category its kind is listed under first. */
    public void select(NewsRecord item) {
        select(item.getType().getGroups()[0], item);
    }

    /** Drops the item from its category's choice when it is the chosen one. */
    public void deselect(NewsRecord item) {
        FundamentalsCategory category = item.getType().getGroups()[0];
        synchronized (this) {
            if (selectedItems.get(category) != item) {
                return;
            }
            selectedItems.remove(category);
        }
        fire(SELECTION_CHANGED);
    }

    public void select(FundamentalsCategory category, NewsRecord item) {
        synchronized (this) {
            selectedItems.put(category, item);
        }
        fire(SELECTION_CHANGED);
    }

    public void setView(TopView view) {
        this.view = view;
    }

    private static String key(FundamentalsType type, RequestParameter range) {
        return type.getDisplayName() + '|' + (range == null ? "" : range.getValue());
    }

    private void fire(int id) {
        FundamentalsEvent event = new FundamentalsEvent(id, this, view);
        for (ModelChangeListener listener : listeners) {
            listener.modelChanged(event);
        }
    }
}
