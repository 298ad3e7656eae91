package feature.company.fundamentals.logic;

/**
 * Told of each change of the fundamentals model.
 */
public interface ModelChangeListener {

    void modelChanged(FundamentalsEvent event);
}
