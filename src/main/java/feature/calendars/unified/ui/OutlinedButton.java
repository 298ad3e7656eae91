package feature.calendars.unified.ui;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import feature.font.FontType;

import trader.action.TraderAction;

import veldaren.plaf.buttons.SelectableButton;

/**
 * A selectable button drawn as an outline only: a thin frame around its text, no filled face.
 */
public class OutlinedButton extends SelectableButton {

    public OutlinedButton(TraderAction action, boolean showText, boolean showIcon, FontType fontType) {
        super(action, showText, showIcon, fontType);
        setBorderPainted(true);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(UIManager.getColor("Button.shadow")),
                BorderFactory.createEmptyBorder(2, 6, 2, 6)));
    }
}
