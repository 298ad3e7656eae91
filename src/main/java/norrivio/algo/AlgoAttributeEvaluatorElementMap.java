package norrivio.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The inputs of an algorithm's attributes, by the attribute's name, in the order they were added.
 */
public class AlgoAttributeEvaluatorElementMap<E extends AttributeInput> extends LinkedHashMap<String, E>
{
    public void add(E element)
    {
        put(element.getAttribute().getKey(), element);
    }

    public Iterator<E> elementIterator()
    {
        return new ArrayList<E>(values()).iterator();
    }
}
