/*
 * Orders portfolio rows for a table sort, choosing a rule from the column id, the direction flag
 * and the sort type held by each instance. compare first lifts combo legs onto their parent combo,
 * unless both rows are legs of one parent, and sends rows with equal positions to compareFlagged.
 * It then applies the security-type or page-sequence ordering, and finally a per-column key:
 * symbol strings, converted price, text fields, or a numeric value compared at the end. Money
 * columns pass through convertAmount, which moves amounts into the account's base currency with
 * the session's price converter.
 */
package jalrotor.portfolio;

import feature.combo.position.ComboPositionAggregation;

import feature.market.MarketDataProvider;

import feature.market.MarketPriceCalculator;

import jalrotor.PriceConverter;

import java.util.Comparator;
import java.util.Map;

import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import talrenex.calc.Price;

import jfix.SecurityType;

import pelbetec.LiquidateLastAction;

import jutils.Log;

class PositionComparator implements Comparator<AggregatedPosition> {

    /**
     * Selects the sort key: 1 symbol, 2 converted price, 3 currency, 10 exchange, 14 description,
     * and 4 to 9, 11, 13 and 15 numeric values; any other id logs an error.
     */
    private final int m_colId;
    private final boolean m_ascending;
    private final PortfolioTableModel$SortType m_sortType;
    /**
     * Maps a conid to its row index on the current page; when null, the page-order rule is
     * skipped.
     */
    private final Map<Integer, Integer> m_portfolioSequence;
    /**
     * Fetched once at construction and reused for every column 4 market-value lookup, so later
     * changes to the aggregation are not seen by this instance.
     */
    private ComboPositionAggregation m_comboPositionAgg;

    private PositionComparator(int colId, boolean ascending, PortfolioTableModel$SortType sortType, Map<Integer, Integer> pageSeq) {
        m_colId = colId;
        m_ascending = ascending;
        m_sortType = sortType;
        m_portfolioSequence = pageSeq;
        m_comboPositionAgg = PortfolioContext.combos().getAggregation();
    }

