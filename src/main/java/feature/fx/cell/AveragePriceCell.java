/*
 * Shows an average price as cell state text. Three PriceSection formats append, in order, the
 * primary, secondary and tertiary sections, read from the primary instrument's quote for the
 * keep-alive preference. The result becomes the text only when it differs from the last one, and
 * then StateTextListener objects are notified. The secondary instrument, when not NONE, carries
 * the record subscription and the DataEc listener. FxConfig changes reach refresh(), and a
 * DelayedTask built with 1000 runs ThrottledRefresh while the cell lives. formatPrice separately
 * turns an account's average price for an instrument into display text.
 */
package feature.fx.cell;

import feature.configure.data_holders.avgprice.AvgPriceOptions;
import feature.fx.FxConfig;

import java.math.RoundingMode;

import jalrotor.ViewFlags;

import jclient.ClientApp;
import jclient.DataEcListener;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

import jcolumn.AbstractPositionColumn;

import talrenex.calc.Price;

import jmarketrules.MarketRules;

import belvalio.IPriceFormatter;
import belvalio.PortfolioAggregation;

import jtable.row.AccountSummaryLookup;
import jtable.row.AverageRow;
import jtable.row.PagePnlInfo$AveragePriceScope;

import jutils.Log;
import jutils.thread.DelayedTask;

import trader.common.tag.TagType;
import trader.configuration.data.ConfigListener;

public class AveragePriceCell extends AbstractCellState implements ConfigListener, DataEcListener {

    private static final String ZERO;
    private final CellContext context;
    /**
     * Null until the first rebuildText; getText returns an empty string until then, and this null
     * previous value is what makes the first notification pass refreshState true.
     */
    private StringBuilder builder;
    private final RecordListener subscriber;
    private final KeepAlivePreference keepAlive;
    private static final PriceSection PRIMARY_FORMAT;
    private static final PriceSection TERTIARY_FORMAT;
    private AverageRow row;
    private static final PriceSection SECONDARY_FORMAT;
    private static final PriceSection[] FORMATS;
    private final DelayedTask refreshThrottle;
    /**
     * lastOptionA, B and C cache the primary, secondary and tertiary shown settings so refresh()
     * can skip a rebuild when none of them changed.
     */
    private boolean lastOptionC;
    private boolean lastOptionB;
    private final FxConfig settings;
    private boolean lastOptionA;

    /**
     * Read afresh on each call, so each rebuild uses whatever quote the primary instrument's
     * records hold for this keep-alive preference.
     */
    private OptionQuote getCalcSubscription() {
        return this.getPrimaryData().getRecords().getQuote(this.keepAlive);
    }

    /**
     * Package-private static bridges, this one and those below, let other classes in the package
     * reach the private session, aggregation, row, throttle, rebuild and formatting members.
     */
    static ClientApp getSessionStatic() {
        return AveragePriceCell.getSession();
    }

    static PortfolioAggregation getAggregationStatic() {
        return AveragePriceCell.getAggregation();
    }

    static AverageRow getRow(AveragePriceCell averagePriceCell) {
        return averagePriceCell.row;
    }

    private Instrument2 getPrimaryData() {
        return this.context.getPrimary();
    }

    static DelayedTask getRefreshThrottle(AveragePriceCell averagePriceCell) {
        return averagePriceCell.refreshThrottle;
    }

    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    private static PortfolioAggregation getAggregation() {
        return AveragePriceCell.getSession().getConfig().getPortfolioAggregation();
    }

    static String formatPriceText(Instrument2 instrument2, boolean forceDefault, boolean preferMarket, boolean primaryEmpty) {
        return AveragePriceCell.formatPrice(instrument2, forceDefault, preferMarket, primaryEmpty);
    }

    @Override
    public void setActive(boolean active) {
        // A NONE secondary means nothing was subscribed, so nothing changes. Otherwise active
        // subscribes the record listener with the same argument 6 used in onDataEcChanged, and
        // inactive unsubscribes it, so an inactive cell stops receiving records.
        int[] flags = OrderCell.getFlags();
        boolean state = Instrument2.isNone(this.getSecondaryData());
        if (flags != null) {
            if (state) return;
            state = active;
        }
        if (flags != null) {
            if (!state) {
                this.getSecondaryData().getRecords().unsubscribe(this.subscriber);
                return;
            }
            this.getSecondaryData().getRecords().subscribe(this.subscriber, 6);
        }
        if (flags != null) return;
        this.getSecondaryData().getRecords().unsubscribe(this.subscriber);
    }

