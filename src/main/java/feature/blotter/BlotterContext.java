package feature.blotter;

import jclient.OpenOrder;

import talrenex.history.History;

/**
 * Gives a blotter its content and execution history, and lets it be reset.
 */
public interface BlotterContext {

    void reset();

    BlotterContent2 getContent();

    History getHistory();

    BlotterState getState();

    /** The content whose filters and colours the blotter shows. */
    SavedSelectionContent getSelectionContent();

    /** Selects the order in the blotter's working orders. */
    void selectOrder(OpenOrder order);

    /** Selects the filter at the index among the blotter's filters. */
    void setFilterIndex(int index);

    boolean isAvailable();

    /** Whether the filter was set by the user, rather than one of the given ones. */
    boolean isCustom();

    void resetFilter();

    void clearStatus();

    void setStatus(String label);

    /** Selects the working order of the id. */
    void setSelectedId(long id);

    void orderUpdated(OpenOrder order);

    void reload();

    void addOrder(OpenOrder order);

    /** The blotter's filters. */
    FilterModel getFilters();
}
