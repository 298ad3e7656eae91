/*
 * Tells formatting code whether to skip a price formatter by looking up its runtime class in a
 * list fixed at construction; NULL holds an empty list.
 */
package belvalio;

import jutils.Log;

public class FormatterContext
{
    private final Class<?>[] m_bypass;
    public static final FormatterContext NULL;
    
    public FormatterContext(final Class<? extends IPriceFormatter>... m_bypass) {
        this.m_bypass = m_bypass;
    }
    
    public boolean isBypassed(final IPriceFormatter priceFormatter) {
        // A null formatter or a null list is never bypassed.
        if (priceFormatter != null) {
            if (this.m_bypass == null) {
                return false;
            }
            if (Log.contains(this.m_bypass, priceFormatter.getClass())) {
                return true;
            }
        }
        return false;
    }
    
    static {
        NULL = new FormatterContext(new Class[0]);
    }
}