    @Override
    public String getText() {
        int[] flags = OrderCell.getFlags();
        // Before the first rebuild the builder is null and an empty string comes back; afterwards
        // the last built text does.
        StringBuilder stringBuilder = this.builder;
        if (flags != null) {
            if (stringBuilder == null) return "";
            stringBuilder = this.builder;
        }
        return stringBuilder.toString();
    }

    private Instrument2 getSecondaryData() {
        return this.context.getSecondary();
    }

    // Builds the display text of the average price for the given instrument.
    private static String formatPrice(Instrument2 instrument2, boolean forceDefault, boolean preferMarket, boolean primaryEmpty) {
        // text stays null for the NONE instrument, so callers get null rather than an empty string
        // in that case.
        String text = null;
        int[] flags = OrderCell.getFlags();
        String result;
        if (!Instrument2.isNone(instrument2)) {
            // Double.MAX_VALUE marks that no price was computed; it is replaced only when the
            // calculation exists and is available.
            double price = Double.MAX_VALUE;
            // The average price is computed for the currently selected account with the DISPLAY
            // scope and the session's PnL configuration, so switching account changes the result.
            Price calculation = AccountSummaryLookup.calculate(instrument2, AveragePriceCell.getSession().getAccountManager().getSelectedAccount(), false,
                    PagePnlInfo$AveragePriceScope.DISPLAY, AveragePriceCell.getSession().getConfig().getPnlConfig());
            Price checked = calculation;
            calculated: {
                boolean unavailable;
                if (flags != null) {
                    if (checked != null) {
                        unavailable = calculation.isUnavailable();
                        if (flags != null) {
                            if (!unavailable) {
                                // Raw-price instruments keep the calculated value as is, others go
                                // through AbstractPositionColumn.toDisplayPrice; either way text
                                // stays null and formatting continues below.
                                if (instrument2.usesRawPrice()) {
                                    price = calculation.getValue();
                                    if (flags != null) {
                                        break calculated;
                                    }
                                }
                                price = AbstractPositionColumn.toDisplayPrice(calculation.getValue(), instrument2);
                                if (flags != null) {
                                    break calculated;
                                }
                            }
                            checked = calculation;
                            unavailable = checked.isUnavailable();
                        }
                    } else {
                        checked = calculation;
                        // A null calculation is handled like an unavailable one and gets the same
                        // label.
                        unavailable = true;
                    }
                } else {
                    unavailable = checked.isUnavailable();
                }
                if (unavailable) {
                    // The upper-cased NOT_AVAILABLE label becomes the result; since it is not
                    // empty, the formatting block below is skipped and the label is returned.
                    text = TagType.NOT_AVAILABLE.getLabel().toUpperCase();
                }
            }
            result = text;
            if (flags == null) {
                return result;
            }
            // Formatting runs only when no label was set and Log.isValid accepts the price.
            if (Log.isEmpty(result) && Log.isValid(price)) {
                IPriceFormatter iPriceFormatter = instrument2.getOrderDefault().getPriceFormatter();
                // A non-default order price formatter wins outright and its output is returned.
                // With the default formatter, primaryEmpty decides: false returns plain ViewFlags
                // formatting with decimals derived from the price, and true continues to
                // market-rule formatting with formatFlag set to true.
                boolean useRules = iPriceFormatter.isDefault();
                if (flags != null) {
                    if (!useRules) {
                        text = iPriceFormatter.format(price, instrument2.getMarketRules());
                        if (flags != null) {
                            return text;
                        }
                    }
                    useRules = primaryEmpty;
                }
                if (flags != null) {
                    if (!useRules) {
                        text = ViewFlags.format(price, ViewFlags.getDecimals(price));
                        return text;
                    }
                    useRules = true;
                }
                boolean formatFlag = useRules;
                MarketRules marketRules = instrument2.getMarketRules();
                // A negative aggregated position rounds DOWN, a flat or long one rounds UP; for
                // example a position of -5 gives DOWN and 0 gives UP.
                RoundingMode roundingMode = AveragePriceCell.getAggregation().getPosition(instrument2) < 0.0 ? RoundingMode.DOWN : RoundingMode.UP;
                int avgPriceActive = AvgPriceOptions.isActive(instrument2) ? 1 : 0;
                MarketRules selectedRules = marketRules;
                formatted: {
                    if (flags != null) {
                        // Without market rules, MarketRules.DEFAULT formats the price. With rules,
                        // forceDefault also falls back to DEFAULT when the rules have no own
                        // format and average-price options are inactive for the instrument.
                        if (selectedRules != null) {
                            int check = forceDefault ? 1 : 0;
                            if (flags != null) {
                                if (check != 0) {
                                    check = marketRules.hasOwnFormat() ? 1 : 0;
                                    if (flags != null) {
                                        if (check == 0) {
                                            check = avgPriceActive;
                                            if (flags != null) {
                                                if (check == 0) {
                                                    selectedRules = MarketRules.DEFAULT;
                                                    text = selectedRules.formatPrice(price, roundingMode, formatFlag, false);
                                                    break formatted;
                                                }
                                                check = avgPriceActive;
                                            }
                                        } else {
                                            check = avgPriceActive;
                                        }
                                    }
                                } else {
                                    check = avgPriceActive;
                                }
                            }
                            // The magnifier path below runs when average-price options are active,
                            // or preferMarket is set, or the price display mode is 0. A non-zero
                            // mode otherwise breaks out to the rules' own formatPrice with its
                            // last argument true.
                            magnified: {
                                if (flags != null) {
                                    if (check == 0) {
                                        check = preferMarket ? 1 : 0;
                                        if (flags != null) {
                                            if (check == 0) {
                                                check = AveragePriceCell.getSession().getConfig().getPriceDisplay().getMode();
                                                if (flags != null) {
                                                    if (check != 0) {
                                                        break magnified;
                                                    }
                                                    check = marketRules.getMagnifier();
                                                }
                                            } else {
                                                check = marketRules.getMagnifier();
                                            }
                                        }
                                    } else {
                                        check = marketRules.getMagnifier();
                                    }
                                }
                                double value;
                                divided: {
                                    if (flags != null) {
                                        // A magnifier of 1 or less leaves the price alone; a
                                        // larger one divides it when Log.isValidInt accepts the
                                        // magnifier, so price 12345 with magnifier 100 becomes
                                        // 123.45.
                                        if (check <= 1) {
                                            value = price;
                                            break divided;
                                        }
                                        check = Log.isValidInt(marketRules.getMagnifier()) ? 1 : 0;
                                    }
                                    if (check != 0) {
                                        value = price / marketRules.getMagnifier();
                                    } else {
                                        value = price;
                                    }
                                }
                                double scaledPrice = value;
                                // Two candidates: rounded rounds in the direction chosen above
                                // before formatting, and exact formats the unrounded scaled price
                                // with HALF_EVEN.
                                String rounded = marketRules.format(marketRules.round(scaledPrice, roundingMode == RoundingMode.UP), instrument2, formatFlag);
                                String exact = marketRules.formatExact(scaledPrice, instrument2, formatFlag, RoundingMode.HALF_EVEN, false, true);
                                int available = Log.isNotEmpty(exact) ? 1 : 0;
                                String choice;
                                // exact is used only when both strings are non-empty and of equal
                                // length, otherwise rounded is. For example exact "123.45" against
                                // rounded "123.45" keeps exact, while exact "123.4567" against
                                // rounded "123.46" keeps rounded, so the text is never wider than
                                // the rounded form.
                                chosen: {
                                    if (flags != null) {
                                        if (available == 0) {
                                            choice = rounded;
                                            break chosen;
                                        }
                                        available = Log.isNotEmpty(rounded) ? 1 : 0;
                                    }
                                    if (flags != null) {
                                        if (available == 0) {
                                            choice = rounded;
                                            break chosen;
                                        }
                                        choice = rounded;
                                        if (flags == null) {
                                            break chosen;
                                        }
                                        available = choice.length();
                                    }
                                    if (available == exact.length()) {
                                        choice = exact;
                                    } else {
                                        choice = rounded;
                                    }
                                }
                                text = choice;
                                if (flags != null) {
                                    break formatted;
                                }
                            }
                            // Reached by the break out of magnified when the display mode is
                            // non-zero: the instrument's own rules format the price with the last
                            // argument true.
                            text = marketRules.formatPrice(price, roundingMode, formatFlag, true);
                            if (flags == null) {
                                selectedRules = MarketRules.DEFAULT;
                                text = selectedRules.formatPrice(price, roundingMode, formatFlag, false);
                            }
                        } else {
                            selectedRules = MarketRules.DEFAULT;
                            text = selectedRules.formatPrice(price, roundingMode, formatFlag, false);
                        }
                    } else {
                        text = selectedRules.formatPrice(price, roundingMode, formatFlag, false);
                    }
                }
                if (flags == null) {
                    text = ViewFlags.format(price, ViewFlags.getDecimals(price));
                }
            }
        }
        result = text;
        return result;
    }

