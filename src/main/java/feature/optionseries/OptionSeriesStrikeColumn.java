/*
 * Renders the strike column of an option series table, styling its header and filling each cell
 * with text, icons, fonts, tooltips and a background color. Expiry rows get a put or call icon, a
 * count suffix and bold text when highlighted. Strike rows are colored by how far the strike sits
 * from the underlying's quoted price, measured against the branch's band steps and color scheme.
 * Colors come from per-width caches that live for the column's lifetime, and one renderer instance
 * is shared by all cells.
 */
package feature.optionseries;

import feature.font.FontType;
import feature.optionseries.OptionSeriesHelpers.ColorStrikeScheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import jclient.ComponentStyler;
import jclient.Instrument2;
import jclient.Position;
import jclient.Record;
import jclient.record.KeepAlivePreference;

import jcolumn.Column;

import jfix.FixContract;

import jtable.basic.BranchFlags;

import jutils.DecimalFormatter;
import jutils.Log;
import jutils.StyleKeys;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.PnLCalculations;
import trader.common.data.table.TableRow;
import trader.common.tag.TagType;
import trader.option.data.OptionSeriesStrike;
import trader.option.gui.OptionSeriesRow;
import trader.option.gui.SimpleDescriptionColumn;
import trader.option.gui.StrikeCell;

import twslaunch.jutils.ColorUtils;

public class OptionSeriesStrikeColumn extends SimpleDescriptionColumn implements StrikeColumnStyle {

    private static final Icon callIcon = IconCatalog.CALL.getIcon();
    private static final Icon putIcon = IconCatalog.PUT.getIcon();

    private static final int blueStrikeWidth = 50;
    private static final int blueStrikeOffset = 50 + 80;
    private static final Color blueColor = new Color(28, 72, 147);
    private static final Color grayColor = new Color(114, 121, 133);

    private static final int fallStrikeWidth = 90;
    private static final int fallStrikeOffset = 20;

    private static final DecimalFormat ratioFormat = new DecimalFormatter("0.0");
    private StrikeHintRenderer m_hintRenderer;

    /**
     * Caches keyed by the width value that the scheme math produces; the blue entries also depend
     * on the ratio stored alongside them in m_blueRatioMap.
     */
    private HashMap<Integer, Color> m_blueColorMap = new HashMap<>();
    private HashMap<Integer, Float> m_blueRatioMap = new HashMap<>();
    private HashMap<Integer, Color> m_grayColorMap = new HashMap<>();
    private HashMap<Integer, Color> m_fallColorMap = new HashMap<>();
    /**
     * Records which title variant is showing, so updateHeaderStyle resets the title only when the
     * highlight state flips.
     */
    private AtomicBoolean m_useHighlightedTitle = new AtomicBoolean(false);
    private OptionSeriesViewStyle m_lastViewStyle;


    @Override
    protected boolean hasCustomRenderer() {
        return true;
    }

    @Override
    public int getHeaderAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    public Color getHeaderBackground() {
        return blueColor;
    }

    @Override
    public Color getHeaderForeground() {
        return Color.WHITE;
    }

    @Override
    public boolean isSortable() {
        return false;
    }


    protected FontType getStrikeFont() {
        return OptionSeriesUtils.getFontType();
    }

    /** A column as the settings reader makes it, before it reads the column's fields. */
    private OptionSeriesStrikeColumn() {
        this(new Column(4));
    }

    public OptionSeriesStrikeColumn(Column column) {
        super(column);
        setTitle(Log.DEFAULT_TEXT);
        setToolTip(Log.DEFAULT_TEXT);
    }


    @Override
    public void onMouseClicked(BranchFlags context, Object item, MouseEvent event) {
        super.onMouseClicked(context, item, event);

        if (item instanceof OptionSeriesRow) {
            SeriesBranch seriesBranch = (SeriesBranch) ((OptionSeriesRow) item).getFilterBar();
            seriesBranch.getPanel().getContentView().validateActiveContent(true);
            seriesBranch.getPanel().rebuildRows();
            seriesBranch.getPanel().setAutoScroll(false);
            seriesBranch.getPanel().repaintRows();
        }
    }


