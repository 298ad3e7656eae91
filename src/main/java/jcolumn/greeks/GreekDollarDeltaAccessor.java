package jcolumn.greeks;

/**
 * The delta of a position in money.
 */
public class GreekDollarDeltaAccessor extends GreekDollarAccessor {

    public GreekDollarDeltaAccessor(Formatter formatter) {
        super(formatter);
    }
}
