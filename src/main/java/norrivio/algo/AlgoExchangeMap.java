package norrivio.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The exchanges that offer algorithms, by name.
 */
public class AlgoExchangeMap extends LinkedHashMap<String, AlgoExchange>
{
    public void add(AlgoExchange exchange)
    {
        put(exchange.getName(), exchange);
    }

    public Iterator<AlgoExchange> valuesIterator()
    {
        return new ArrayList<AlgoExchange>(values()).iterator();
    }
}
