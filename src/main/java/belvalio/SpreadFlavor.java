/*
 * Defines a fixed set of spread kinds, each a constant anonymous subclass that builds the matching
 * SpreadOpener from a symbol registry, from a tab with up to three leg symbols, or from a tab with
 * saved SpreadContent. Static entry points pick a flavor from an instrument or an order command,
 * look for an existing Trade tab that already shows it, and otherwise create an opener and call
 * open on it. openSelected, openSpreadForTab and openEmptySpread open nothing unless
 * AbstractContent.getStateFlags() returns null. Deserialized instances are swapped for the shared
 * constants by tag through readResolve.
 */
package belvalio;

import feature.spread.EfpSpreadOpener;
import feature.spread.OpenEmptySpreadOpener;
import feature.spread.SpreadOpener;
import feature.spread.SymbolRegistry;
import feature.spread.UnderlyingSpreadOpener;
import feature.spread.futures.FuturesSpreadOpener;
import feature.spread.gui.Trade;
import feature.spread.options.OptionsSpreadOpener;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import pelbetec.selection.ExportablePosition;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

import trader.common.OrderCommand;
import trader.common.factory.RefreshCallback;
import trader.common.tag.TagType;
import trader.tab.TabEvent;
import trader.tab.TabException;
import trader.tab.TabFilter;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

/** describes what kind of/where to open a spread
 * */
public class SpreadFlavor implements DontObfuscate, IReadResolvable {
    /**
     * Shared across all callers; when true, openSpreadForTab and openEmptySpread show an error
     * message instead of opening anything. It is read and written only through the synchronized
     * accessors below.
     */
    private static transient boolean s_hintShown = false;

    /**
     * The tag string given to each constant is what flavorForTag compares against when a
     * deserialized flavor is resolved back to a constant.
     */
    public static final SpreadFlavor FUTURES_SPREADS = new SpreadFlavor("futures_spreads") {
        @Override
        SpreadOpener createSpread(SymbolRegistry registry, String zero, String one, String two) {
            return new FuturesSpreadOpener(registry, zero, one, two);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, String zero, String one, String two) {
            return new FuturesSpreadOpener(tab, zero, one, two);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, SpreadContent sc) {
            return new FuturesSpreadOpener(tab, sc);
        }
    };

    public static final SpreadFlavor EFP = new SpreadFlavor("efp") {
        @Override
        SpreadOpener createSpread(SymbolRegistry registry, String zero, String one, String two) {
            return new EfpSpreadOpener(registry, zero, one, two);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, String zero, String one, String two) {
            return new EfpSpreadOpener(tab, zero, one, two);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, SpreadContent sc) {
            return new EfpSpreadOpener(tab, sc);
        }
    };

    /**
     * OPTIONS and FOPS share OptionsSpreadOpener and differ only in the flavor and SecurityType
     * they pass; referring to OPTIONS inside its own methods works because the bodies run only
     * after the field is assigned.
     */
    public static final SpreadFlavor OPTIONS = new SpreadFlavor("options") {
        @Override
        SpreadOpener createSpread(SymbolRegistry registry, String zero, String one, String two) {
            return new OptionsSpreadOpener(registry, zero, one, two, OPTIONS, SecurityType.OPTION);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, String zero, String one, String two) {
            return new OptionsSpreadOpener(tab, zero, one, two, OPTIONS, SecurityType.OPTION);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, SpreadContent sc) {
            return new OptionsSpreadOpener(tab, sc, OPTIONS, SecurityType.OPTION);
        }
    };

    public static final SpreadFlavor FOPS = new SpreadFlavor("future_options") {
        @Override
        SpreadOpener createSpread(SymbolRegistry registry, String zero, String one, String two) {
            return new OptionsSpreadOpener(registry, zero, one, two, FOPS, SecurityType.FUTURE_OPTION);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, String zero, String one, String two) {
            return new OptionsSpreadOpener(tab, zero, one, two, FOPS, SecurityType.FUTURE_OPTION);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, SpreadContent sc) {
            return new OptionsSpreadOpener(tab, sc, FOPS, SecurityType.FUTURE_OPTION);
        }
    };

    /**
     * Ignores the leg symbols; the SpreadContent overload logs an error but still returns an
     * opener so callers never get null.
     */
    public static final SpreadFlavor OPEN_EMPTY = new SpreadFlavor("open_empty") {
        @Override
        SpreadOpener createSpread(SymbolRegistry registry, String zero, String one, String two) {
            return new OpenEmptySpreadOpener(registry);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, String zero, String one, String two) {
            return new OpenEmptySpreadOpener(tab);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, SpreadContent sc) {
            Log.error("should not be called");
            return new OpenEmptySpreadOpener(tab, sc);
        }
    };

