package norrivio.algo;

/**
 * What holds the inputs of an algorithm's attributes, which an evaluator checks.
 */
public interface AlgoElementSource<E extends AttributeInput>
{
    AlgoAttributeEvaluatorElementMap<E> getElements();
}
