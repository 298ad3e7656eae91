/*
 * Base for the auction price, volume and imbalance columns. It binds each column to the AUCTION
 * generic tick, the auction feature flag and the auction overline type, and it holds one static
 * mode that the subclasses and AuctionTypeEnum all read. Most methods branch on that mode, either
 * through getMode or through getLayoutFlag, which is non-zero exactly when the mode is 0.
 * Subclasses fetch one MarketDataUnit record per row through getRecord, and buildTooltip turns
 * that record and the row's option quote into an HTML table. The compute methods feed the format
 * methods, which divide by 100 for display, and computeImbalance can change the shared mode as a
 * side effect.
 */
package jcolumn.auction;

import feature.selector.FeatureKey;
import feature.selector.FeatureFlags;

import torlerel.GenericTick;
import torlerel.TorleRelBase;

import java.awt.event.MouseEvent;

import jclient.VolumeFormatType;
import jclient.NumberFormatMode;
import jclient.QuantityFormat;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.MarketDataUnit;
import jclient.record.AuctionData;

import jcolumn.AuctionAware;
import jcolumn.ColumnDefaults;
import jcolumn.AuctionOverlay;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineDataProvider;
import jtable.overline.OverlineDataType;

import jutils.StringUtils;
import jutils.TextUtils;

import trader.common.tag.TagType;

public abstract class AbstractAuctionColumn extends SnapshotSortableTickerColumn implements AuctionAware, AuctionOverlay, OverlineDataProvider {

    /**
     * The same array instance is returned as-is by genericTicks to every caller of every column
     * instance.
     */
    private static final TorleRelBase[] dataFields = new TorleRelBase[]{GenericTick.AUCTION};

    public AbstractAuctionColumn(int width, int layoutCode) {
        super(width, layoutCode, ColumnDefaults.AUCTION);
        this.setOptions(4);
    }

    @Override
    public TorleRelBase[] genericTicks() {
        return dataFields;
    }

    @Override
    public FeatureKey featureKey() {
        return FeatureFlags.AUCTION;
    }

    @Override
    public OverlineDataType overlineDataType() {
        return OverlineDataType.AUCTION;
    }

    /*--------------------------------------------------------------------------------
     MODE FLAG SHARED BY THE AUCTION COLUMNS
     --------------------------------------------------------------------------------*/
    public static void setMode(int mode) {
        // The field is static, so setting it switches the behaviour of every auction column
        // instance and of AuctionTypeEnum lookups at once.
        mode00 = mode;
    }

    public static int getMode() {
        return mode00;
    }

    // Non-zero while the mode flag is cleared.
    public static int getLayoutFlag() {
        // Mode 0 gives 41 and any other mode, for example 42, gives 0. Most callers only compare
        // the result with 0, but computeImbalance also stores it plus one as the new mode.
        return (getMode() == 0 ? 41 : 0);
    }

    /**
     * The field starts at 0, so after class initialization getLayoutFlag returns 41 until setMode
     * changes it.
     */
    private static int mode00 = 0;

    static {
        setMode(0);
    }

