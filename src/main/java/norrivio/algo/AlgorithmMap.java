package norrivio.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The algorithms of an exchange, by name.
 */
public class AlgorithmMap extends LinkedHashMap<String, Algorithm>
{
    public void add(Algorithm algorithm)
    {
        put(algorithm.getName(), algorithm);
    }

    public Iterator<Algorithm> valuesIterator()
    {
        return new ArrayList<Algorithm>(values()).iterator();
    }

    public Iterator<Algorithm> algorithmIterator()
    {
        return valuesIterator();
    }
}
