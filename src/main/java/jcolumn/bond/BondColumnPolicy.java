/*
 * Defines the shared behavior of the bond column policies: one singleton per bond column type,
 * each giving its column id, its contract field tag, and how its cells and tooltips change when a
 * bond row is compressed. Static helpers walk the layout's ticker columns from the description
 * column to a target column and test each one with predicates, and they build either an HTML
 * tooltip or a plain description string for a compressible position. Subclasses reach these
 * private helpers only through the package-level static wrappers. Other code compares the
 * singletons by identity.
 */
package jcolumn.bond;

import java.util.List;
import java.util.function.Predicate;

import jclient.ContractFieldTag;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.ColumnDefinition;
import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.RowContext;
import jcolumn.TickerColumns;
import jcolumn.ContractListener;
import jcolumn.bondanalytic.RatingsColumn;

import elrelin.DefinitionRefresh;

import jutils.Log;

import trader.common.tag.TagValues;

abstract class BondColumnPolicy implements ColumnDefinition {
    /**
     * Singletons, one per policy type. The default one stands for columns with no bond policy, and
     * ColumnNotDefaultPredicate compares against it by reference.
     */
    private static final BondColumnPolicy defaultPolicy = new NullBondColumnPolicy();
    private static final BondColumnPolicy descriptionPolicy = new SingleDescriptionPolicy();
    private static final BondColumnPolicy ratingPolicy = new RatingDescriptionPolicy();
    private static final BondColumnPolicy couponPolicy = new CouponDescriptionPolicy();
    private static final BondColumnPolicy expirationPolicy = new ExpirationDatePolicy();
    private static final BondColumnPolicy detailsPolicy = new DetailsDescriptionPolicy();
    private static final BondColumnPolicy cusipPolicy = new CusipDescriptionPolicy();
    private static final Predicate<Column> notDefaultPredicate = new ColumnNotDefaultPredicate();
    private static final Predicate<Column> notOverlinePredicate = new NotOverlineColumnPredicate();

    BondColumnPolicy() {
    }

    /**
     * Field tag of the contract value this column shows. SingleDescriptionPolicy removes it from
     * its field list when the column matches, and it is null for policies with no field of their
     * own.
     */
    abstract ContractFieldTag getFieldTag();

