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

    /** Adds an attribute that holds its own value, as the input of that value. */
    @SuppressWarnings("unchecked")
    public void add(AlgoAttribute attribute)
    {
        put(attribute.getKey(), (E) new AttributeValueInput(attribute));
    }

    public Iterator<E> elementIterator()
    {
        return new ArrayList<E>(values()).iterator();
    }
}