    /**
     * Compare method for sorts.
     */
    @Override public int compare(AggregatedPosition pos0_, AggregatedPosition pos1_) {

        // A null on either side compares as equal to anything.
        if (pos0_ == null || pos1_ == null) {
            return 0;
        }

        // legs of the same parent keep their own order
        if (pos0_.isMarginable() && pos1_.isMarginable() && pos0_.getParent() != null
            && pos0_.getParent() == pos1_.getParent()
        ) {
            // Both legs must be marginable and share a parent; their fixed leg order wins over the
            // column and direction.
            return AggregatedPosition.ORDER.compare(pos0_, pos1_);
        }

        // treat combo legs always as a part of combo and not separately
        AggregatedPosition ap0 = pos0_.getParent();
        AggregatedPosition ap1 = pos1_.getParent();
        // Each leg is replaced by its parent, so a leg sorts where its combo sorts; when both
        // parents are the same (including both null) the rows stay as given.
        if (ap0 != ap1) {
            pos0_ = ap0 != null ? ap0 : pos0_;
            pos1_ = ap1 != null ? ap1 : pos1_;
        }

        // pos0_.getPosition() is dereferenced here, so it must be non-null for every row reaching
        // this point.
        boolean a0 = pos0_.getPosition().equals( pos1_.getPosition());
        if (!a0) {
            if (m_sortType == PortfolioTableModel$SortType.SECURITY_TYPE) {
                SecurityType calc0 = pos0_.getCalc(); // careful with combo legs - they do not have calc defined
                SecurityType calc1 = pos1_.getCalc();

                if (calc0 == null)
                    return calc1 == null ? 0 : 1;
                if (calc1 == null)
                    return -1;

                // Negated, so a higher enum order sorts first; the ascending flag is not used, and
                // a null calc sorts after a non-null one.
                return -calc0.compareTo( calc1);
            }

            // ordering of positions by the current page order
            if (m_sortType == PortfolioTableModel$SortType.CURRENT_PAGE_ORDER && m_portfolioSequence != null
                && !(pos0_.getPosition() != null && pos0_.getPosition().isLocked())
                && !(pos1_.getPosition() != null && pos1_.getPosition().isLocked()))
            {
                // Rows for the same conid skip this rule and fall through to the column key.
                if (pos0_.getPosition().getConid() != pos1_.getPosition().getConid()) {
                    // there is a threat of automatically sorted portfolio rows out-disorder so at least keep positions with same ticker near each other
                    Integer r0 = m_portfolioSequence.get( pos0_.getPosition().getConid() );
                    Integer r1 = m_portfolioSequence.get( pos1_.getPosition().getConid() );
                    // A conid absent from the page map gets MAX_VALUE and sorts after mapped ones,
                    // e.g. r0=3 and r1 missing gives -1.
                    r0 = r0 != null ? r0 : Integer.MAX_VALUE;
                    r1 = r1 != null ? r1 : Integer.MAX_VALUE;
                    // Equal ranks, including two unmapped conids, fall through to the column key.
                    if (r0.intValue() != r1.intValue()) {
                        return r0 > r1 ? 1 : -1;
                    }
                }
            }
        } else {
            return compareFlagged(pos0_, pos1_);
        }

        boolean fSymbolSort = m_colId == 1;
        if (fSymbolSort) {
            SecurityType calc0 = pos0_.getCalc(); // careful with combo legs - they do not have calc defined
            SecurityType calc1 = pos1_.getCalc();
            // Only when both rows have an expiry and a non-empty contract: the key joins symbol,
            // local symbol and currency, and an equal key is ordered by expiry.
            if (calc0 != null && calc1 != null && calc0.hasExpiry() && calc1.hasExpiry()
                && !Instrument2.isEmpty( pos0_.getContract())
                && !Instrument2.isEmpty( pos1_.getContract()))
            {
                String s0 = pos0_.getContract().getSymbol() + pos0_.getContract().getLocalSymbol() + pos0_.getContract().getCurrency();
                String s1 = pos1_.getContract().getSymbol() + pos1_.getContract().getLocalSymbol() + pos1_.getContract().getCurrency();
                if (s0.equals( s1)) {
                    // if names are equal then items are sorted by their expiry
                    return m_ascending
                            ? Log.compare( pos0_.getContract().getExpiry(), pos1_.getContract().getExpiry())
                            : -Log.compare( pos0_.getContract().getExpiry(), pos1_.getContract().getExpiry());
                }
                return m_ascending
                        ? s0.compareTo( s1)
                        : s1.compareTo( s0);
            }

            // differing types where one side is linked: sort by symbol, then by type
            if ((calc0 == SecurityType.LINKED || calc1 == SecurityType.LINKED) && calc0 != calc1
                && !Instrument2.isEmpty( pos0_.getContract())
                && !Instrument2.isEmpty( pos1_.getContract()))
            {
                String s0 = pos0_.getContract().getSymbol();
                String s1 = pos1_.getContract().getSymbol();
                int result = m_ascending ? s0.compareTo( s1) : s1.compareTo( s0);
                if (result == 0) {
                    result = m_ascending ? calc1.compareTo( calc0) : calc0.compareTo( calc1);
                }
                return result;
            }

            // otherwise sort alphabetically by the full symbol
            String fn0 = pos0_.getFullSymbol();
            String fn1 = pos1_.getFullSymbol();
            // An empty full symbol sorts after a non-empty one in both directions.
            if (Log.isEmpty( fn0)) {
                return Log.isEmpty( fn1) ? 0 : 1;
            } else if (Log.isEmpty( fn1)) {
                return -1;
            }
            return m_ascending ? fn0.compareTo( fn1) : fn1.compareTo( fn0);
        }

        if (m_colId == 2) {
            double price0 = convertedPrice( pos0_);
            double price1 = convertedPrice( pos1_);

            // Ascending example: price0=5 and price1=3 gives 1, so pos0_ goes after pos1_;
            // descending gives -1 for the same pair.
            if (price0 == price1) {
                return 0;
            } else if (m_ascending) {
                return price1 < price0 ? 1 : -1;
            }
            return price1 > price0 ? 1 : price0 == price1 ? 0 : -1;
        }

        if (m_colId == 3) {
            // Currencies are compared directly, so both must be non-null.
            String name0 = pos0_.getCurrency();
            String name1 = pos1_.getCurrency();
            return m_ascending ? name0.compareTo( name1) : name1.compareTo( name0);
        }

        // Smart Routing code
        if (m_colId == 10) {
            // Both values go through Log.notNull before compareTo.
            String s0 = Log.notNull( pos0_.getExchange());
            String s1 = Log.notNull( pos1_.getExchange());
            return m_ascending ? s0.compareTo( s1) : s1.compareTo( s0);
        }

        if (m_colId == 14) {
            String s0 = Log.notNull(pos0_.getPosition().getDescription());
            String s1 = Log.notNull(pos1_.getPosition().getDescription());
            return m_ascending ? s0.compareTo( s1) : s1.compareTo( s0);
        }

        // endof Smart Routing code

        double v0, v1;
        // Columns 4 to 9, 11, 13 and 15 each fill v0 and v1, which are compared together at the
        // end.
        if (m_colId == 4 ) {
            v0 = convertAmount( pos0_.getPosition().getValues( m_comboPositionAgg, PositionView.PORTFOLIO).getMarketValue(), pos0_.getCurrency());
            v1 = convertAmount( pos1_.getPosition().getValues( m_comboPositionAgg, PositionView.PORTFOLIO).getMarketValue(), pos1_.getCurrency());
        } else if (m_colId == 5) {
            v0 = pos0_.getPosition().getCostBasis();
            v1 = pos1_.getPosition().getCostBasis();
        } else if (m_colId == 8) {
            Price price0 = pos0_.getPrice();
            Price price1 = pos1_.getPrice();
            // A missing or invalid price becomes Double.MAX_VALUE, placing it last ascending and
            // first descending; convertAmount leaves this value unconverted.
            v0 = price0 == null
                    ? Double.MAX_VALUE
                    : price0.isInvalid()
                            ? Double.MAX_VALUE
                            : price0.getValue();

            v1 = price1 == null
                    ? Double.MAX_VALUE
                    : price1.isInvalid()
                            ? Double.MAX_VALUE
                            : price1.getValue();
        } else if (m_colId == 6) {
            v0 = convertAmount( pos0_.getUnrealized(), pos0_.getCurrency());
            v1 = convertAmount( pos1_.getUnrealized(), pos1_.getCurrency());
        } else if (m_colId == 7) {
            v0 = convertAmount( pos0_.getOtherValue(), pos0_.getCurrency());
            v1 = convertAmount( pos1_.getOtherValue(), pos1_.getCurrency());
        } else if (m_colId == 9 ) {
            // rank: 2 for position rows and locked positions, 0 for the short side, 1 otherwise
            v0 = pos0_.isFromPosition()
                    ? 2
                    : pos0_.getPosition().isLocked()
                            ? 2
                            : LiquidateLastAction.isShort( pos0_.getPosition().getSide()) ? 0 : 1;
            v1 = pos1_.isFromPosition()
                    ? 2
                    : pos1_.getPosition().isLocked()
                            ? 2
                            : LiquidateLastAction.isShort( pos1_.getPosition().getSide()) ? 0 : 1;
        } else if (m_colId == 11) {
            v0 = convertAmount( pos0_.getTotalValue(), pos0_.getCurrency());
            v1 = convertAmount( pos1_.getTotalValue(), pos1_.getCurrency());
        } else if (m_colId == 13) {
            v0 = pos0_.getLegCount();
            v1 = pos1_.getLegCount();
        } else if (m_colId == 15) {
            v0 = pos0_.getLotCount();
            v1 = pos1_.getLotCount();
        } else {
            // An unknown column returns 1 for every pair.
            Log.err( "Unexpected sort column:" + m_colId);
            return 1;
        }

        // Ascending example: v0=10 and v1=2 gives 1, so pos0_ goes after pos1_; descending returns
        // -1 for the same values.
        if (v0 == v1) {
            return 0;
        } else if (m_ascending) {
            return v1 < v0 ? 1 : -1;
        }
        return v1 > v0 ? 1 : v0 == v1 ? 0 : -1;
    }

