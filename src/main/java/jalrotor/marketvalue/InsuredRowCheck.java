package jalrotor.marketvalue;

/**
 * A market value column that checks the insured state of the rows when the selection of the
 * table changes.
 */
interface InsuredRowCheck {

    /** The selection of the table moved to that index of the model. */
    void selectionChanged(MarketValueModel model, int column);
}
