/*
 * Dollar-delta column built on the portfolio delta column. It binds a settings-aware dollar
 * accessor and chooses a dollar or a plain delta value for each row. It colors a cell by sign once
 * the value is nonzero at the display precision, and highlights some labels. Rows of type 20 show
 * their partition's daily P&L change instead. getNumericValue rounds to the instrument currency
 * unless native currency is set. Most methods read GreekTickerColumn's static lock flag and take a
 * shorter path when it is set. getQuotePrice is a static helper that quotes an instrument, its
 * parent or its underlying.
 */
package jcolumn.greeks;

import feature.partitions.Partition;
import feature.partitions.ui.PartitionHolder;

import brokerage.GreekValueWriter;
import brokerage.PriceUtils;

import jalrotor.AccountCalc;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.Record;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.ValueSupplier;
import jclient.OptionQuote;
import jclient.Position;
import jclient.Row;
import jclient.record.KeepAlivePreference;

import jcolumn.Layout;

import talrenex.calc.Price;

import cybezo.PortfolioAccessor;

import jmarketrules.TickRules;

import jtable.basic.IColumn;
import jtable.basic.ColumnRenderer;
import jtable.basic.BranchFlags;

import jutils.ComponentUtils;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 *  Delta dollar
 */
public class GreekDeltaDollarColumn extends PortfolioGreekDeltaColumn implements ValueSupplier {

    /**
     * Shared by every instance. It is bound in initialize and also used directly for dollar values
     * and for the eligibility test.
     */
    public static final GreekDollarAccessor dollarAccessor = new GreekDollarDeltaAccessor(GreekDeltaTickerAccessor.Formatter.SETTINGS_AWARE);
    
    @Override public ColumnRenderer getCellRenderRule() {
        return ColumnRenderer.DEFAULT;
    }

    @Override public IColumn.CellColoringRule getCellColoringRule(Object cell) {
        return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
    }

    /**
     * Used only for the zero test in renderPosition. When unlocked, it takes the column's
     * precision level if GreekValueWriter accepts it, otherwise the default precision.
     */
    private int getDisplayPrecision() {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
        // When locked, the method returns only this 1-or-0 flag.
        int precision = GreekValueWriter.isValidPrecision( getPrecisionLevel()) ? 1 : 0;
        if (unlocked) {
            precision = precision != 0 ? getPrecisionLevel() : GreekValueWriter.getDefaultPrecision();
        }
        return precision;
    }

    private static PortfolioAccessor getPortfolioAccessor() {
	    return getApplication().hmds().getPortfolioAccessor();
	}
	
	public GreekDeltaDollarColumn() {
		// Goes through the protected constructor chain to GreekTickerColumn, which sets width 40.
		// The width is then raised to 75, with dollar alignment.
		super( 5921, 1415);
		setAlignment(ComponentUtils.DOLLAR_ALIGNMENT);
        setPreferredWidth(75);
	}
	
	@Override public void initialize(ClientApp app, Layout page, int width) {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
        // Resolves to GreekTickerColumn.initializeWithAccessor, so the dollar accessor is bound
        // here instead of PortfolioGreekDeltaColumn's portfolio accessor.
        super.initializeWithAccessor(app, page, dollarAccessor);
        String name = TagType.DELTA_DOLLAR.getText();
        // Unlocked, the column gets the full header plus a short header from the short tag,
        // upper-cased on pages with upper-case headers. Locked, only the short header is set, and
        // it is set to the full text.
        if (unlocked) {
            setHeaderName( name);
            if (page.usesUpperCaseHeaders()) {
                setShortHeaderName( TagType.DELTA_DOLLAR_SHORT.getText().toUpperCase());
                return;
            }
            name = TagType.DELTA_DOLLAR_SHORT.getText();
        }
        setShortHeaderName( name);
	}

	@Override public String getToolTipText( BranchFlags c) {
		setToolTipTag( TagType.DELTA_DOLLAR_TIP);
		return super.getToolTipText( c);
	}
	
	@Override public String getCellToolTipText( BranchFlags branch, Object cell, MouseEvent e1) {
        final boolean locked = GreekTickerColumn.isAccessorLocked();
	    // Unlocked, unsupported cells get no tooltip. Locked, every cell is cast to Row.
	    if (!locked && !DeltaToolTip.isSupported( cell)) {
	        return null;
	    }
        return DeltaToolTip.getToolTip( ( Row)cell, getPrecisionLevel(), e1);
	}

    @Override public void decorateCell( BranchFlags branch, Object cell, Component component, boolean isSelected, boolean hasFocus) {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
		super.decorateCell( branch, cell, component, isSelected, hasFocus);
		// Unlocked, components that are not labels keep the superclass styling. Below this point
		// the cell is cast to Position.
		if (unlocked && !(component instanceof JLabel)) {
            return;
		}
        JLabel label = ( JLabel)component;
		boolean fixedSize = Instrument2.isNull( (( Position)cell).getInstrument());
		// Unlocked, the highlight font goes only to labels that have text and whose instrument
		// exists and matches multiplier 1.0. Locked, it goes to cells with a null instrument.
		if (unlocked) {
		    if (fixedSize) {
		        return;
		    }
		    fixedSize = Log.hasText( label.getText());
		    if (!fixedSize) {
		        return;
		    }
		    fixedSize = OptionQuote.matchesMultiplier( 1.0, (( Position)cell).getInstrument());
		}
		if (fixedSize) {
		    label.setFont( ComponentFactory.deriveHighlightFont( label.getFont()));
		}
	}
	