    /**
     * Returns true when it set the title and tooltip. compareAndSet succeeds only when the stored
     * flag differs from highlighted, so repeated calls with the same state do nothing unless the
     * view style object has changed since the last call.
     */
    boolean updateHeaderStyle(boolean highlighted, OptionSeriesViewStyle viewStyle, boolean activeContent) {
        boolean result = false;
        if (m_useHighlightedTitle.compareAndSet(!highlighted, highlighted)) {
            setTitle(highlighted ? viewStyle.getStrikeHeaderighlightedTitle() : viewStyle.getStrikeHeaderNormalTitle(activeContent));
            setToolTip(viewStyle.getStrikeHeaderToolTip());
            result = true;
        }

        if (viewStyle != m_lastViewStyle) {
            m_lastViewStyle = viewStyle;
            // Skipping this when the flip branch already ran keeps the title from being set twice
            // in one call.
            if (!result) {
                setTitle(highlighted ? viewStyle.getStrikeHeaderighlightedTitle() : viewStyle.getStrikeHeaderNormalTitle(activeContent));
                setToolTip(viewStyle.getStrikeHeaderToolTip());
                result = true;
            }
        }
        return result;
    }

    @Override
    protected String getDescription(Instrument2 instrument, Position context) {

        String result = "";
        // Expiry rows show either both expiries of a combined expiry, each fitted to 12, or the
        // default description, plus the trading class when the panel shows it; any other context
        // falls back to the formatted strike.
        if (context instanceof OptionSeriesRow) {

            SeriesBranch seriesBranch = (SeriesBranch) ((OptionSeriesRow) context).getFilterBar();

            OptionSeriesSingleExpiry singleExpiry = seriesBranch.getPanel().getExpiry(instrument);

            if (singleExpiry.isCombined()) {

                result = jutils.LabelFitter.format(singleExpiry.getFirstExpiry(), 12) + " / " + jutils.LabelFitter.format(singleExpiry.getSecondExpiry(), 12);
            } else {
                result = getDefaultDescription(instrument);
            }

            if (seriesBranch.getPanel().showsTradingClass()) {
                result += " (" + instrument.getTradingClass() + ")";
            }
        } else {
            result = PnLCalculations.formatStrike(instrument);
        }


        // This check is separate from the one above, so the secondary label is added to the strike
        // text built in the fallback branch.
        if (context instanceof OptionSeriesStrike) {
            if (((SeriesBranch) ((OptionSeriesStrike) context).getFilterBar()).getPanel().showsSecondaryLabel()) {
                result += " " + instrument.getSecondaryLabel();
            }
        }

        return result;
    }

    @Override
    public StrikeCell getCellRenderer(BranchFlags context) {
        if (m_hintRenderer == null) {
            m_hintRenderer = new StrikeHintRenderer(getStrikeFont());
        }
        return m_hintRenderer;
    }


    @Override
    public void configureRenderer(BranchFlags context, Object item, Component renderer, boolean isSelected, boolean hasFocus) {
        super.configureRenderer(context, item, renderer, isSelected, hasFocus);

        // TableRow items are painted black and skip all other styling; after that, only a
        // SeriesBranch context gets further styling.
        StrikeCell strikeCell = (StrikeCell) renderer;
        if (item instanceof TableRow) {
            strikeCell.setBackground(Color.BLACK);
            strikeCell.getMainLabel().setBackground(Color.BLACK);
            return;
        }
        if (!(context instanceof SeriesBranch)) {
            return;
        }

        SeriesBranch seriesBranch = (SeriesBranch) context;

        if (item instanceof OptionSeriesRow) {
            OptionSeriesRow row = (OptionSeriesRow) item;

            FontType fontType = seriesBranch.getPanel().getSettings().getFontType();

            Icon icon = row.isPut() ? putIcon : callIcon;
            strikeCell.getMainLabel().setIcon(icon);
            strikeCell.getSuffixLabel().setIcon(null);
            // The suffix shows the row count in a font 3 steps smaller than the panel font.
            strikeCell.getSuffixLabel().setFont(ComponentFactory.resizeFont(fontType.font(), -3));
            strikeCell.getSuffixLabel().setText(" (" + PriceFormatter.format(row.getCount()) + ")");

            strikeCell.setAlignment(SwingConstants.LEFT);
            // Highlighted instruments get the bold panel font and skip the STRIKE_TEXT style, so
            // only normal rows take their text style from the styler.
            if (seriesBranch.getPanel().isHighlighted(row.getInstrument())) {
                strikeCell.getMainLabel().setFont(fontType.font().deriveFont(Font.BOLD));
            } else {
                strikeCell.getMainLabel().setFont(fontType.font());
                ComponentStyler.styleText(renderer, StyleKeys.STRIKE_TEXT);
            }

            ComponentStyler.styleCell(strikeCell, StyleKeys.STRIKE_CELL);

            return;
        }

        if (!(item instanceof OptionSeriesStrike)) {
            return;
        }
        OptionSeriesStrike orderSeriesStrike = (OptionSeriesStrike) item;

        Instrument2 strike = orderSeriesStrike.getInstrument();
        KeepAlivePreference preference = getKeepAlivePreference(orderSeriesStrike);

        // The band steps are fractions of the ATM value: a band's threshold is atm * bands[p].
        double[] bands = seriesBranch.getColorSteps().getSteps();
        ColorStrikeScheme scheme = seriesBranch.getColorScheme();

        double atm = seriesBranch.getPanel().getAtmValue(orderSeriesStrike.getInstrument());
        paintStrikeCell(strikeCell, strike, preference, bands, scheme, atm);
    }

