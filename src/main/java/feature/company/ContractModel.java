package feature.company;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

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
class ContractModel extends SearchRowsModel<SearchResult> {

    private static final String[] COLUMNS = {"Symbol", "Type", "Exchange", "Currency", "Description"};

    private boolean finished;

    private ContractModel(ActionFactory actionFactory) {
        super(actionFactory);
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

    /** Sorts the rows shown by symbol, then type. */
    void sort() {
        sort(new Comparator<SearchResult>() {
            @Override
            public int compare(SearchResult first, SearchResult second) {
                int result = first.contract().getSymbol().compareToIgnoreCase(second.contract().getSymbol());
                return result != 0 ? result : first.contract().getSecType().compareTo(second.contract().getSecType());
            }
        });
    }

    @Override
    boolean accepts(TypeFilter filter, SearchResult row) {
        return filter.accepts(row.contract().getSecType());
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
