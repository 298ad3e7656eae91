package feature.company.fundamentals.logic;

import java.util.EnumMap;
import java.util.Map;

import jclient.TopView;

/**
 * The overview tables of the company on display, one for each market data view (live, frozen...).
 */
public class OverviewData {

    private final Map<TopView, FundamentalsTableModel> views = new EnumMap<TopView, FundamentalsTableModel>(TopView.class);

    /**
     * The table of the view, made empty on first use; frozen asks for the frozen table when the
     * view has none of its own.
     */
    public synchronized FundamentalsTableModel getView(TopView view, boolean frozen) {
        TopView key = view == null ? TopView.NONE : view;
        if (frozen && !views.containsKey(key) && views.containsKey(TopView.FROZEN)) {
            key = TopView.FROZEN;
        }
        FundamentalsTableModel table = views.get(key);
        if (table == null) {
            table = new FundamentalsTableModel();
            views.put(key, table);
        }
        return table;
    }
}
