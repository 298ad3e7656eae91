/*
 * Paints a vertical label by passing the painted area to the right-side text painter, with the
 * height ahead of the width.
 */
package feature.calendars.unified.ui.view;

import java.awt.Graphics2D;

import veldaren.ShapePainter;

import twslaunch.veldaren.plaf.MnemonicTextPainter;

class RightVerticalLabelPainter extends ShapePainter {
    final DayViewPanel view;

    RightVerticalLabelPainter(DayViewPanel view) {
        this.view = view;
    }

    @Override
    public void paintShape(Graphics2D g2d, int width, int height) {
        // The view field is not read; only the size given here reaches the painter.
        MnemonicTextPainter.paintRight(g2d, height, width);
    }
}
