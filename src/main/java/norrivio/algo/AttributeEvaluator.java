package norrivio.algo;

import trader.common.TraderException;
import trader.common.tag.TagDescription;

/**
 * An evaluator that also checks one attribute by itself: the input that stands for the attribute
 * in its source, checked against the attribute's rules.
 */
public class AttributeEvaluator<E extends AttributeInput> extends AlgoEvaluator<E>
{
    private final AlgoElementSource<E> m_source;

    public AttributeEvaluator(AlgoElementSource<E> source, AlgoContext context)
    {
        super(source, context);
        m_source = source;
    }

    /** Whether the attribute's input passes its rules; an attribute with no input passes. */
    public boolean evaluate(AlgoAttribute attribute)
    {
        E element = m_source.getElements().get(attribute.getKey());
        return element == null || evaluate(element, false);
    }

    /**
     * Checks every input; the error of the first that fails carries its message as its code and
     * the input's attribute as its source.
     */
    @Override
    public void evaluateAll() throws TraderException
    {
        try {
            super.evaluateAll();
        }
        catch (TraderException e) {
            if (!(e.getSource() instanceof AttributeInput)) {
                throw e;
            }
            throw new TraderException(new TagDescription(e.getMessage()), ((AttributeInput) e.getSource()).getAttribute());
        }
    }
}
