package norrivio.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The algorithm attributes of an order (or of an algorithm), by name; the strategy attribute's
 * value names the algorithm.
 */
public class AlgoAttributeMap extends LinkedHashMap<String, AlgoAttribute>
{
    /** Sets the attribute under its key; returns the one of the same key it replaces, else null. */
    public AlgoAttribute put(AlgoAttribute attribute)
    {
        return put(attribute.getKey(), attribute);
    }

    public void add(AlgoAttribute attribute)
    {
        put(attribute);
    }

    /** Adds every attribute of the other map, each under its key. */
    public void addAll(AlgoAttributeMap attributes)
    {
        for (AlgoAttribute attribute : attributes.values()) {
            put(attribute);
        }
    }

    /** Iterates over a copy of the attributes; remove() drops the attribute from the map. */
    public Iterator<AlgoAttribute> attributeIterator()
    {
        final Iterator<AlgoAttribute> copy = new ArrayList<AlgoAttribute>(values()).iterator();
        return new Iterator<AlgoAttribute>()
        {
            private AlgoAttribute m_last;

            @Override
            public boolean hasNext()
            {
                return copy.hasNext();
            }

            @Override
            public AlgoAttribute next()
            {
                m_last = copy.next();
                return m_last;
            }

            @Override
            public void remove()
            {
                copy.remove();
                AlgoAttributeMap.this.remove(m_last.getKey());
            }
        };
    }

    public Iterator<AlgoAttribute> valuesIterator()
    {
        return attributeIterator();
    }

    /** The value of the strategy attribute: the name of the order's algorithm, null for none. */
    public String getAlgorithmName()
    {
        for (AlgoAttribute attribute : values()) {
            if (attribute.isStrategy() && attribute.getValue() != null) {
                return attribute.getValue().toString();
            }
        }
        return null;
    }

    public String getAlgoName()
    {
        return getAlgorithmName();
    }

    /** Whether the attributes name an algorithm. */
    public boolean hasAlgorithm()
    {
        return getAlgorithmName() != null;
    }

    public boolean hasAlgo()
    {
        return hasAlgorithm();
    }

    /** The order's attribute of the same key as the one given, which holds its value; else the one given. */
    public AlgoAttribute getValue(AlgoAttribute attribute)
    {
        AlgoAttribute set = get(attribute.getKey());
        return set == null ? attribute : set;
    }
}
