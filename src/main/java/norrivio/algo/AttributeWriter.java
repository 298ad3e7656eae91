package norrivio.algo;

import jutils.Log;

/**
 * Writes the algorithm parameters of an order as name=value pairs, each closed by a semicolon.
 */
public final class AttributeWriter
{
    public static final char SEPARATOR = ';';

    private AttributeWriter()
    {
    }

    /**
     * Appends the attribute's value; nothing for no value. A value that could not be read (an
     * exception) is logged and left out.
     */
    public static void append(AlgoAttribute attribute, Object value, StringBuffer b)
    {
        if (value == null) {
            return;
        }
        if (value instanceof Throwable) {
            Log.err("algo attribute " + attribute.getName() + " not written: " + value);
            return;
        }
        b.append(attribute.getName()).append('=').append(value).append(SEPARATOR);
    }
}
