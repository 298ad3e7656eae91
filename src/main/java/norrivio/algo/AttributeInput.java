package norrivio.algo;

/**
 * An input of an algorithm's attribute in an order entry: the attribute it edits, the value the
 * user entered, its check against the attribute's rules and its text in the order.
 */
public interface AttributeInput
{
    AlgoAttribute getAttribute();

    /** The key the input stands under: the attribute's name. */
    String getAttributeValue();

    /** The value entered; the stored value when forced. */
    Object resolveValue(boolean force);

    Evaluation evaluate(EvaluationContext context, boolean encoded);

    /** Appends the attribute's value to the order's algorithm parameters. */
    void appendValue(StringBuffer b);

    Object getDisplayValue();
}
