package trader.workspace;

import feature.font.FontMetricsUtil;
import feature.font.FontType;
import feature.font.FontTypeData;

import java.awt.Dimension;
import java.awt.Font;

import jclient.ClientApp;

import belvalio.ScaleFactor;

import jutils.Log;
import jutils.ScaleRatio;

import trader.workspace.predefined.FontScalePolicy;
import trader.workspace.predefined.ScaleSize;

public class FontScaleUtil {
    
    public static final ScaleFactor NO_SCALE = ScaleFactor.NULL;

    /**
     * A fit accepts one ratio falling up to 10% short when the other reaches its target.
     */
    protected static final float MIN_FIT_RATIO = 0.9f;

    private FontScaleUtil() {}

    /**
     * Returns scale factor to apply for given font type.
     * 
     * @param fontType      type of the font adjustement is requested for
     * @param rows          size to be scaled
     * @param columns       size to scale to
     * @param fixedLegend   layout flags deciding how the font step is chosen
     * @return scale factor for the font size
     */
    public static ScaleFactor getFontScale(FontType fontType, ScaleSize rows, ScaleSize columns,
                                                    FontScalePolicy fixedLegend) {
        // Unless scaling is enabled and both ratios exceed 1, the result is clamped so neither
        // scale exceeds 1.
        ScaleFactor result = rows.scaleTo(columns);
        if (isScalingEnabled()) {
            if (isEnlarged(result)) {
                if (fixedLegend.isFixed()) {
                    // For the global font, or a locked fixed layout, enlargement is refused and
                    // the ratios are clamped to 1.
                    if (fontType == FontType.GLOBAL || fixedLegend.isLocked())
                        return new ScaleFactor(Math.min(result.getWidthScale(), 1), Math.min(result.getHeightScale(), 1));
                    int step = getHeightStep(rows.getSize());
                    return fitFontScale(fontType, rows, columns, step);
                }
                // When font scaling is active, the font type's offset from its initial size sets
                // the minimum step; otherwise any step is accepted.
                int step = (isFontScalingActive()) ? fontType.getOffsetFromInitial() : 0;
                return fitFontScale(fontType, rows, columns, step);
            }
        }
        return new ScaleFactor(Math.min(result.getWidthScale(), 1), Math.min(result.getHeightScale(), 1));
    }

    static ScaleFactor getScaleForType(FontType fontType, ScaleSize rows, ScaleSize columns) {
        // Only fonts already increased beyond their initial size get a scale factor. All others
        // get NO_SCALE.
        if (isFontScalingActive() && fontType.isIncreased())
                return fitFontScale(fontType, rows, columns, fontType.getOffsetFromInitial());
        return NO_SCALE;
    }

    /**
     * Returns true if font scaling is allowed.
     */
    static boolean isScalingEnabled() {
        return ClientApp.hasInstance()
                && ClientApp.getInstance().getFeatures().isFontScalingAllowed();
    }

    /**
     * Returns true if font scaling is allowed and active.
     */
    public static boolean isFontScalingActive() {
        return FontScaleUtil.isScalingEnabled()
                && (ClientApp.getInstance().getSettings().isFontScalingEnabled());
    }

    /**
     * Sends global font change notification if the global font of the workspace is bigger than the initial one.
     * 
     * @param workspace
     *            workspace to be processed
     */
    public static void notifyFontChange(Workspace workspace) {
        // The workspace must have font settings, because getFontSettings() is dereferenced. The
        // notification fires only when the global size is above the initial size.
        FontTypeData dat = workspace.getFontSettings().getFontTypeData(FontType.GLOBAL);
        if (dat == null)
            return;
        int change = dat.getSize() - FontType.GLOBAL.getInitialFontData().getSize();
        if (change <= 0)
            return;
        Log.info("Notifying about application default font change by " + change);
        Font font = FontType.GLOBAL.font();
        ClientApp.getInstance().getFontManager().fireFontChanged(FontType.GLOBAL,
                font.deriveFont(Font.PLAIN, font.getSize()));
    }

    private static boolean isEnlarged(ScaleFactor result) {
        // Counts as enlarged only when both width and height scales exceed 1.
        return result.getHeightScale() > 1 && result.getWidthScale() > 1;
    }

    private static ScaleFactor fitFontScale(FontType fontType, ScaleSize rows, ScaleSize columns, 
                                                        int minIncreaseExpected) {
        ScaleFactor result = rows.scaleTo(columns);
        Font initialFont = fontType.font().deriveFont(Font.PLAIN, fontType.getInitialFontData().getSize());
        int currentSize = initialFont.getSize();
        float accWidth = 1;
        float accHeight = 1;
        // Each pass measures size currentSize+1 against the initial size. When fitsScale accepts
        // it, the loop stops and keeps currentSize. Example: initial size 12, accepted at a trial
        // of 15, gives currentSize 14 and step 2.
        while (currentSize <= FontMetricsUtil.getMaxFontSize() - 1) {
            ScaleRatio adjusted = FontMetricsUtil.getScaledRatio(initialFont, initialFont
                    .deriveFont(Font.PLAIN, currentSize + 1), fontType.heightScaleFactor());
            if (fitsScale(result, minIncreaseExpected, adjusted, currentSize - initialFont.getSize()))
                break;
            accHeight = adjusted.getHeightRatio();
            accWidth = adjusted.getWidthRatio();
            currentSize++;
        }
        // If the very first trial is accepted, the step is 0 and NO_SCALE is returned.
        if (currentSize - initialFont.getSize() <= 0)
            return NO_SCALE;
        ScaleFactor adjusted = new ScaleFactor(accWidth, accHeight);
        adjusted.setStep(currentSize - initialFont.getSize());
        return adjusted;
    }

    /**
     * Returns true if given font scale factor is good enough and is not worth to try 
     * bigger font size.
     * 
     * @param factor    scale factor for the font size
     * @param minIncrease   an offset factored in calculation to force bigger font size
     * @param newSize   new size factor
     * @param offset    offset of the tried font size from the initial one
     * @return true if currently computed factor is good enough and there is no point to compute more
     */
    protected static boolean fitsScale(ScaleFactor factor, int minIncrease,
            ScaleRatio newSize, int offset) {
        double preferredWidth = factor.getWidthScale();
        double preferredHeight = factor.getHeightScale();

        // Accepts in these cases: one ratio reaches its target and the other reaches 90% of its
        // own (for a 1.5 x 1.5 target, width 1.5 with height 1.35 is enough); or either ratio
        // reaches its target; or the tried offset is at least minIncrease.
        if (newSize.getHeightRatio() >= preferredHeight * MIN_FIT_RATIO
                && newSize.getWidthRatio() >= preferredWidth)
            return true;
        else if (newSize.getWidthRatio() >= preferredWidth * MIN_FIT_RATIO
                && newSize.getHeightRatio() >= preferredHeight)
            return true;
        else if (newSize.getWidthRatio() >= preferredWidth
                || newSize.getHeightRatio() >= preferredHeight)
            return true;
        else if (offset >= minIncrease)
            return true;
        return false;
    }

    /**
     * Returns step based on height of the screen.
     * @param windowSize    window size
     */
    static int getHeightStep(Dimension windowSize) {
        // One step per 170 pixels above 600, rounded: a height of 940 gives 2, 1200 gives 4, and
        // 600 or less gives 0.
        int step = (int) Math.round(Math.max((windowSize.getHeight() - 600) / 170 , 0));
        return Math.min(step, 8); // max 8 steps
    }

}