    /**
     * Uses only the first symbol and ignores the other two legs.
     */
    public static final SpreadFlavor OPEN_FOR_UNDERLYING = new SpreadFlavor("open_for_underlying") {
        @Override
        SpreadOpener createSpread(SymbolRegistry registry, String zero, String one, String two) {
            return new UnderlyingSpreadOpener(registry, zero);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, String zero, String one, String two) {
            return new UnderlyingSpreadOpener(tab, zero);
        }

        @Override
        SpreadOpener createSpread(TabEvent tab, SpreadContent sc) {
            Log.error("should not be called");
            return new UnderlyingSpreadOpener(tab, sc);
        }
    };

    /**
     * Set only by the tag constructor; used by toString and by readResolve to find the matching
     * constant.
     */
    private String m_tag;

    public static synchronized void setHintShown(boolean wasShown) {
        s_hintShown = wasShown;
    }

    public static synchronized boolean getHintShown() {
        return s_hintShown;
    }

    // overridden by each flavor
    SpreadOpener createSpread( TabEvent tab, SpreadContent sc) {
        // Reached only by a subclass that does not override; it logs and falls back to OPEN_EMPTY
        // so a usable opener is still returned.
        Log.error( "should not be called, must be overridden");
        return OPEN_EMPTY.createSpread( tab, sc);
    }
    SpreadOpener createSpread( TabEvent tab, String zero, String one, String two) {
        Log.error( "should not be called, must be overridden");
        return OPEN_EMPTY.createSpread( tab, zero, one, two);
    }
    SpreadOpener createSpread( SymbolRegistry registry, String zero, String one, String two) {
        Log.error( "should not be called, must be overridden");
        return OPEN_EMPTY.createSpread( registry, zero, one, two);
    }

    /** open a spread gui for the given content */
    public void openContent( TabEvent tab, SpreadContent sc) {
        // Unlike the symbol-based methods, this does not check the state flags and always appends
        // the new tab at the end rather than at the configured placement.
        SpreadOpener so = createSpread( tab, sc);
        so.open(TabPlacement.appendAtEnd);
    }

    /** open a spread gui for the given symbols */
    public void openSelected( TabEvent tab, String zero, String one, String two, ExportablePosition pos) {
        // When the flags are non-null nothing happens at all; when tab is non-null, pos must be
        // non-null because its selection is copied onto the tab before the opener is built.
        if (AbstractContent.getStateFlags() == null) {
            if (tab != null) {
                tab.setSelection( pos.getSelection());
            }

            SpreadOpener so = createSpread(tab, zero, one, two);
            so.open( TabPlacement.configured);
        }
    }

    /** open a spread gui for the given symbols */
    public void openSpread(SymbolRegistry registry, String zero, String one, String two) {
        // No state-flag check here; the registry-based opener is opened at the configured
        // placement.
        SpreadOpener so = createSpread( registry, zero, one, two);
        so.open(TabPlacement.configured);
    }

    /**
     * Both constructors are private, so only the constants above can be created in code;
     * deserialization bypasses them, which readResolve handles.
     */
    private SpreadFlavor() {

    }

    private SpreadFlavor( String tag) {
        m_tag = tag;
    }

    /** open a spread for the instrument, or bring an existing matching spread tab
     * to the front.
     */
    public static synchronized void openSpreadForTab( final ClientApp app, final Instrument2 zero, ExportablePosition pos) {
        // Cases: flags null and hint shown gives an error message; flags null with an instrument
        // reuses a matching Trade tab or opens a new one; a null instrument falls through to
        // openEmptySpread.
        int[] flags = AbstractContent.getStateFlags();

        if( (flags == null) && getHintShown()) {
            Log.showMessage( app.getFrame(), TagType.ERROR_MESSAGE.getText());
            return;
        }

        if( (flags != null) || (zero != null)) {
            SpreadFlavor flavor = flavorForGroup( zero);
            Tabable tabable = createTabFilter( zero, flavor);

            if( flags == null) {
                if (tabable != null) { // bring the tab to the front
                    // A matching tab that the permission check rejects is neither shown nor
                    // replaced; the method just returns.
                    if( !RefreshCallback.getInstance().isAllowed(TagType.ACCESS_PERMISSION, tabable.getIdentifier())) {
                        return;
                    }
                    tabable.bringToFront();
                } else {
                    try {
                        // findSpreadTab may throw TabException, whose reason is shown to the user
                        // instead of opening.
                        flavor.openSelected( findSpreadTab( app, pos),
                            zero.getFirstLeg(), zero.getSecondLeg(), zero.getThirdLeg(), pos);
                    } catch( TabException e) {
                        Log.showMessage( app.getFrame(), e.getReason());
                    }
                }
                // Returns here so a handled instrument never also gets an empty spread opened.
                return;
            }
        }
        // Reached when the instrument is null or the flags are non-null; in the latter case
        // openEmptySpread returns at once.
        openEmptySpread( app, pos);
    }

