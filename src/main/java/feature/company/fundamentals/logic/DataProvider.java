package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * The data of one kind for the company on display, as the fundamentals model holds it.
 */
public class DataProvider {

    private final FundamentalsModel model;
    private final FundamentalsType type;

    public DataProvider(FundamentalsModel model, FundamentalsType type) {
        this.model = model;
        this.type = type;
    }

    public FundamentalsType getType() {
        return type;
    }

    /** The data that arrived, or null. */
    public String getData() {
        return model.getData(type, null);
    }

    /** Asks the model for the data again. */
    public void request() {
        model.requestData(type, null);
    }
}
