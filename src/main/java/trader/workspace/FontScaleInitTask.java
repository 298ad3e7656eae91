package trader.workspace;

import feature.font.FontAdjustmentScope;
import feature.font.FontType;
import feature.font.FontAware;

import belvalio.ScaleFactor;

import veldaren.SizableWindow;

import trader.common.WindowContext;
import trader.common.PostProcessor;

/**
 * Post-processor that raises a window's font by the step of a precomputed scale factor. The window
 * must be a FontAware.
 */
class FontScaleInitTask implements PostProcessor {

    private final SizableWindow window;
    private final ScaleFactor scaleFactor;

    FontScaleInitTask(SizableWindow window, ScaleFactor scaleFactor) {
        super();
        this.window = window;
        this.scaleFactor = scaleFactor;
    }

    // adjusts the window font by the step of the scale factor
    @Override
    public void process(WindowContext context) {
        // Checked again when the task runs, because the settings may have changed since it was
        // queued.
        if (!FontScaleUtil.isFontScalingActive() || scaleFactor.getStep() <= 0)
            return;
        FontAware feature = (FontAware) window;
        FontType type = feature.getFontType();
        WorkspaceFontScaling.getClient().getFontManager().adjustFont(type, scaleFactor.getStep(),
                FontAdjustmentScope.FRAME_CONTENT);
    }

    @Override
    public int hashCode() {
        return 1; // force use of equals
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof FontScaleInitTask;
    }

}