    public static void openEmptySpread( ClientApp app, ExportablePosition pos) {
        int[] flags = AbstractContent.getStateFlags();

        // The flags are checked before the hint, so with non-null flags no message is shown
        // either.
        if( flags != null) {
            return;
        }

        if( getHintShown()) {
            Log.showMessage( app.getFrame(), TagType.ERROR_MESSAGE.getText());
            return;
        }

        try {
            // The legs are null because OPEN_EMPTY ignores them.
            OPEN_EMPTY.openSelected( findSpreadTab( app, pos), null, null, null, pos);
        } catch( TabException e) {
            Log.showMessage( app.getFrame(), e.getReason());
        }
    }

    private static TabEvent findSpreadTab(ClientApp app, final ExportablePosition fixedPos) throws TabException {
        // Looks up the Trade tab for the position; the result is passed on as the tab that new
        // spreads open against.
        return app.getTabManager().findTab( Trade.class, fixedPos);
    }

    private static Tabable createTabFilter(final Instrument2 instrument, final SpreadFlavor flavor) {
        // findFirst can yield null, which openSpreadForTab treats as no existing tab.
        return instrument.getClient().getTabManager().findFirst( new TabFilter() {
            @Override
            public boolean accepts( Tabable tabable) {
                // Re-read on every accepts call; with non-null flags any Trade tab matches without
                // checking its content or exclusion.
                int[] flags = AbstractContent.getStateFlags();
                boolean match = tabable instanceof Trade;

                if( (flags == null) && match) {
                    Trade trade = (Trade) tabable;
                    match = trade.getModel().getContent().matches( instrument, flavor)
                            && !RefreshCallback.getInstance().isExcluded(tabable.getIdentifier());
                }

                return match;
            }
        });
    }

    @Override
    public String toString() {
        return "SpreadFlavor: "+ m_tag;
    }

    public static SpreadFlavor flavorForGroup(Instrument2 peer) {
        SpreadFlavor flavor;
        int[] flags = AbstractContent.getStateFlags();

        // With non-null flags the condition is false, so the result is OPEN_FOR_UNDERLYING; with
        // null flags an empty peer gives OPEN_EMPTY and any other gives OPEN_FOR_UNDERLYING.
        if( (flags != null) ? false : Instrument2.isEmpty( peer)) {
            flavor = OPEN_EMPTY;
        } else {
            flavor = OPEN_FOR_UNDERLYING;
        }

        return flavor;
    }

    public static SpreadFlavor flavorForPosition(OrderCommand command) {
        SpreadFlavor flavor;
        int[] flags = AbstractContent.getStateFlags();
        int conid = command.getConid();

        // Example with null flags: conid 0 gives OPEN_EMPTY even for an EFP command, since that
        // test comes first; conid 1234 with isEfp true gives EFP; with non-null flags every
        // command gets OPEN_FOR_UNDERLYING.
        if( (flags == null) && (conid == 0)) {
            flavor = OPEN_EMPTY;
        } else if( (flags == null) && command.isEfp()) {
            flavor = EFP;
        } else {
            flavor = OPEN_FOR_UNDERLYING;
        }

        return flavor;
    }

    @Override
    public Object readResolve() {
        // Returns a shared constant rather than the deserialized copy, so a stream holds only the
        // tag's meaning, not a separate instance.
        return flavorForTag( m_tag);
    }

    private static SpreadFlavor flavorForTag(String tag) {
        // Default for any tag not matched below, so "open_empty" and "open_for_underlying" both
        // resolve to OPEN_EMPTY.
        SpreadFlavor flavor = OPEN_EMPTY;
        int[] flags = AbstractContent.getStateFlags();

        // With null flags four tags map back to their own constant and return before the error
        // log; with non-null flags "futures_spreads" maps to OPTIONS and every other tag to
        // OPEN_EMPTY.
        if( flags == null) {
            if( Log.equal(FUTURES_SPREADS.m_tag, tag)) {
                return FUTURES_SPREADS;
            }
            if( Log.equal(FOPS.m_tag, tag)) {
                return FOPS;
            }
            if( Log.equal(EFP.m_tag, tag)) {
                return EFP;
            }
            if( Log.equal(OPTIONS.m_tag, tag)) {
                return OPTIONS;
            }
        } else if( Log.equal(FUTURES_SPREADS.m_tag, tag)) {
            flavor = OPTIONS;
        }

        // Logged for every tag that did not return early, including those resolved under non-null
        // flags.
        String text = "unrecognized tag ["+ tag +"]";

        Log.error( text);
        return flavor;
    }
}
