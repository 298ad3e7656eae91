package feature.company;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import jclient.ContractLookup;
import jclient.Instrument;
import jclient.selectmenu.ActionFactory;

import jfix.FixTag;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import ji18n.Language;

/**
 * The contract table of the company search: a row for each definition found, as the session's
 * contract. The rows pass the filter in the order they came, until the table sorts them.
 */
class ContractModel extends AbstractTableModel {

    private static final String[] COLUMNS = {"Symbol", "Type", "Exchange", "Currency", "Description"};

    /** The owner context that the rows are picked for; the picks reach it through the window's callback. */
    private final ActionFactory actionFactory;
    private final List<SearchResult> allRows = new ArrayList<SearchResult>();
    private final List<SearchResult> rows = new ArrayList<SearchResult>();
    private final SortState sortState = new SortState();
    private Distanced filter = Distanced.ALL;
    private boolean finished;

    private ContractModel(ActionFactory actionFactory) {
        this.actionFactory = actionFactory;
    }

    static ContractModel create(ActionFactory actionFactory) {
        return new ContractModel(actionFactory);
    }

    /**
     * Shows the definitions as contracts; then runs loaded. A definition that makes no contract is
     * told to the sink.
     */
    void load(DefinitionList definitions, Runnable loaded, MessageSink sink) {
        allRows.clear();
        for (BatchDefinition definition : definitions) {
            Instrument contract = ContractLookup.getInstance().fromDefinition(definition);
            if (contract == null) {
                sink.onError(Language.get("No_company_or_asset_found") + ": " + definition.getSymbol());
            } else {
                allRows.add(new SearchResult(contract, definition));
            }
        }
        finished = true;
        applyFilter();
        loaded.run();
    }

    boolean isFinished() {
        return finished;
    }

    void clear() {
        finished = false;
        allRows.clear();
        applyFilter();
    }

    /** The symbol of each contract under its type. */
    Collection<FixTag> resultTags() {
        Set<FixTag> tags = new LinkedHashSet<FixTag>();
        for (SearchResult row : allRows) {
            tags.add(new FixTag(row.contract().getSecType(), row.contract().getSymbol()));
        }
        return tags;
    }

    void setFilter(Distanced filter) {
        this.filter = filter == null ? Distanced.ALL : filter;
        applyFilter();
    }

    SortState sortState() {
        return sortState;
    }

    /** Sorts the rows shown by symbol, then type. */
    void sort() {
        Collections.sort(rows, new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult first, SearchResult second) {
                int result = first.contract().getSymbol().compareToIgnoreCase(second.contract().getSymbol());
                return result != 0 ? result : first.contract().getSecType().compareTo(second.contract().getSecType());
            }
        });
        sortState.setSorted(true);
        fireTableDataChanged();
    }

    private void applyFilter() {
        rows.clear();
        for (SearchResult row : allRows) {
            if (filter.accepts(row.contract().getSecType())) {
                rows.add(row);
            }
        }
        sortState.setSorted(false);
        fireTableDataChanged();
    }

    /**
     * @param fallback the row taken when the first is not shown (-1 for none)
     * @return the row shown there, null when there is none
     */
    SearchResult getRow(int row, int fallback) {
        int index = row >= 0 && row < rows.size() ? row : fallback;
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return Language.get(COLUMNS[column]);
    }

    @Override
    public Object getValueAt(int row, int column) {
        SearchResult result = rows.get(row);
        BatchDefinition definition = result.definition();
        switch (column) {
            case 0:
                return result.contract().getSymbol();
            case 1:
                return result.contract().getSecType().getDisplayName();
            case 2:
                return definition.getExchange();
            case 3:
                return definition.getCurrency();
            default:
                return definition.getDescription();
        }
    }
}
