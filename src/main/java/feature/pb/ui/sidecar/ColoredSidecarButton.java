package feature.pb.ui.sidecar;

import feature.font.FontType;

import java.awt.Color;

import trader.action.TraderAction;

import veldaren.plaf.buttons.ActionButton;

/** A sidecar button drawn in one color, as the submit button is. */
class ColoredSidecarButton extends ActionButton {
    private final Color color;

    ColoredSidecarButton(TraderAction action, boolean showText, boolean showIcon, FontType fontType, Color color) {
        super(action, showText, showIcon, fontType);
        this.color = color;
        setBackground(color);
    }

    Color getColor() {
        return color;
    }
}
