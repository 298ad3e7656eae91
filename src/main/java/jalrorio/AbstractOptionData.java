/*
 * Abstract base for option data lists: subclasses supply names, tenors, expiries, strikes, prices
 * and matching rules, and the static helpers here do the lookups they filter with. Text helpers
 * normalize each option with TextUtils.normalize and compare it by common prefix through
 * prefixMatches. A single blank string, a single zero price or a null array counts as "no
 * restriction" and matches anything. Each helper first reads Combo.currentFlags(), and the
 * matching rules described below apply when that returns null. dispose sets a flag that isDisposed
 * reads; it is kept in an AtomicBoolean so a change made on one thread is seen on others.
 */
package jalrorio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;

import jfix.ConidExchangePair;
import jfix.PutCallCodes;

import jutils.ArString;
import jutils.Log;
import jutils.TextUtils;

/**
 * Base class for option data lists.
 */
public abstract class AbstractOptionData extends elrelin.DefinitionList {
    /**
     * Shared row comparators; getSortedLegs orders legs with the ascending one.
     */
    public static final OptionRowComparator ascending = new OptionRowComparator(true);
    public static final OptionRowComparator descending = new OptionRowComparator(false);
    public static final float EPSILON = 0.0001f;
    public static final Object[] SIDES = {"Buy", "Sell"};
    public static final Object[] QUANTITIES = {"1", "2", "3", "4", "5", "10", "20", "50", "100"};
    static final Object[] PRICE_SIZES = {"100", "200", "300", "400", "500", "1000", "2000", "5000", "10000"};
    /**
     * Lists the helpers below treat as unrestricted: {""} passes isSingleBlank and {0d} passes
     * isSingleZero.
     */
    static final String[] EMPTY_NAMES = {""};
    static final Double[] ZERO_PRICES = {0d};
    /**
     * Written only by dispose and read by isDisposed; atomic so the flag is visible across
     * threads.
     */
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    public boolean isDisposed() {
        return disposed.get();
    }

    protected static ClientApp getClientInstance() {
        return ClientApp.getInstance();
    }

    public abstract String[] getNames();

    public abstract Object[] getValues();

    public abstract String[] getDisplayNames();

    public abstract String[] getOptionsFor(boolean c);

    public abstract String[] getTenors();

    public abstract String[] getExpiries();

    public abstract String[] getStrikes();

    public abstract String[] getMultipliers();

    public abstract String[] getSides();

    public abstract String[] getRatios();

    public abstract Double[] getPrices();

    public abstract Object[] getValuesFor(String d);

    public abstract void loadPairs(ConidExchangePair[] d, ArString channelIntegerMap);

    public abstract void updatePrices(String[] pricesForTenor, String[] priceSizeList, String[] localTimePosList,
                           Object[] ppsOverwriteFlagList, String[] is_price_update_allowed_list, String[] count_list, boolean defaultTimePos, boolean defaultPrice, trader.option.data.PriceSettings a);

    public abstract void refresh();

    public abstract void selectRows(Set<Integer> rows);

    public abstract boolean matches(jfix.SecurityType modelMaybeInvalid, String optionData, String callOrPut, String expiry, String month, String restriction, String softRestrictionObj, String additionalPriceRestriction, boolean inactiveInputs, boolean instrumentNotDerivative);

    public abstract boolean accepts(int index);

    public abstract boolean isComplete();