    private void rebuildText() {
        int[] flags = OrderCell.getFlags();
        StringBuilder stringBuilder = this.builder;
        // A fresh buffer, initial capacity 20, is filled so the current builder stays intact for
        // the comparison below.
        StringBuilder stringBuilder2 = new StringBuilder(20);
        int index = 0;
        while (index < FORMATS.length) {
            AveragePriceCell.FORMATS[index].append(this.getCalcSubscription(), stringBuilder2, this.settings);
            ++index;
            // When OrderCell.getFlags() returns null, the method returns after the first section
            // without replacing the text or notifying.
            if (flags == null) {
                return;
            }
            if (flags == null) {
                break;
            }
        }
        if (flags != null) {
            // Equal content ends the rebuild here, so listeners hear only of real text changes.
            if (Log.contentEquals(this.builder, stringBuilder2)) return;
            this.builder = stringBuilder2;
        }
        // refreshState is true only for the first text, when the previous builder was null.
        this.notifyListeners(stringBuilder == null);
    }

    static void rebuild(AveragePriceCell averagePriceCell) {
        averagePriceCell.rebuildText();
    }

    @Override
    public void refresh() {
        // Returns early when the three shown settings equal the cached ones, otherwise caches the
        // new values and rebuilds. For example turning on only the tertiary section flips
        // lastOptionC and causes one rebuild, while a second refresh with no further change does
        // nothing.
        int[] flags = OrderCell.getFlags();
        if (flags != null) {
            if (this.lastOptionA == this.settings.isPrimaryShown()) {
                if (flags == null) {
                    this.rebuildText();
                    return;
                }
                if (this.lastOptionB == this.settings.isSecondaryShown()) {
                    if (flags == null) {
                        this.rebuildText();
                        return;
                    }
                    if (this.lastOptionC == this.settings.isTertiaryShown()) return;
                }
            }
            this.lastOptionA = this.settings.isPrimaryShown();
            this.lastOptionB = this.settings.isSecondaryShown();
            this.lastOptionC = this.settings.isTertiaryShown();
        }
        this.rebuildText();
    }

