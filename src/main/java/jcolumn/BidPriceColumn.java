package jcolumn;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import jclient.OptionQuote;
import jclient.Position;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.BranchFlags;

/**
 * The bid price of the row's quote.
 */
public class BidPriceColumn extends SnapshotSortableTickerColumn {

    /** A column as the settings reader makes it, before it reads the column's fields. */
    private BidPriceColumn() {
        this(0, 0, ColumnDefaults.DEFAULT);
    }

    public BidPriceColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
        setAlignment(JLabel.RIGHT);
        setHeaderText(ji18n.Language.get("Bid"));
    }

    public boolean isSortable() {
        return true;
    }

    /** The icon shown beside the header; none by default. */
    public ImageIcon getIcon() {
        return null;
    }

    public String getTooltip(BranchFlags flags) {
        return getHeaderToolTip(flags);
    }

    /** The bid price, or NaN when the row has no quote. */
    @Override
    public double getNumericValue(Position position) {
        OptionQuote quote = getQuote(position);
        return quote == null ? Double.NaN : quote.getBidPrice();
    }

    /** The price as text by the contract's price rules (its tick's decimals); total rows show none. */
    protected String formatValue(Position position, boolean selected, boolean forTotalRow) {
        double value = getNumericValue(position);
        return forTotalRow || Double.isNaN(value) || value == Double.MAX_VALUE ? null : position.contractDetails().priceFormatter().formatPrice(value);
    }

    @Override
    public Object getValue(Position position) {
        return formatValue(position, false, position != null && position.isTotalRow());
    }
}
