/*
 * Policy for the single description column, which starts every range the other policies test. It
 * compresses a bond row when at least one other registered policy matches the row. When
 * compressing, it takes the list of field tags it would show and removes the tag of each matching
 * policy. Registered definitions are cast to BondColumnPolicy, and any failure during the
 * transform is logged and leaves the value unchanged.
 */
package jcolumn.bond;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import jclient.ContractFieldTag;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.ColumnDefinition;

final class SingleDescriptionPolicy extends BondColumnPolicy {
    @Override
    public int getColumnId() {
        return 99;
    }

    @Override
    public ContractFieldTag getFieldTag() {
        return null;
    }

    /**
     * Being a candidate and asking to compress are the same test for this column.
     */
    @Override
    public boolean isCompressionCandidate(Layout layout, Position position) {
        return shouldCompress(layout, position);
    }

    @Override
    public String getToolTip(Position position, String value) {
        return compressValue(position, value);
    }

    /**
     * The stream stops at the first other policy that matches the row, so one adjacent bond column
     * is enough.
     */
    @Override
    public boolean shouldCompress(Layout layout, Position position) {
        boolean result;
        if (!canCompress(position)) {
            result = false;
        } else {
            result = IssuerColumnRegistry.getDefinitions().stream().anyMatch(c -> isOtherMatch(layout, position, (BondColumnPolicy) c));
        }
        return result;
    }

    /**
     * Only a List value is changed, and a non-list value is returned as given. The returned list
     * lacks the field tags of every policy whose column matches the row.
     */
    @Override
    public <T> T transformValue(Layout layout, Position position, T value) {
        try {
            if (value instanceof List) {
                // Copy the list of fields so the original list is left unchanged.
                ArrayList<String> fields = new ArrayList<String>((List) value);

                IssuerColumnRegistry.getDefinitions().stream().forEach(c -> removeIfMatches(layout, position, (List) fields, (BondColumnPolicy) c));
                return (T) fields;
            }
        } catch (Exception e) {
            logCompressionFailure("Contract Single Description");
        }
        return value;
    }

    /**
     * A policy matches when every column from the description to its column is a bond-policy
     * column. For example, with the description at index 0 and the coupon at index 1, both columns
     * are bond-policy columns, so the result is true. The CUSIP policy also matches when the full
     * layout-row test passes, even if its range does not.
     */
    private boolean matchesRow(Layout layout, ColumnDefinition c, Position position) {
        boolean result = rangeMatchesAll(layout, getColumnId(), c.getColumnId(), new Predicate[] { getNotDefaultPredicate() });
        if (!result)
            result = c == getCusipPolicy() && matchesLayoutRow(layout, position);
        return result;
    }

    /**
     * When this policy is passed as the other policy, the range from a column to itself gives
     * false, so it removes nothing. The default policy's null tag removes at most one null entry
     * from the list.
     */
    private void removeIfMatches(Layout layout, Position position, List fields, BondColumnPolicy otherPolicy) {
        boolean otherMatch = matchesRow(layout, otherPolicy, position);
        if (otherMatch)
            fields.remove(otherPolicy.getFieldTag());
    }

    /**
     * Excludes this policy itself, so its own column never counts as a match.
     */
    private boolean isOtherMatch(Layout layout, Position position, BondColumnPolicy otherPolicy) {
        return otherPolicy != this && matchesRow(layout, otherPolicy, position);
    }
}
