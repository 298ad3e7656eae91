package feature.company.fundamentals.logic;

import jclient.TopView;

/**
 * A change of the fundamentals model: its id (which data arrived or what changed, see
 * FundamentalsType.getEventId), the model it came from and the market data view it was made for.
 */
public class FundamentalsEvent {

    private final int id;
    private final FundamentalsModel source;
    private final TopView view;

    public FundamentalsEvent(int id, FundamentalsModel source, TopView view) {
        this.id = id;
        this.source = source;
        this.view = view;
    }

    public int getId() {
        return id;
    }

    public FundamentalsModel getSource() {
        return source;
    }

    public TopView getView() {
        return view;
    }
}