    private void paintStrikeCell(StrikeCell strikeCell, Instrument2 strike, KeepAlivePreference preference, double[] bands, ColorStrikeScheme scheme, double atm) {
        Color bg;
        double distance = computeStrikeDistance(strike, preference, atm);
        // Without bands or a usable distance, the blue scheme keeps the header blue; the others
        // use their width with ratio 0, so grayscale gives Color(50,50,50) and fall gives hue
        // 130/360.
        if (bands.length == 0 || distance == Double.MAX_VALUE) {
            bg = blueColor;
            if (scheme != ColorStrikeScheme.BLUE) {
                bg = schemeColor(scheme, schemeWidth(scheme), 0f);
            }
            strikeCell.setBackground(bg);
            strikeCell.getMainLabel().setBackground(bg);
            return;
        }

        // For each band index p the width key is schemeWidth - step*p. With 4 bands under FALL,
        // step is (90-20)/4 = 17, giving widths 90, 73, 56, 39; under BLUE, step is (50-130)/4 =
        // -20, giving 50, 70, 90, 110.
        int step = (schemeWidth(scheme) - schemeOffset(scheme)) / bands.length;
        // Used when the distance reaches no band threshold: the offset width with ratio 1, e.g.
        // Color(130,130,130) for grayscale.
        bg = schemeColor(scheme, schemeOffset(scheme), 1f);
        for (int p = 0; p < bands.length; p++) {
            double bandDistance = atm * bands[p];
            if (distance < bandDistance) {
                // The first band whose threshold exceeds the distance wins. The ratio divisor is
                // at least 3, so with 4 bands p=1 gives 1/3, and with 2 bands p=1 gives 1/3 rather
                // than 1.
                float ratio = p / Math.max(3, bands.length - 1f);

                bg = schemeColor(scheme, (schemeWidth(scheme) - step * p), ratio);
                break;
            }
        }
        strikeCell.setBackground(bg);
        strikeCell.getMainLabel().setBackground(bg);
    }

    // Relative distance between the strike and the underlying's quoted price; Double.MAX_VALUE when it cannot be computed.
    private static double computeStrikeDistance(Instrument2 strike, KeepAlivePreference preference, double atm) {
        if (Instrument2.isEmpty(strike)) return Double.MAX_VALUE;
        if (Instrument2.isEmpty(strike.getUnderlying())) return Double.MAX_VALUE;

        if (atm <= 0)
            return Double.MAX_VALUE;

        // Example: strike 110, underlying price 100, multiplier 1 gives |110/100 - 1| = 0.1.
        double strikeValue = PnLCalculations.getStrike((FixContract) strike);
        Instrument2 underlying = strike.getUnderlying();
        // A price of Double.MAX_VALUE from the quote is treated as no price.
        double underlyingPrice = underlying.getRecord().getQuote(preference).getPrice(Record.PriceUsage.SHOW_QUOTE);
        if (underlyingPrice == Double.MAX_VALUE) return Double.MAX_VALUE;
        return Math.abs(strikeValue / (underlyingPrice * underlying.getContractDetails().getMultiplier()) - 1.0);
    }

