/*
 * Models one entry of a hot list of prices (label and value text plus selected, marked and fixed
 * flags) and supplies static routines that build and edit such lists. buildPriceList merges the
 * caller's items with a program-supplied value list, and insertByMode grows a list by one
 * neighbouring value taken from a ValueSource; both set the selected and marked flags that
 * findSelection, defaultIndex and firstSelected later read. Prices are compared by parsing text
 * through normalizeNumber and parseNumericPrice, with Double.MAX_VALUE meaning no price. Most
 * routines branch on the global AbstractColumnEditor.isActive and isBypassed switches, so their
 * results depend on that shared state.
 */
package jcolumn.model;

import feature.formatter.NumberFormats;
import feature.tradeatsettlement.NavPriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import jutils.Log;

public class HotListItem implements KeyValue {
    public static final String NO_NAME = "noname";
    /**
     * Largest number of program values buildPriceList keeps; longer lists are trimmed from both
     * ends.
     */
    private static final int THRESHOLD = 13;
    /**
     * find() matches from the first digit run, an optional fraction, then everything after it, so
     * "ab12.5x" yields "12.5x" and any leading text or minus sign is dropped.
     */
    private static Pattern NUMBER_PATTERN = Pattern.compile("\\d+(\\.\\d+)?.*");
    private final String label;
    private final String value;
    private boolean selected;
    /**
     * Set by buildPriceList on the item matching the current value; firstSelected reads it.
     */
    private boolean marked;
    /**
     * Read by priceOf: with bypass on, only fixed items without a numeric price get their text
     * parsed.
     */
    private final boolean fixed;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * With bypass on, commas are removed so "1,234.5" becomes "1234.5"; otherwise the value is
     * returned as is.
     */
    public String getPriceText() {
        if (AbstractColumnEditor.isBypassed()) {
            return value != null ? value.replaceAll(",", "") : null;
        } else {
            return value;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * MAX_VALUE means this item has no numeric price, which makes priceOf fall back to parsing
     * text.
     */
    public double getNumericPrice() {
        return Double.MAX_VALUE;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public void setMarked(boolean b) {
        marked = b;
    }

    /**
     * Both short constructors mark the item fixed; this one leaves the label null.
     */
    public HotListItem( String value ) {
        this(null, value, true);
    }

    public HotListItem( String label, String value ) {
        this(label, value, true);
    }


    public HotListItem(String label, String value, boolean fixed) {
        this.label = label;
        this.value = value;
        this.fixed = fixed;
    }

    @Override
    public String toString() {
        // A null label prints as "null"; indexOf uses this text in its warning.
        return label + "   " + value;
    }

    /**
     * Adds at most one value to list, taken from source's values around the middle item: the walk
     * compares neighbours outward from index size/2 and inserts the first value in that direction
     * that the list lacks. Returns true only when an item was inserted; list must be non-empty and
     * hold only HotListItems.
     */
    public static boolean insertByMode(List list, jcolumn.wand.ValueSource source, HotListValue.InsertMode mode) {
        int i = list.size() / 2;
        HotListItem item = null;
        boolean bypassed = AbstractColumnEditor.isBypassed();
        HotListItem h = (HotListItem) list.get(i);
        List c = source.getValues(h);
        if (bypassed) {
            if (c == null) {
                return false;
            }
        }
        // i2 is the middle item's position in source's values; the walks below move i in the list
        // and i2 in the values together.
        int i2 = indexOf(c, h);
        // Upward walk: while the value above i2 equals the item above i, both step up; at the
        // first difference that value is inserted at i. Example: list a,b,d,e with i=2 on d and
        // values a,b,c,d gives i2=3; c differs from b, so c goes in at index 2.
        if (bypassed && mode == HotListValue.InsertMode.TOP) {
            while (i2 > 0) {
                if (i < 0) {
                    break;
                }
                // Reached the top of the list, so the next value above goes in at index 0.
                if (i == 0) {
                    item = new HotListItem(c.get(i2 - 1).toString());
                    list.add(0, item);
                    break;
                }
                HotListItem previous = (HotListItem) list.get(i - 1);
                if (isSameValue(c.get(i2 - 1), previous)) {
                    i2--;
                    i--;
                } else {
                    item = new HotListItem(c.get(i2 - 1).toString());
                    list.add(i, item);
                    break;
                }
            }
            // Keeps the length by removing the last entry with an empty label, scanning from the
            // end but never index 0.
            if (item != null) {
                int i4 = list.size() - 1;
                while (i4 > 0) {
                    HotListItem entry = (HotListItem) list.get(i4);
                    if (Log.isEmpty(entry.getLabel())) {
                        list.remove(i4);
                        break;
                    }
                    i4--;
                }
            }
        } else if (bypassed ? mode == HotListValue.InsertMode.BOTTOM
                : mode == HotListValue.InsertMode.TOP) {
            // Downward walk, taken for BOTTOM with bypass on and for TOP with it off; it mirrors
            // the upward walk and appends when i reaches the last index. Example: list a,b,d with
            // i=1 on b and values a,b,c; c differs from d, so it goes in at index 2.
            int i5 = c.size();
            int i6 = list.size();
            while (i2 + 1 < i5) {
                if (bypassed) {
                    if (i >= i6) {
                        break;
                    }
                }
                if (i == i6 - 1) {
                    item = new HotListItem(c.get(i2 + 1).toString());
                    list.add(item);
                    break;
                }
                HotListItem next = (HotListItem) list.get(i + 1);
                Object o = c.get(i2 + 1);
                if (isSameValue(o, next)) {
                    i2++;
                    i++;
                } else {
                    item = new HotListItem(o.toString());
                    list.add(i + 1, item);
                    break;
                }
            }
            // Keeps the length by removing the first entry with an empty label, never the final
            // one.
            if (bypassed) {
                if (item != null) {
                    int i8 = 0;
                    while (i8 < list.size() - 1) {
                        HotListItem entry = (HotListItem) list.get(i8);
                        if (Log.isEmpty(entry.getLabel())) {
                            list.remove(i8);
                            break;
                        }
                        i8++;
                    }
                }
            }
        }
        if (bypassed) {
            if (item != null) {
                // After an insert, selection is reset: every entry but the final one is cleared,
                // then the entries bordering the unnamed block are selected.
                int i10 = 0;
                while (i10 < list.size() - 1) {
                    ((HotListItem) list.get(i10)).setSelected(false);
                    i10++;
                }
                // select the item before the first unnamed entry
                int i11 = 0;
                while (i11 < list.size() - 1) {
                    HotListItem entry = (HotListItem) list.get(i11);
                    if (Log.isEmpty(entry.getLabel())) {
                        // An unnamed first entry leaves nothing selected by this scan.
                        if (i11 > 0) {
                            ((HotListItem) list.get(i11 - 1)).setSelected(true);
                        }
                        break;
                    }
                    i11++;
                }
                // select the last unnamed entry unless it ends the list
                int i12 = list.size() - 1;
                while (i12 >= 0) {
                    HotListItem entry = (HotListItem) list.get(i12);
                    if (Log.isEmpty(entry.getLabel())) {
                        if (i12 < list.size() - 1) {
                            ((HotListItem) list.get(i12)).setSelected(true);
                        }
                        break;
                    }
                    i12--;
                }
            }
        }
        return (item != null);
    }

    /**
     * Compares o's toString with the item's value text through Log.isEqual; o must not be null.
     */
    private static boolean isSameValue(Object o, HotListItem i) {
        return Log.isEqual(o.toString(), i.getValue());
    }

    /**
     * Returns the index of the first element whose text equals item's value, or -1. When
     * AbstractColumnEditor.isActive() is true the loop leaves after one pass without comparing, so
     * the result is -1 and nothing is logged.
     */
    public static int indexOf(List list, HotListItem item) {
        boolean active = AbstractColumnEditor.isActive();
        int i = -1;
        if (list != null) {
            int j = 0;
            do {
                if (j >= list.size()) {
                    break;
                }
                Object o = list.get(j);
                if (!active) {
                    if (isSameValue(o, item)) {
                        i = j;
                        break;
                    } else {
                        j++;
                    }
                }
            } while (!active);
        }
        // A miss, including a null list, is logged with the item's toString.
        if (!active) {
            if (i == -1) {
                Log.warn("Can't find " + item + " in " + list);
            }
        }
        return i;
    }

    /**
     * Same as the full form with showAll false, so low-priced extra items go to the end.
     */
    public static List<HotListItem> buildPriceList(List<HotListItem> list,
                                                   List<?> listOfValues, Object valueItemIsAt,
                                                   MarketRules rules, Instrument2 instr) {
        return buildPriceList(list, listOfValues, valueItemIsAt, rules, instr, false);
    }

    /**
     * Create a complete list of all the values in the computed list plus any other
     * values the program wants to include. The program's values keep their order;
     * the other items are sorted by price and inserted before them, or appended
     * after them when priced below the program's range and showAll is not set.
     * @param list all the values in the list
     * @param valuesList the list of values included by the program
     * @param vsAt is the item that appears as the current value
     * @return merged grand list of values
     */

    public static List<HotListItem> buildPriceList(List<HotListItem> list, List<?> valuesList, Object vsAt, MarketRules rules,
                                                   Instrument2 instrument, boolean showAll) {

        // Active mode ignores list and wraps each program value, keeping existing HotListItems and
        // creating fixed, unlabelled ones for the rest.
        if (AbstractColumnEditor.isActive()) {
            if (valuesList == null) {
                return null;
            }
            List<HotListItem> items = new ArrayList<HotListItem>(valuesList.size());
            for (Object o : valuesList) {
                items.add(o instanceof HotListItem ? (HotListItem) o : new HotListItem(o.toString()));
            }
            return items;
        }
        // With no program values the caller's list is returned as it is.
        if (valuesList == null) {
            return list;
        } else if (valuesList.isEmpty()) {
            return list;
        } else {
            // ov collects the result; minInsertionPt is where extra items go, just after MARKET
            // when present. The removals below change valuesList in place.
            List<HotListItem> ov = new ArrayList<HotListItem>(10);
            int minInsertionPt = 0;
            boolean hasMarket = "MARKET".equals(valuesList.get(0));
            if (hasMarket) {
                //MARKET stays at the top of the result
                ov.add(new HotListItem(NO_NAME, "MARKET"));
                minInsertionPt = ov.size();
                valuesList.remove(0);
            }
            boolean wasV = "VWAP".equals(valuesList.get(valuesList.size() - 1));
            if (wasV) {
                //remove VWAP and add back later
                valuesList.remove(valuesList.size() - 1);
            }
            // Each round drops the first and last values unless they equal vsAt: 15 values become
            // 13 in one round, 16 become 12 in two. The loop stops once no end can be dropped.
            while (valuesList.size() > THRESHOLD) {
                boolean wasChange = false;
                if (!Log.isEqual(vsAt, valuesList.get(0))) {
                    //if list has gotten big, drop
                    //extreme values
                    valuesList.remove(0);
                    wasChange = true;
                }
                if (!Log.isEqual(vsAt, valuesList.get(valuesList.size() - 1))) {
                    valuesList.remove(valuesList.size() - 1);
                    wasChange = true;
                }
                if (!wasChange) {
                    break;
                }
            }
            // markSet records every list item whose value matches a program value, so duplicates
            // of matched values are not added again later.
            Set<HotListItem> markSet = new HashSet<HotListItem>(list.size());
            for (Object o : valuesList) {
                String n = o.toString();
                boolean isMarked = Log.isEqual(Log.toText(vsAt), n);
                boolean wasInserted = false;
                // Only the first matching item joins ov and takes the marked flag; a value with no
                // match gets a new fixed item with a null label.
                for (HotListItem h : list) {
                    if (Log.isEqual(h.getValue(), n)) {
                        markSet.add(h);
                        if (!wasInserted) {
                            ov.add(h);
                            h.setMarked(isMarked);
                            wasInserted = true;
                        }
                    }
                }
                if (!wasInserted) {
                    HotListItem q = new HotListItem(null, o.toString());
                    q.setMarked(isMarked);
                    ov.add(q);
                }
            }
            // The last program value is selected.
            HotListItem anchorItem = ov.get(ov.size() - 1);
            //make sure anchor appears as selected
            anchorItem.setSelected(true);
            // Sorts the caller's list in place, highest price first, so the extras below arrive in
            // descending order.
            Collections.sort(list, new PriceComparator(rules, instrument));
            if (list.size() > markSet.size()) {
                //insert non marked items
                double min = parseNumericPrice(Log.toText(valuesList
                        .get(0)), rules, instrument);
                double max = parseNumericPrice(Log.toText(valuesList
                        .get(valuesList.size() - 1)), rules, instrument);
                // processedPrices skips extras whose value text was already placed, so each price
                // text appears once.
                Set<String> processedPrices = new HashSet<String>(5);
                for (HotListItem l : list) {
                    boolean isSkipThis = markSet.contains(l);
                    if (!isSkipThis) {
                        isSkipThis = processedPrices.contains(l
                                .getValue());
                    }
                    if (isSkipThis) {
                        continue;
                    }
                    processedPrices.add(l.getValue());
                    // An extra goes to the end only when its price, min and max are all known,
                    // showAll is false and it is below both; everything else, including unparsable
                    // prices, goes to the front. Example: for program values 10.5 down to 10.4,
                    // 10.7 goes to the front and 10.2 to the end.
                    boolean atFront = true;
                    double val = priceOf(l, rules, instrument);
                    if (val != Double.MAX_VALUE) {
                        if (min != Double.MAX_VALUE) {
                            if (max != Double.MAX_VALUE) {
                                if (!showAll) {
                                    if (val < min && val < max) {
                                        atFront = false;
                                    }
                                }
                            }
                        }
                    }
                    if (atFront) {
                        // Incrementing minInsertionPt keeps the front extras in their sorted order
                        // ahead of the program values.
                        ov.add(minInsertionPt++, l);
                        continue;
                    }
                    ov.add(l);
                }
            }
            if (wasV) {
                ov.add(new HotListItem(NO_NAME, "VWAP"));
            }
            // Selects the item just before the program values: MARKET when no extras went to the
            // front, else the lowest-priced front extra. The anchor stays selected too, and
            // findSelection reports the first of them.
            if (minInsertionPt > 0) {
                ov.get(minInsertionPt - 1).setSelected(true);
            }
            return ov;
        }
    }

    /**
     * In bypassed mode a numeric price wins, and text is parsed only for fixed items. Otherwise
     * text is parsed only when no numeric price exists. Returns MAX_VALUE when neither applies.
     */
    private static double priceOf(HotListItem l, MarketRules rules,
                                  Instrument2 instrument) {
        double val = Double.MAX_VALUE;
        if (AbstractColumnEditor.isBypassed()) {
            if (l.getNumericPrice() != Double.MAX_VALUE) {
                val = l.getNumericPrice();
            } else if (l.isFixed()) {
                val = parseNumericPrice(l.getPriceText(), rules, instrument);
            }
        } else if (l.getNumericPrice() == Double.MAX_VALUE) {
            val = parseNumericPrice(l.getPriceText(), rules, instrument);
        }
        return val;
    }

    /**
     * Returns MAX_VALUE for blank text or for any parse failure, which is logged.
     */
    private static double parseNumericPrice(String text, MarketRules rules,
                                            Instrument2 instrument) {
        boolean bypassed = AbstractColumnEditor.isBypassed();
        double val = Double.MAX_VALUE;
        String number = normalizeNumber(text);
        if (!Log.isBlank(number)) {
            try {
                // With bypass on: instruments whose usesNavPrice is true use NavPriceFormatter,
                // text ending in either NumberFormats suffix uses NUMBER_FORMAT, and the rest uses
                // rules or, when rules is null, Double.parseDouble. Without bypass, instrument and
                // rules are used directly.
                if (bypassed) {
                    if (instrument != null && instrument.usesNavPrice()) {
                        val = NavPriceFormatter.INSTANCE.parse(number, instrument);
                    } else if (number.endsWith(
                            NumberFormats.SUFFIX) ||
                            number.endsWith(NumberFormats.ALT_SUFFIX)) {
                        val = NumberFormats.NUMBER_FORMAT.parse(number)
                                .doubleValue();
                    } else {
                        val = (rules != null) ? rules.parsePrice(number) : Double.parseDouble(number);
                    }
                } else {
                    if (instrument.usesNavPrice()) {
                        val = NumberFormats.NUMBER_FORMAT.parse(number)
                                .doubleValue();
                    } else {
                        val = rules.parsePrice(number);
                    }
                }
                // normalizeNumber drops a leading minus, so the sign is restored from the raw
                // text: "-1,234.5" is parsed as "1234.5" and the result negated.
                if (text.startsWith("-")) {
                    val = -val;
                }
            } catch (Exception e) {
                Log.error(e);
            }
        }
        return val;
    }

    /**
     * Returns the first item outright when isActive is true; otherwise the first marked item, or
     * null when none is marked or the list is empty.
     */
    public static HotListItem firstSelected(List<HotListItem> values) {
        HotListItem result = null;
        boolean active = AbstractColumnEditor.isActive();
        for (HotListItem i : values) {
            if (active ||
                    i.isMarked()) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Removes commas, dollar signs and spaces, then keeps the text from the first digit on:
     * "$1,234.50 USD" becomes "1234.50USD". With no match the result is empty, except with bypass
     * on, where the stripped text is kept.
     */
    static String normalizeNumber(String text) {
        boolean bypassed = AbstractColumnEditor.isBypassed();
        text = Log.toText(text).replaceAll(",", "")
                .replaceAll("\\$", "")
                .replaceAll(" ", "");
        Matcher m = NUMBER_PATTERN.matcher(text);
        boolean found = m.find();
        if (!bypassed ||
                found) {
            text = found ? m.group() : "";
        }
        return text;
    }

    /**
     * Package-level entry to parseNumericPrice, used by PriceComparator.
     */
    static double parsePriceOf( String text, MarketRules rules,
                                Instrument2 instr ){
        return parseNumericPrice(text, rules, instr);
    }


    /** The index of the first selected item of the list, or -1 when none is. */
    public static int findSelection(List list) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof HotListItem && ((HotListItem) item).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /** The index a hot list starts on: the selected item, else the first. */
    public static int defaultIndex(List<HotListItem> list) {
        int selected = findSelection(list);
        // A null or empty list gives -1.
        return selected < 0 && list != null && !list.isEmpty() ? 0 : selected;
    }
}