    /**
     * Registers this cell as DataEc listener on the secondary instrument and subscribes the record
     * listener, while a NONE secondary gets neither; the constructor calls this once, after the
     * subscriber exists.
     */
    public void onDataEcChanged() {
        int[] flags = OrderCell.getFlags();
        boolean none = Instrument2.isNone(this.getSecondaryData());
        if (flags != null && !none) {
            this.getSecondaryData().addDataEcListener(this);
            this.getSecondaryData().getRecords().subscribe(this.subscriber, 6);
        }
    }

    @Override
    public void destroy() {
        // The throttle is stopped first so no throttled refresh runs while listeners, the
        // secondary subscription and the FxConfig registration are removed; row is cleared last.
        this.refreshThrottle.stop();
        super.destroy();
        int[] flags = OrderCell.getFlags();
        if (flags != null) {
            if (!Instrument2.isNone(this.getSecondaryData())) {
                this.getSecondaryData().removeDataEcListener(this);
                this.getSecondaryData().getRecords().unsubscribe(this.subscriber);
            }
            AveragePriceCell.getSession().getConfig().getUserSettings().getFxConfig().removeListener(this);
        }
        this.row = null;
    }

    public AveragePriceCell(CellContext cellContext, AverageRow averageRow, KeepAlivePreference keepAlivePreference) {
        // subscriber, context and settings must be in place before onDataEcChanged, which uses the
        // secondary instrument and the subscriber; the throttle starts only after all
        // registration.
        this.subscriber = new RecordSubscriber(this, null);
        this.refreshThrottle = DelayedTask.create(1000, new ThrottledRefresh(this));
        this.context = cellContext;
        this.row = averageRow;
        this.keepAlive = keepAlivePreference;
        this.settings = AveragePriceCell.getSession().getConfig().getUserSettings().getFxConfig();
        // Caching the current shown settings means a first refresh() with unchanged settings does
        // not rebuild.
        this.lastOptionA = this.settings.isPrimaryShown();
        this.lastOptionB = this.settings.isSecondaryShown();
        this.lastOptionC = this.settings.isTertiaryShown();
        this.settings.addListener(this);
        this.onDataEcChanged();
        this.refreshThrottle.start();
    }

    static {
        ZERO = "0";
        PRIMARY_FORMAT = new PrimaryFormat(TagType.PRIMARY_TAG);
        SECONDARY_FORMAT = new SecondPriceSection(TagType.SECONDARY_TAG);
        TERTIARY_FORMAT = new TertiaryFormat(TagType.TERTIARY_TAG);
        // FORMATS fixes the order of the sections in the text: primary, secondary, tertiary.
        FORMATS = new PriceSection[] {PRIMARY_FORMAT, SECONDARY_FORMAT, TERTIARY_FORMAT};
    }
}