    @Override
    public String getToolTipText(BranchFlags context, Object item, MouseEvent event) {
        // Strike rows show the distance divided by the ATM value with one decimal place; expiry
        // rows show the expiry name and texts; anything else gets no tooltip.
        if (!(context instanceof SeriesBranch)) return null;

        SeriesBranch seriesBranch = (SeriesBranch) context;

        if (item instanceof OptionSeriesStrike) {
            OptionSeriesStrike orderSeriesStrike = (OptionSeriesStrike) item;

            double atm = seriesBranch.getPanel().getAtmValue(orderSeriesStrike.getInstrument());

            double dis = computeStrikeDistance(orderSeriesStrike.getInstrument(), getKeepAlivePreference(orderSeriesStrike), seriesBranch.getPanel().getAtmValue(orderSeriesStrike.getInstrument()));

            // A MAX_VALUE distance also covers atm <= 0, so this division never runs with a
            // non-positive atm.
            if (dis != Double.MAX_VALUE)
                return String.format(TagType.STRIKE_DISTANCE_TOOLTIP.getText(), ratioFormat.format(dis / atm));
            return null;
        }

        if (!(item instanceof OptionSeriesRow)) return null;

        OptionSeriesRow row = (OptionSeriesRow) item;

        OptionSeriesSingleExpiry oserSingleExpiry = seriesBranch.getPanel().getExpiry(row.getInstrument());

        String fmtSX = oserSingleExpiry.getExtraText();
        String fmFX = oserSingleExpiry.getDetailText();

        // Combined expiries add both abbreviated expiries before the name, detail and extra text,
        // matching the combined tooltip template's argument order.
        if (!oserSingleExpiry.isCombined()) {
            return String.format(TagType.EXPIRY_TOOLTIP.getText(), oserSingleExpiry.getName(), fmFX, fmtSX);
        } else {
            String fmtRX = OptionSeriesUtils.abbreviate(oserSingleExpiry.getSecondExpiry());
            String fmtLX = OptionSeriesUtils.abbreviate(oserSingleExpiry.getFirstExpiry());
            return String.format(TagType.COMBINED_EXPIRY_TOOLTIP.getText(), fmtLX, fmtRX, oserSingleExpiry.getName(), fmFX, fmtSX);
        }
    }

    /**
     * FALL uses 90 and 20; every other scheme, grayscale included, uses 50 and 130.
     */
    private static int schemeWidth(ColorStrikeScheme scheme) {
        return scheme == ColorStrikeScheme.FALL ? fallStrikeWidth : blueStrikeWidth;
    }

    private static int schemeOffset(ColorStrikeScheme scheme) {
        return scheme == ColorStrikeScheme.FALL ? fallStrikeOffset : blueStrikeOffset;
    }


    /**
     * Only the blue branch uses the ratio; fall and grayscale depend on the width alone, and any
     * scheme other than FALL or GRAYSCALE is painted blue.
     */
    private Color schemeColor(ColorStrikeScheme scheme, int width, float ratio) {
        Color bg = null;
        if (scheme == ColorStrikeScheme.FALL) {
            bg = fallColor(width);
        } else if (scheme == ColorStrikeScheme.GRAYSCALE) {
            bg = grayColor(width);
        } else {
            bg = blueColor(width, ratio);
        }
        return bg;
    }

    /**
     * Each width is used as all three RGB components, so widths must stay within 0 to 255 or the
     * Color constructor throws.
     */
    private Color grayColor(int width) {
        Color grayColor = m_grayColorMap.get(width);
        if (grayColor == null) {
            grayColor = new Color(width, width, width);
            m_grayColorMap.put(width, grayColor);
        }

        return grayColor;
    }

    private Color blueColor(int width, float ratio) {
        // Entries are keyed by width, and an entry is rebuilt when the width is seen with another
        // ratio.
        Color blueColor = m_blueColorMap.get(width);
        // The color is a blend of the header blue and the gray field by the ratio, so the width
        // only selects the cache slot; a changed ratio for the same width replaces the cached
        // color.
        if (blueColor == null || !Float.valueOf(ratio).equals(m_blueRatioMap.get(width))) {
            blueColor = ColorUtils.blend(OptionSeriesStrikeColumn.blueColor, grayColor, ratio);
            m_blueColorMap.put(width, blueColor);
            m_blueRatioMap.put(width, ratio);
        }

        return blueColor;
    }

    private Color fallColor(int width) {
        // The full fall width is shifted up by 40, so 90 becomes 130 and gives hue 130/360, while
        // the fall offset of 20 gives hue 20/360.
        if (width == fallStrikeWidth) {
            width += 40;
        }
        Color greenColor = m_fallColorMap.get(width);
        if (greenColor == null) {
            // The width is read as degrees on the hue wheel, with saturation and brightness fixed,
            // so widths above 360 wrap around the hue circle.
            float hsh = width / 360f;
            greenColor = Color.getHSBColor(hsh, 0.75f, 0.27f);
            m_fallColorMap.put(width, greenColor);
        }

        return greenColor;
    }

}