    /**
     * The superclass tooltip is used unless the mode is 0 and the value is a Position whose quote
     * is present and whose AUCTION_TYPE record is non-empty. In that case each datum that is
     * present adds one table row.
     */
    protected String buildTooltip(BranchFlags flags, Object value,
            MouseEvent evt) {
        Position op = null;
        int c = getMode();

        if ((c == 0 && (value instanceof Position) == false)) {
            return super.tooltip(flags, value, evt);
        }
        op = (Position) value;
        OptionQuote q = getQuote(op);

        if (c == 0) {
            AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_TYPE);

            if (!OptionQuote.isMissing(q) && !AuctionData.isEmpty(pcr)) {
                StringBuilder buf = new StringBuilder();
                String s = null;

                // Price and volume rows appear only while the record is active, while the
                // imbalance, type, bid and offer rows do not depend on that.
                if (pcr.isActive()) {
                    s = pcr.priceText();
                    // Volume text uses the MK_TYPE format with the decimals QuantityFormat picks
                    // for this record's volume.
                    String pvol = pcr.formatVolume(VolumeFormatType.MK_TYPE, QuantityFormat.decimals(pcr.volume()));
                    if (StringUtils.isEmpty(s) == false) {
                        buf.append("<tr><td>").append(TagType.AUCTION_PRICE.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(s).append("</b></td></tr>");
                    }
                    if (StringUtils.isEmpty(pvol) == false) {
                        buf.append("<tr><td>").append(TagType.AUCTION_VOLUME.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(pvol).append("</b></td></tr>");
                    }
                }

                // The imbalance row and the regulatory row each get a third cell only when the
                // scaled ratio formats to non-empty text.
                s = pcr.imbalanceText(VolumeFormatType.MK_TYPE, NumberFormatMode.DEFAULT, true);
                if (StringUtils.isEmpty(s) == false) {
                    buf.append("<tr><td>").append(TagType.IMBALANCE.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(s).append("</b></td>");
                    // The extra cell holds the ratio with includeTotal set, so a negative ratio
                    // goes through TextUtils.negative. It is read from the AUCTION_IMBALANCE
                    // record, not from the AUCTION_TYPE record used for the text before it.
                    String ipim = formatImbalance(op, true);
                    if (StringUtils.isEmpty(ipim) == false) {
                        buf.append("<td nowrap>&nbsp;&nbsp;<b>").append(ipim).append("</b></td>");
                    }
                    buf.append("</tr>");
                }

                s = pcr.regulatoryImbalanceText(VolumeFormatType.MK_TYPE, NumberFormatMode.DEFAULT, true);
                if (StringUtils.isEmpty(s) == false) {
                    buf.append("<tr><td>").append(TagType.REGULATORY_IMBALANCE.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(s).append("</b></td>");
                    String ipim = formatRegulatoryImbalance(op, true);
                    if (StringUtils.isEmpty(ipim) == false) {
                        buf.append("<td nowrap>&nbsp;&nbsp;<b>").append(ipim).append("</b></td>");
                    }
                    buf.append("</tr>");
                }

                // The raw auction type is narrowed to a char and mapped through findByTickValue,
                // whose result depends on the shared mode. NONE and null are filtered out by
                // isNull.
                AuctionTypeEnum typeEnum = AuctionTypeEnum.findByTickValue((char) pcr.auctionType());
                if (AuctionTypeEnum.isNull(typeEnum) == false) {
                    buf.append("<tr><td>").append(TagType.AUCTION_TYPE.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(typeEnum.displayString()).append("</b></td></tr>");
                }

                if (q.hasBidQuote()) {
                    double bidQuote = q.bidQuote();
                    // Bid and offer use the contract's own price formatter, so their decimals
                    // follow the instrument.
                    buf.append("<tr><td>").append(TagType.BID.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(op.contractDetails().priceFormatter().formatPrice(bidQuote)).append("</b></td></tr>");
                }

                if (q.hasOfferQuote()) {
                    double offerQuote = q.offerQuote();
                    buf.append("<tr><td>").append(TagType.OFFER.text()).append("</td><td nowrap>&nbsp;&nbsp;<b>").append(op.contractDetails().priceFormatter().formatPrice(offerQuote)).append("</b></td></tr>");
                }

                // An empty buffer yields null instead of an empty table.
                return ((buf.length() <= 0) ? (String)null : "<html><table cellpadding=1>" + buf.toString() + "</table></html>");
            }
        }
        return super.tooltip(flags, value, evt);
    }

    /*--------------------------------------------------------------------------------
      GUTS OF IMBALANCE CALCULATION
--------------------------------------------------------------------------------*/
    protected double computeImbalance(Position op) {
        // The result is imbalance divided by base quantity times the contract multiplier, or
        // Double.MAX_VALUE when the data is not usable. For example, an imbalance of 500 on a base
        // quantity of 100 with multiplier 1 gives 5.0. In mode 0, usable means both sizes pass
        // isValidSize, the quantity is non-zero and the record is active.
        AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_IMBALANCE);
        int c = getLayoutFlag();
        double imbalance;
        double qty;

        if (c != 0) {
            // An empty record is mapped to Integer.MAX_VALUE so that it goes through the same
            // isValidSize check as a reported value.
            int i = AuctionData.isEmpty(pcr) ? Integer.MAX_VALUE : pcr.imbalance();
            imbalance = OptionQuote.isValidSize(i) ? i : Double.MAX_VALUE;
            // Only a null record is replaced here, not an empty one.
            int size = (pcr == null) ? Integer.MAX_VALUE : pcr.baseQuantity();
            qty = OptionQuote.isValidSize(size) ? size : Double.MAX_VALUE;
        } else {
            // with the mode flag set only the validity flags are kept
            imbalance = OptionQuote.isValidSize(AuctionData.isEmpty(pcr) ? 1 : 0) ? 1 : 0;
            qty = OptionQuote.isValidSize(pcr.baseQuantity()) ? 1 : 0;
        }

        boolean valid = StringUtils.isValid(imbalance);
        if (c != 0) {
            valid = valid && StringUtils.isValid(qty) && qty != 0 && pcr.isActive();
        }
        // In mode 0 the checks above keep qty non-zero whenever the division runs.
        double ret = valid ? imbalance / qty * pcr.contract().multiplier() : Double.MAX_VALUE;

        // When StringUtils.current() is non-null, the shared mode becomes the layout flag plus
        // one. From mode 0 that is 41 + 1 = 42, which turns getLayoutFlag to 0 for all later calls
        // in every auction column.
        if (StringUtils.current() != null) {
            setMode(c + 1);
        }

        return ret;
    }

    protected String formatImbalanceDefault(Position op) {
        return formatImbalance(op, false);
    }

    /**
     * Formats the auction imbalance divided by 100; a negative value is marked
     * only when includeTotal is set.
     */
    protected String formatImbalance(Position op, final boolean includeTotal) {
        // The flag is read before computeImbalance runs, so a mode change made inside that call
        // does not alter how this call formats.
        int c = getLayoutFlag();
        final double val = computeImbalance(op);
        final double valAbs = Math.abs(val);
        boolean valid = StringUtils.isValid(valAbs);

        // In mode 0 an unusable or zero ratio shows as an empty string. In any other mode the
        // value is always formatted, without a sign.
        if (c != 0) {
            if (!valid || valAbs == 0) {
                return "";
            }
            // For example, a ratio of -5.0 formats 0.05 and wraps it with TextUtils.negative when
            // includeTotal is set. Without includeTotal it returns the plain 0.05.
            if (includeTotal && val < 0) {
                return TextUtils.negative(StringUtils.formatNumber(valAbs / 100, StringUtils.NUMBER_FORMAT));
            }
        }

        return StringUtils.formatNumber(valAbs / 100, StringUtils.NUMBER_FORMAT);
    }

    /*--------------------------------------------------------------------------------
      GUTS OF REGULATORY IMBALANCE CALCULATION
--------------------------------------------------------------------------------*/
    protected double computeRegulatoryImbalance(Position op) {
        // Computes the same ratio as computeImbalance, but from the REGULATORY_IMBALANCE record
        // and its regulatory imbalance value. It tests getMode directly, so its mode-0 branch is
        // the one that reads real sizes, and unlike computeImbalance it never changes the mode.
        int c = getMode();
        AuctionData pcr = getRecord(op, MarketDataUnit.REGULATORY_IMBALANCE);
        double imbalance;
        double qty;

        if (c == 0) {
            int i = AuctionData.isEmpty(pcr) ? Integer.MAX_VALUE : pcr.regulatoryImbalance();
            imbalance = OptionQuote.isValidSize(i) ? i : Double.MAX_VALUE;
            int size = (pcr == null) ? Integer.MAX_VALUE : pcr.baseQuantity();
            qty = OptionQuote.isValidSize(size) ? size : Double.MAX_VALUE;
        } else {
            // with the mode flag set only the validity flags are kept
            imbalance = OptionQuote.isValidSize(AuctionData.isEmpty(pcr) ? 1 : 0) ? 1 : 0;
            qty = OptionQuote.isValidSize(pcr.baseQuantity()) ? 1 : 0;
        }

        boolean valid = StringUtils.isValid(imbalance);
        if (c == 0) {
            valid = valid && StringUtils.isValid(qty) && qty != 0 && pcr.isActive();
        }
        double ret = valid ? imbalance / qty * pcr.contract().multiplier() : Double.MAX_VALUE;

        // In a non-zero mode, a newly allocated four-slot StringUtils array, all null, is handed
        // to StringUtils.process before returning.
        if (c != 0) {
            StringUtils.process(new StringUtils[4]);
        }

        return ret;
    }

    public String formatRegulatoryImbalanceDefault(Position op) {
        return formatRegulatoryImbalance(op, false);
    }

    /**
     * Formats the regulatory imbalance divided by 100; a negative value is marked
     * only when includeTotal is set.
     */
    public String formatRegulatoryImbalance(Position op, final boolean includeTotal) {
        // The layout flag is non-zero exactly in mode 0, which is the same mode in which
        // computeRegulatoryImbalance reads real sizes.
        int c = getLayoutFlag();
        final double val = computeRegulatoryImbalance(op);
        final double valAbs = Math.abs(val);
        boolean valid = StringUtils.isValid(valAbs);

        if (c != 0) {
            if (!valid || valAbs == 0) {
                return "";
            }
            if (includeTotal && val < 0) {
                return TextUtils.negative(StringUtils.formatNumber(valAbs / 100, StringUtils.NUMBER_FORMAT));
            }
        }

        return StringUtils.formatNumber(valAbs / 100, StringUtils.NUMBER_FORMAT);
    }

    /** The signed auction imbalance of the row: negative for a sell imbalance, 0 without one. */
    protected double signedValue(Position op) {
        // Returns the raw imbalance count, not the scaled ratio, and an empty record gives 0.
        // exportValue uses only its sign.
        AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_IMBALANCE);
        return AuctionData.isEmpty(pcr) ? 0d : pcr.imbalance();
    }
}
