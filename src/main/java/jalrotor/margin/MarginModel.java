package jalrotor.margin;

import jalrotor.base.AccountModel;

import belvalio.IContentProvider;

/**
 * The table of the Margin page: the margin requirements, and the exposure fees where they exist,
 * as the margin data provider receives them.
 */
public class MarginModel extends AccountModel {
    private static final String TITLE = "Margin Table";

    private final MarginDataProvider m_data;

    public MarginModel(IContentProvider viewer, MarginDataProvider data) {
        super(viewer, TITLE, data, DEFAULT_COLUMNS);
        m_data = data;
    }

    /** The values the table shows. */
    public MarginDataProvider getData() {
        return m_data;
    }
}
