package norrivio.algo;

import java.util.Iterator;

import jclient.Instrument2;
import jclient.OpenOrder;

import trader.common.TraderException;

/**
 * Checks the inputs of an algorithm's attributes against the attributes' rules, at the exchange
 * of the order's contract.
 */
public class AlgoEvaluator<E extends AttributeInput>
{
    private final AlgoContext m_context;
    private final AlgoElementSource<E> m_source;

    public AlgoEvaluator(AlgoElementSource<E> source, AlgoContext context)
    {
        m_context = context;
        m_source = source;
    }

    /** Checks the algorithm attributes of the order, for the account and contract of the context's order. */
    @SuppressWarnings("unchecked")
    public AlgoEvaluator(OpenOrder order, OpenOrder contextOrder)
    {
        this(() -> {
            AlgoAttributeEvaluatorElementMap<E> elements = new AlgoAttributeEvaluatorElementMap<E>();
            for (AlgoAttribute attribute : order.getAlgoAttributes().values()) {
                elements.add(attribute);
            }
            return elements;
        }, new AlgoContext() {
            @Override
            public jalrotor.def.AccountSpec getAccountSpec()
            {
                return contextOrder.getAccountSpec();
            }

            @Override
            public Instrument2 getInstrument()
            {
                return contextOrder.getInstrument();
            }
        });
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