    /**
     * Returns true only when both column ids are in the layout, the end column comes strictly
     * after the start, at least one predicate is given, and every column from start to end
     * inclusive passes every predicate. For example, with the description at index 2 and the
     * coupon at index 5, the four columns at indexes 2 to 5 are tested, and the first failure
     * stops the walk with false. A start equal to the end gives false.
     */
    private static boolean rangeMatches(Layout layout, int startColumn, int endColumn, Predicate<Column>... predicates) {
        TickerColumns tickercolumns = layout.tickerColumns();
        boolean result = false;
        boolean isValidRange = tickercolumns.indexOfColumn(startColumn) > -1 && tickercolumns.indexOfColumn(endColumn) > tickercolumns.indexOfColumn(startColumn) && predicates.length > 0;

        if (isValidRange) {
            List<Column> rangeColumns = tickercolumns.subList(tickercolumns.indexOfColumn(startColumn), tickercolumns.indexOfColumn(endColumn) + 1);
            // Seeds the result with the first predicate on the first column. The loop tests that
            // pair again, so this line only sets the starting value for the &= chain.
            result = predicates[0].test(rangeColumns.get(0));
            for (Column column : rangeColumns) {
                for (Predicate<Column> predicate : predicates) {
                    result &= predicate.test(column);
                }
                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * A row matches when the expiration, coupon and rating columns each have a value for the
     * position, the expiration value is not the empty display value, and the coupon value is not
     * the text of DefinitionRefresh.label. Every column from the description up to each of those
     * three must also be a bond-policy column. A column missing from the layout yields null here,
     * so the row does not match.
     */
    private static boolean isLayoutMatch(Layout layout, Position position) {
        int expirationIndex = expirationPolicy.getColumnId();
        int couponIndex = couponPolicy.getColumnId();
        int ratingIndex = ratingPolicy.getColumnId();
        Object expirationValue = getColumnValue(layout, expirationIndex, position);
        Object couponValue = getColumnValue(layout, couponIndex, position);
        Object ratingValue = getColumnValue(layout, ratingIndex, position);

        return expirationValue != null &&
                !TagValues.EMPTY_VALUE.displayValue().equals(expirationValue) &&
                rangeMatches(layout, descriptionPolicy.getColumnId(), expirationIndex, notDefaultPredicate) &&
                couponValue != null &&
                !DefinitionRefresh.label.toString().equals(couponValue) &&
                rangeMatches(layout, descriptionPolicy.getColumnId(), couponIndex, notDefaultPredicate) &&
                ratingValue != null &&
                rangeMatches(layout, descriptionPolicy.getColumnId(), ratingIndex, notDefaultPredicate);
    }

    /**
     * Returns null when the layout has no column with that id.
     */
    private static Object getColumnValue(Layout layout, int columnIndex, Position position) {
        Object columnValue = null;
        Column column = layout.tickerColumns().columnById(columnIndex);
        if (column != null)
            columnValue = column.valueFor(position);
        return columnValue;
    }

    /**
     * Non-bond or excluded positions keep the given value. For a compressible position the given
     * value is dropped. With compression disabled, the HTML tooltip is used, falling back to the
     * plain description when Log.isEmpty reports the tooltip empty. With compression enabled, the
     * plain description is used.
     */
    private static String compressOrDescribe(Position position, String decompressedValue) {
        String value = decompressedValue;
        if (isCompressible(position)) {
            value = null;
            if (!IssuerColumnRegistry.session().getSettings().getCompressionSetting().isEnabled()) {
                value = buildTooltip(position);
                if (Log.isEmpty(value)) {
                    value = buildDescription(position);
                }
            } else {
                value = buildDescription(position);
            }
        }

        return value;
    }

    /**
     * Builds the description column's own tooltip for the contract, then adds the rating text
     * after two HTML line breaks when there is one. Returns an empty string when the row's branch
     * is not a PositionModel with a layout, or when that layout has no description column.
     */
    private static String buildTooltip(Position position) {
        StringBuilder sb = new StringBuilder();
        // The row's table is the position model that shows it, and its columns are the model's layout.
        Column descriptionColumn = position.getBranch() instanceof PositionModel && ((PositionModel) position.getBranch()).getLayout() != null
                ? ((PositionModel) position.getBranch()).getLayout().findColumn(descriptionPolicy.getColumnId()) : null;
        if (descriptionColumn == null)
            return sb.toString();
        sb.append(IssuerColumnRegistry.getContractRenderer().getCellToolTipStringValue(descriptionColumn, new RowContext(null, position.getContract(), RowContext.DEFAULT).build(), ContractListener.create(position, IssuerColumnRegistry.getContractRenderer()), position.getContract()));
        String rating = RatingsColumn.getRatingText((Object) position);
        if (!Log.isEmpty(rating)) {
            sb.append("<br>");
            sb.append("<br>");
            sb.append(rating);
        }

        return sb.toString();
    }

    /**
     * Joins ticker, asset class, coupon, expiration and the contract description with single
     * spaces, skipping the coupon when its styled value is null. As a side effect, it refreshes
     * the position's contract listener when that listener is active.
     */
    private static String buildDescription(Position position) {
        StringBuilder sb = new StringBuilder();

        sb.append(ContractFieldTag.TICKER.styleDecoratedValue(position.getContract()).getText()).append(" ");
        sb.append(ContractFieldTag.ASSET_CLASS.styleDecoratedValue(position.getContract()).getText()).append(" ");

        if (ContractFieldTag.COUPON.styleDecoratedValue(position.getContract()) != null)
            sb.append(ContractFieldTag.COUPON.styleDecoratedValue(position.getContract()).getText()).append(" ");
        sb.append(ContractFieldTag.EXPIRATION_DATE.styleDecoratedValue(position.getContract()).getText()).append(" ");

        sb.append(position.getContract().getDescription());

        if (ContractListener.isActive(position))
            ContractListener.refresh(position);

        return sb.toString();
    }

    /**
     * Compression applies only to bond contracts that Instrument2 does not exclude.
     */
    private static boolean isCompressible(Position position) {
        return !Instrument2.isExcluded(position.getContract()) && position.getContract().getType().isBond();
    }

    private static void warnCompressionFailure(String tag) {
        IssuerColumnRegistry.getLogger().warn("Bond column value compressor could not compress value for {} column.", new Object[] { tag });
    }

    /** The policies in the order of their columns, the description's first. */
    static BondColumnPolicy first() {
        return descriptionPolicy;
    }

    static BondColumnPolicy second() {
        return couponPolicy;
    }

    static BondColumnPolicy third() {
        return expirationPolicy;
    }

    static BondColumnPolicy fourth() {
        return ratingPolicy;
    }

    static BondColumnPolicy fifth() {
        return detailsPolicy;
    }

    static BondColumnPolicy sixth() {
        return cusipPolicy;
    }

    /** The policy of columns that have none. */
    static BondColumnPolicy none() {
        return defaultPolicy;
    }

    static BondColumnPolicy getDescriptionPolicy() {
        return descriptionPolicy;
    }

    static BondColumnPolicy getRatingPolicy() {
        return ratingPolicy;
    }

    static BondColumnPolicy getCouponPolicy() {
        return couponPolicy;
    }

    static BondColumnPolicy getExpirationPolicy() {
        return expirationPolicy;
    }

    static BondColumnPolicy getDetailsPolicy() {
        return detailsPolicy;
    }

    static BondColumnPolicy getCusipPolicy() {
        return cusipPolicy;
    }

    static BondColumnPolicy getDefaultPolicy() {
        return defaultPolicy;
    }

    /**
     * Package-level wrappers that let subclasses use the private helpers above, passing their
     * arguments through unchanged.
     */
    static String compressValue(Position position, String value) {
        return compressOrDescribe(position, value);
    }

    static boolean canCompress(Position position) {
        return isCompressible(position);
    }

    static void logCompressionFailure(String tag) {
        warnCompressionFailure(tag);
    }

    static Predicate getNotDefaultPredicate() {
        return notDefaultPredicate;
    }

    static boolean rangeMatchesAll(Layout layout, int startColumn, int endColumn, Predicate[] predicates) {
        return rangeMatches(layout, startColumn, endColumn, predicates);
    }

    static boolean matchesLayoutRow(Layout layout, Position position) {
        return isLayoutMatch(layout, position);
    }

    static Predicate getNotOverlinePredicate() {
        return notOverlinePredicate;
    }
}