    /**
     * Returns true when either argument is null or the options are the single-blank placeholder.
     * Otherwise it returns true only if some normalized option agrees with newTextPart over the
     * shorter length, so options {"MAR25"} and text "MA" compare "MA" with "MA" and match. A
     * non-null Combo.currentFlags() makes it return false once both arguments are non-null.
     */
    protected static boolean containsText(String[] uniqueOptions, String newTextPart) {
        String[] flags = Combo.currentFlags();
        if ((uniqueOptions == null) || (newTextPart == null)) {
            return true;
        }
        if (flags != null) {
            return false;
        }
        //special case: empty array == {""}
        if (uniqueOptions.length == 1 && Log.isBlank(uniqueOptions[0])) {
            return true;
        }
        for (int k = 0; k < uniqueOptions.length; k++) {
            // Only the option side is normalized; newTextPart is compared as given, so it needs to
            // be in the same form to match.
            String optionRepresentation = TextUtils.normalize(uniqueOptions[k]);
            if (prefixMatches(optionRepresentation, newTextPart)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the array returned by asArray in place with the ascending comparator and returns that
     * array.
     */
    public elrelin.BatchDefinition[] getSortedLegs() {
        elrelin.BatchDefinition[] descriptions = asArray();
        Arrays.sort(descriptions, ascending);
        return descriptions;
    }

    /**
     * Compares a 'completeExpiry' and 'shortExpiryText' text over the length of the shorter one;
     * a blank 'completeExpiry' always matches.
     */
    public static boolean prefixMatches(String completeExpiry, String shortExpiryText) {
        // With flags null, a blank completeExpiry returns true at once; otherwise both strings are
        // cut to the shorter length, so "DEC" and "DECEMBER" compare "DEC" with "DEC" and match. A
        // null shortExpiryText then throws NullPointerException.
        String[] flags = Combo.currentFlags();
        int min = Log.isBlank(completeExpiry) ? 1 : 0;
        if (flags == null) {
            if (min != 0) {
                return true;
            }
            min = Math.min(completeExpiry.length(), shortExpiryText.length());
        }
        return completeExpiry.substring(0, min)
                .equals(shortExpiryText.substring(0, min));
    }

    /**
     * Adds the PutCallCodes name only for the characters '0' and '1'; any other character, or a
     * non-null Combo.currentFlags(), leaves the set unchanged, and repeats collapse because the
     * target is a HashSet.
     */
    protected static void addDigitKey(char numberAsChar, HashSet<String> expirationDates) {
        String[] flags = Combo.currentFlags();
        if (flags == null && ((numberAsChar == '0') || (numberAsChar == '1'))) {
            expirationDates.add(PutCallCodes.toName(numberAsChar));
        }
    }

    /**
     * A null contractMonth matches, and so does a null tenors array or the {""} placeholder.
     * Otherwise it does a case-insensitive equality scan that skips null entries, so "mar" matches
     * {"MAR", "JUN"} and "APR" does not.
     */
    public static boolean containsIgnoreCase(String[] tenors, String contractMonth) {
        String[] flags = Combo.currentFlags();
        if (contractMonth == null) {
            return true;
        }
        //special case: empty array == {""}
        int start = isSingleBlank(tenors) ? 1 : 0;
        if (flags != null) {
            return start < tenors.length && tenors[start].equalsIgnoreCase(tenors[start]);
        }
        if (start != 0) {
            return true;
        }
        for (int k = 0; k < tenors.length; k++) {
            if (tenors[k] == null) continue;

            if (contractMonth.equalsIgnoreCase(tenors[k])) {
                return true;
            }
        }
        return false;
    }

    /**
     * With flags null, true for a null array or a one-element array whose entry Log.isBlank
     * accepts; an array of two blanks is false.
     */
    public static boolean isSingleBlank(String[] names) {
        if (Combo.currentFlags() != null) {
            return (names.length & 1) != 0;
        }
        return ((names == null) ? true : (names.length == 1 ? Log.isBlank(names[0]) : false));
    }

    /**
     * Price version of containsIgnoreCase: a null lowPrice, a null array or the {0} placeholder
     * matches; otherwise Log.equal compares lowPrice with each non-null entry.
     */
    protected static boolean containsPrice(Double[] priceRange, Double lowPrice) {
        String[] flags = Combo.currentFlags();
        if (lowPrice == null) {
            return true;
        }
        //special case: array == {0}
        int start = isSingleZero(priceRange) ? 1 : 0;
        if (flags != null) {
            return start < priceRange.length && Log.equal((Object) priceRange[start], (Object) priceRange[start]);
        }
        if (start != 0) {
            return true;
        }
        for (int k = 0; k < priceRange.length; k++) {
            if (priceRange[k] == null) continue;

            if (Log.equal((Object) lowPrice, (Object) priceRange[k])) {
                return true;
            }
        }
        return false;
    }

    /**
     * With flags null, true for a null array or a single non-null entry that Log.isZero accepts;
     * {null} gives false.
     */
    protected static boolean isSingleZero(Double[] names) {
        if (Combo.currentFlags() != null) {
            return (names.length & 1) != 0;
        }
        return ((names == null) ? true : (names.length == 1 ? (names[0] != null && Log.isZero(names[0].doubleValue())) : false));
    }

    /**
     * Sets the flag isDisposed reports; calling it again has no further effect here.
     */
    public void dispose() {
        disposed.set(true);
    }
}
