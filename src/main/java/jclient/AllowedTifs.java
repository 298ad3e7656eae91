package jclient;

import java.util.HashSet;
import java.util.Set;

import jfix.TimeInForceCodes;

/**
 * The times in force an order may take, by name (DAY, GTC ...) or label.
 */
public final class AllowedTifs {

    /** Every time in force the program knows. */
    public static final AllowedTifs ALL = new AllowedTifs(TimeInForceCodes.codes());

    private final Set<Character> codes = new HashSet<Character>();

    public AllowedTifs(char[] codes) {
        for (char code : codes) {
            this.codes.add(code);
        }
    }

    public boolean allows(String nameOrLabel) {
        char code = TimeInForceCodes.fromLabel(nameOrLabel);
        return code != 0 && codes.contains(code);
    }
}
