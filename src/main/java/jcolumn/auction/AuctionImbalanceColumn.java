/*
 * Table column for the auction imbalance of each row, backed by the AUCTION_IMBALANCE record. Cell
 * values come from an ImbalanceValueProvider, while sorting, comparing, export signs, tooltips and
 * cell colouring are worked out here and switch on the shared auction mode. In mode 0, rows
 * without usable data sort as Double.MAX_VALUE, after every real value in an ascending sort.
 */
package jcolumn.auction;

import jtable.basic.IColumn;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.OptionQuote;
import jclient.Position;
import jclient.record.MarketDataUnit;
import jclient.record.AuctionData;

import jcolumn.ExportableColumn;
import jcolumn.RowValueProvider;

import jtable.basic.BranchFlags;

import jutils.ComponentStyler;

import trader.common.tag.TagType;

public class AuctionImbalanceColumn extends AbstractAuctionColumn implements ExportableColumn {

    /**
     * The list is built once and shared by all instances.
     */
    private static final List<MarketDataUnit> imbalanceUnits = unitsOf(new MarketDataUnit[]{MarketDataUnit.AUCTION_IMBALANCE});
    private final transient RowValueProvider valueProvider = new ImbalanceValueProvider(this);

    public AuctionImbalanceColumn() {
        super(379, 1540);
        setTitle(TagType.IMBALANCE.text());
    }

    @Override
    public String description() {
        return TagType.IMBALANCE_DESCRIPTION.text();
    }

    @Override
    public IColumn.CellDelayDataNotifyRule cellDelayNotifyRule(Object row) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    @Override
    public void updateComponent(Position op, boolean forCalc, Component comp) {
        // The superclass styles the component first, and the imbalance sign is then applied on
        // top.
        super.updateComponent(op, forCalc, comp);
        applyImbalanceVisibility(op, comp,
                getRecord(op, MarketDataUnit.AUCTION_IMBALANCE));
    }

    /**
     * In mode 0 nothing is styled for an empty or inactive record or for an imbalance of 0 or
     * Integer.MAX_VALUE; otherwise a positive imbalance gets markPositive and a negative one gets
     * markNegative. In any other mode the record values are not read: an empty record gets
     * markPositive and then markNegative, and any other record gets only markNegative.
     */
    public static void applyImbalanceVisibility(Position op, Component comp,
            AuctionData pcr) {
        int c = AbstractAuctionColumn.getMode();
        int imbal = AuctionData.isEmpty(pcr) ? 1 : 0;

        if (c == 0) {
            if (imbal != 0 || pcr.isActive() == false) {
                return;
            }
            imbal = pcr.imbalance();
            if (imbal == 0 || imbal == Integer.MAX_VALUE || pcr.isActive() == false) {
                return;
            }
        }

        if (imbal > 0) {
            ComponentStyler.markPositive(comp);
            if (c == 0) {
                return;
            }
        }
        ComponentStyler.markNegative(comp);
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    @Override
    public double sortValue(Position op) {
        // In mode 0 the raw imbalance is the sort key, so -300 sorts before 200, and an empty,
        // invalid or inactive record gives Double.MAX_VALUE. In any other mode each row gets 1 or
        // 0 from isValidSize applied to 1 for an empty record and 0 otherwise.
        int c = AbstractAuctionColumn.getLayoutFlag();
        AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_IMBALANCE);
        int imbal = AuctionData.isEmpty(pcr) ? 1 : 0;

        if (c != 0) {
            if (imbal != 0) {
                return Double.MAX_VALUE;
            }
            imbal = pcr.imbalance();
        }
        boolean valid = OptionQuote.isValidSize(imbal);
        if (c != 0) {
            if (valid == false || pcr.isActive() == false) {
                return Double.MAX_VALUE;
            }
            return imbal;
        }

        return valid ? 1 : 0;
    }

    @Override
    public List<MarketDataUnit> marketDataUnits() {
        return imbalanceUnits;
    }

    @Override
    public Object getValue(Position op) {
        // All cell formatting is delegated to the provider created with this column.
        return valueProvider.value(op);
    }

    @Override
    public Object exportValue(Position op) {
        // In mode 0, a row whose raw imbalance is negative gets a leading minus, so a value shown
        // as 1,200 exports as -1,200. Other modes export the value unchanged.
        int c = AbstractAuctionColumn.getLayoutFlag();
        Object val = getValue(op);

        if (c != 0 && val != null && signedValue(op) < 0) {
            return "-" + val.toString();
        }
        return val;
    }

    @Override
    public double compareValue(Position op) {
        return sortValue(op);
    }

    /*--------------------------------------------------------------------------------
     COLUMN OVERRIDES
     --------------------------------------------------------------------------------*/
    @Override
    public String headerText(BranchFlags flags) {
        // The tag is set before delegating so that the superclass builds the header from it.
        setHeaderTag(TagType.IMBALANCE_HEADER);
        return super.headerText(flags);
    }

    @Override
    public String tooltip(BranchFlags flags, Object value, MouseEvent evt) {
        // In mode 0 a row without a cell value gets no tooltip. Other values go to buildTooltip.
        int c = AbstractAuctionColumn.getLayoutFlag();
        return ((c != 0 && value instanceof Position && (getValue((Position) value) == null)) ?
            (String)null : buildTooltip(flags, value, evt));
    }

    @Override
    public boolean isLiveRefresh() {
        return false;
    }
}