    /**
     * Returns the raw amount when the contract is empty or its data provider is not active; an
     * active provider is cast to MarketPriceCalculator for the conversion.
     */
    private double convertedPrice(AggregatedPosition pos0_) {
        Instrument2 contract = pos0_.getContract();
        if (Instrument2.isEmpty( contract)) {
            return pos0_.getAmount();
        }
        MarketDataProvider data = contract.getMarketInfo().getDataProvider();
        if (data.getState().isActive()) {
            return ((MarketPriceCalculator) data).convert( pos0_.getAmount());
        }
        return pos0_.getAmount();
    }

    /**
     * A row with a source sorts after one without; two sourced rows use the natural order of their
     * sources, and the direction flag is not applied.
     */
    private int compareFlagged(AggregatedPosition arg0_, AggregatedPosition arg1_) {
        if (arg0_.hasSource()) {
            return arg1_.hasSource() ? arg0_.getSource().compareTo( arg1_.getSource()) : 1;
        }
        return arg1_.hasSource() ? -1 : 0;
    }

    private double convertAmount(double amount_, String currency_) {
        // With conversion disabled the identity converter is used, so amounts compare as given.
        PriceConverter cvt = Log.isConversionDisabled() ?  // convert only if user wants to do it
                PriceConverter.IDENTITY : PortfolioContext.session().getClient().getPreferences()
                .getPriceConverter();
        // Returns the amount unchanged if it is the MAX_VALUE marker, already in the base
        // currency, or in a currency the converter does not support, e.g. 100 in the base currency
        // stays 100.
        return amount_ != Double.MAX_VALUE
                ? (Log.isEqual( currency_, PortfolioContext.session().getAccountInfo().getBaseCurrency())
                        ? amount_
                        : cvt.supports( currency_)
                                ? cvt.convert( amount_, currency_)
                                : amount_)
                : amount_;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder( 50);
        sb.append( "PositionComparator: colid=");
        sb.append( m_colId);
        sb.append( " asc=");
        sb.append( m_ascending);
        sb.append( " type=");
        sb.append( m_sortType);
        sb.append( " pageSeq=");
        // The page map is reported only by its size, or "n/a" when null.
        sb.append( m_portfolioSequence == null ? "n/a" : m_portfolioSequence.size());
        return sb.toString();
    }
}