	@Override public void renderRow(Row or, boolean isSelected, Component component) {
		// Summary rows show the dollar-formatted value, not the portfolio column's aggregated
		// integer.
		renderText(component, isSelected, or, dollarAccessor.formatDollarValue( this, or, getPrecisionLevel() ));
	}

    @Override public void renderPosition(Position or, boolean isSelected, Component component) {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
	    super.renderPosition( or, isSelected, component);
        // Dollar rows use the dollar value and other rows the raw accessor value. The magnitude is
        // rounded at the display precision, so a value that rounds to zero counts as zero.
        double delta = isDollarPosition( or) ? dollarAccessor.getDollarValue( this, or) : dollarAccessor.getValue( or);
        boolean c = PriceUtils.isNonZero( TickRules.round( Math.abs( delta), getDisplayPrecision()));
        // Unlocked, a nonzero value is colored negative or positive by its sign, and zero stays
        // uncolored. Locked, any nonzero value gets the positive color.
        if (unlocked) {
            if (!c) {
                return;
            }
            if (delta < 0) {
                ComponentUtils.setNegativeColor( component);
            } else if (delta > 0) {
                ComponentUtils.setPositiveColor( component);
            }
        } else if (c) {
            ComponentUtils.setPositiveColor( component);
        }
    }

    /**
     * Compute dollar greek values only when instrument is eligible
     */
    @Override protected boolean isEligible(Instrument2 contract) {
        return dollarAccessor.supportsInstrument( contract);
    }

    /**
     * Returns true, so in GreekTickerColumn.getCellValue's unlocked path every open option row is
     * formatted by the accessor.
     */
    @Override protected boolean supportsEc(Instrument2 contract) {
        return true;
    }

    @Override public Object getCellValue(Position value) {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
        // Unlocked, dollar rows return the formatted dollar value at once and other rows use their
        // real row type. Locked, rowType stays 0 or 1, so the partition branch is never taken.
        int rowType = isDollarPosition( value) ? 1 : 0;
        if (unlocked) {
            if (rowType != 0) {
                return dollarAccessor.formatDollarValue( this, value, getPrecisionLevel());
            }
            rowType = value.getRowType();
        }
        // Type-20 rows are cast to PartitionHolder. Unlocked, a missing partition or missing P&L
        // gives an empty cell, and an invalid amount gives an empty cell in both modes.
        if (rowType == 20) {
            Partition combo = ( ( PartitionHolder) value).getPartition();
            if (unlocked && combo == null) {
                return null;
            }
            Price p = combo.getPnl();
            if (unlocked) {
                if (p == null) {
                    return null;
                }
                p = combo.getPnl();
            }
            double dayPl = p.getDailyChange().getAmount();
            return Log.isValid( dayPl) ? dollarAccessor.formatAmount( dayPl, getPrecisionLevel()) : null;
        }
        return super.getCellValue( value);
    }

    @Override public double getNumericValue(Position value, boolean tickerOnly) {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
        // Unlocked, a null instrument defers to the superclass and otherwise the native-currency
        // setting decides. Locked, a null instrument takes the plain value. The fallback in both
        // modes rounds the greek to the instrument's currency.
        boolean eligible = Instrument2.isNull( value.getInstrument());
        if (unlocked) {
            if (eligible) {
                return super.getNumericValue( value, tickerOnly);
            }
            eligible = getApplication().getSettings().getGreekSettings().isNativeCurrency();
        }
        return eligible ? getGreekValue( value) : AccountCalc.Rounding.round(getGreekValue( value), value.getInstrument().getCurrency());
    }
 
    private static boolean isDollarPosition( Position or) {
        // Unlocked, this is true for row type 18 or any Row instance. Locked, it is true only for
        // odd row types, so 18 gives false (18 & 1 = 0) and 19 gives true.
        final boolean locked = GreekTickerColumn.isAccessorLocked();
        int arg = or.getRowType();
        if (!locked) {
            if (arg != 18 && !(or instanceof Row)) {
                return false;
            }
            arg = 1;
        }
        return (arg & 1) != 0;
    }

    /**
     * Quote price of the instrument, its parent or its underlying;
     * Double.MAX_VALUE when the needed instrument is missing.
     */
    public static double getQuotePrice(Instrument2 inst, KeepAlivePreference require) {
        // Unlocked, a null instrument gives Double.MAX_VALUE, and so does one held by the
        // portfolio accessor without a parent. The parent replaces the instrument when present.
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
        boolean c = Instrument2.isNull( inst);
        Instrument2 base;
        if (unlocked) {
            if (c) {
                return Double.MAX_VALUE;
            }
            c = getPortfolioAccessor().contains( inst);
            if (c && Instrument2.isNull( inst.getParent())) {
                return Double.MAX_VALUE;
            }
            base = inst.getParent();
            c = Instrument2.isNull( base);
            base = !c ? inst.getParent() : inst;
        } else {
            base = !c ? inst.getParent() : inst;
        }
        // Unlocked, an underlying that is reported but null gives Double.MAX_VALUE. Without an
        // underlying the base itself is quoted.
        c = base.hasUnderlying();
        if (unlocked) {
            if (c && Instrument2.isNull( base.getUnderlying())) {
                return Double.MAX_VALUE;
            }
            c = Instrument2.isNull( base.getUnderlying());
            if (c) {
                return base.getRecord().getQuote( require).getPrice( Record.PriceUsage.SHOW_QUOTE);
            }
            c = base.hasUnderlying();
        }
        Instrument2 quoted = c ? base.getUnderlying() : base;
        return quoted.getRecord().getQuote( require).getPrice( Record.PriceUsage.SHOW_QUOTE);
    }

    static PortfolioAccessor portfolioAccessor() {
        return getPortfolioAccessor();
    }
}
