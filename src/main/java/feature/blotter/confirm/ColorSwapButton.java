/*
 * A JButton that always paints with a fixed color pair. The pair is either white on the
 * ButtonOrderColumn highlight background, or the colors a new JButton gets from
 * ButtonUtils.applyLook.
 */
package feature.blotter.confirm;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

import jcolumn.ButtonOrderColumn;

import jutils.ButtonUtils;

class ColorSwapButton extends JButton
{

    private final Color foregroundColor;
    private final Color backgroundColor;
    private ColorSwapButton(boolean setColortoWhite)
    {
        JButton origButton = new JButton();
        ButtonUtils.applyLook(origButton);
        this.foregroundColor = setColortoWhite ? Color.white : origButton.getForeground();
        this.backgroundColor = setColortoWhite ? ButtonOrderColumn.HIGHLIGHT_BACKGROUND : origButton.getBackground();
    }

    @Override
    public void paint(final Graphics g)
    {
        // The stored colors are swapped in only while super.paint runs, and the real ones are
        // restored afterwards. getBackground and getForeground therefore still return the button's
        // own colors, which are also used to fill the whole area first.
        final Color origBackground = super.getBackground();
        final Color origForeground = super.getForeground();
        final Color origColor = g.getColor();
        g.setColor(origBackground);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(origColor);
        super.setBackground(this.backgroundColor);
        super.setForeground(this.foregroundColor);
        super.paint(g);
        super.setBackground(origBackground);
        super.setForeground(origForeground);
    }
}
