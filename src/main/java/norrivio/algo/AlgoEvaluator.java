package norrivio.algo;

import java.util.Iterator;

import jclient.Instrument2;

import trader.common.TraderException;

/**
 * Checks the inputs of an algorithm's attributes against the attributes' rules, at the exchange
 * of the order's contract.
 */
public class AlgoEvaluator<E extends AttributeInput>
{
    private final AlgoContext m_context;
    private final AlgoElementSource<E> m_source;

    public AlgoEvaluator(AlgoContext context, AlgoElementSource<E> source)
    {
        m_context = context;
        m_source = source;
    }

    private EvaluationContext createContext()
    {
        Instrument2 instrument = m_context.getInstrument();
        return new EvaluationContext(instrument == null ? null : instrument.getExchange(), m_context);
    }

    /** Whether the element's value passes its attribute's rules. */
    public boolean evaluate(E element, boolean encoded)
    {
        return element.evaluate(createContext(), encoded).isValid();
    }

    /** Checks every input; throws with the message of the first that fails. */
    public void evaluateAll() throws TraderException
    {
        EvaluationContext context = createContext();
        Iterator<E> iterator = m_source.getElements().elementIterator();
        while (iterator.hasNext()) {
            E element = iterator.next();
            Evaluation evaluation = element.evaluate(context, false);
            if (!evaluation.isValid()) {
                throw new TraderException(evaluation.getMessage(), element);
            }
        }
    }
}
