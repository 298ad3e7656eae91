/*
 * A post-processing task, run on a window after it is set up. When font scaling is active, it asks
 * the workspace manager's font scaling to resize the window to the stored size for the stored font
 * type. If the returned factor has a positive step, it raises that font type by that step for the
 * frame content. Any two instances compare equal, whatever their window, type or size, so a
 * hash-based collection such as a HashSet keeps at most one.
 */
package trader.workspace;

import feature.font.FontAdjustmentScope;
import feature.font.FontType;

import java.awt.Dimension;

import belvalio.ScaleFactor;

import veldaren.SizableWindow;

import trader.common.WindowContext;
import trader.common.PostProcessor;

class FontSizeInitTask implements PostProcessor {

    private final FontType fontType;
    private final SizableWindow window;
    private final Dimension size;

    FontSizeInitTask(SizableWindow window, FontType fontType, Dimension size) {
        super();
        this.window = window;
        this.fontType = fontType;
        this.size = size;
    }

    // scales the window and adjusts its font to the resulting step
    @Override
    public void process(WindowContext context) {
        if (!FontScaleUtil.isFontScalingActive())
            return;
        ScaleFactor factor = WorkspaceFontScaling.getClient().getWorkspaceManager().getFontScaling()
                .scaleWindow(window, fontType, size);
        if (factor.getStep() > 0) { // we have to change font size
            WorkspaceFontScaling.getClient().getFontManager().adjustFont(fontType, factor.getStep(),
                    FontAdjustmentScope.FRAME_CONTENT);
        }
    }

    @Override
    public int hashCode() {
        return 1; // force use of equals
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof FontSizeInitTask;
    }

}
