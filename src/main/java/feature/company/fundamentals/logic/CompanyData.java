package feature.company.fundamentals.logic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.Instrument2;

/**
 * The fundamentals of the instrument on display as the views of the fundamentals window share
 * them: the instrument, the model, and the listeners told of each change.
 */
public class CompanyData {

    private final List<LogicEventListener> listeners = new CopyOnWriteArrayList<LogicEventListener>();
    private final FundamentalsModel model = new FundamentalsModel();
    private volatile Instrument2 instrument;

    public void addListener(LogicEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LogicEventListener listener) {
        listeners.remove(listener);
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public FundamentalsModel getModel() {
        return model;
    }

    /** The model keeps the item chosen in each category. */
    public FundamentalsModel getSelectionModel() {
        return model;
    }

    /** Tells every listener of the change, in the order they were added. */
    public void fireEvent(LogicEvent event) {
        for (LogicEventListener listener : listeners) {
            listener.onUpdate(event);
        }
    }

    /** What the company page shows (the model's company). */
    public CompanySnapshot getConfig() {
        return model.getCompany();
    }

    /** Whether the company's snapshot arrived. */
    public boolean hasData() {
        return model.has(FundamentalsType.SNAPSHOT);
    }

    /** Whether the data of the kind arrived. */
    public boolean has(FundamentalsType type) {
        return model.has(type);
    }

    /** Whether the analyst estimates arrived. */
    public boolean hasEstimates() {
        return getEstimates() != null;
    }

    /** The analyst estimates of the company, read from the text that arrived; null before it did. */
    public feature.company.fundamentals.data.consensus.ConsensusReport getEstimates() {
        Object parsed = model.getData().get(FundamentalsType.ANALYST_ESTIMATES);
        if (parsed instanceof feature.company.fundamentals.data.consensus.ConsensusReport) {
            return (feature.company.fundamentals.data.consensus.ConsensusReport) parsed;
        }
        String text = model.getData(FundamentalsType.ANALYST_ESTIMATES, null);
        return text == null ? null : feature.company.fundamentals.data.consensus.ConsensusReport.parse(new java.io.StringReader(text));
    }

    /** The contract id of the instrument on display, 0 while there is none. */
    public int getConid() {
        Instrument2 shown = instrument;
        return shown == null ? 0 : shown.getConid();
    }

    /** The company's recent news as they arrived (the model's NEWS data); null before they did. */
    @SuppressWarnings("unchecked")
    public List<feature.rss.NewsItem> getNewsList() {
        Object news = model.getData().get(FundamentalsType.NEWS);
        return news instanceof List ? (List<feature.rss.NewsItem>) news : null;
    }

    /** The company's recent news; none before they arrived. */
    public List<feature.rss.NewsItem> getNewsItems() {
        List<feature.rss.NewsItem> news = getNewsList();
        return news == null ? java.util.Collections.<feature.rss.NewsItem>emptyList() : news;
    }

    private final feature.company.fundamentals.data.DataSet dataSet = new feature.company.fundamentals.data.DataSet();

    /** The sections of the company's data that arrived (such as its financial statements). */
    public feature.company.fundamentals.data.DataSet getDataSet() {
        return dataSet;
    }
}
