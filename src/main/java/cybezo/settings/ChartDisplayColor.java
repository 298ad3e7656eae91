package cybezo.settings;

import java.awt.Color;
import java.io.Serializable;

import jutils.Log;

/**
 * A chart element's colour as drawn on the screen and as printed. A colour can follow the look and
 * feel: then the theme colour of its key is drawn on the screen.
 */
public class ChartDisplayColor implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Color screenColor;
    private Color printColor;
    /** The theme key of the colour, used when useLaf is set. */
    protected String lafKey;
    protected boolean useLaf;

    protected ChartDisplayColor()
    {
    }

    public ChartDisplayColor( Color screenColor, Color printColor)
    {
        this.screenColor = screenColor;
        this.printColor = printColor;
    }

    public Color getScreenColor()
    {
        return screenColor;
    }

    /** @return true when the colour changed. */
    public boolean setScreenColor( Color screenColor)
    {
        boolean changed = !Log.equal( this.screenColor, screenColor);
        this.screenColor = screenColor;
        return changed;
    }

    public Color getPrintColor()
    {
        return printColor;
    }

    /** @return true when the colour changed. */
    public boolean setPrintColor( Color printColor)
    {
        boolean changed = !Log.equal( this.printColor, printColor);
        this.printColor = printColor;
        return changed;
    }

    /** The colour as drawn on the screen. */
    public Color getColor()
    {
        return getScreenColor();
    }

    public void setColor( Color color)
    {
        setScreenColor( color);
    }

    /** True when both the screen and the print colours are those of the other. */
    protected boolean sameColors( ChartDisplayColor other)
    {
        return other != null && Log.equal( getScreenColor(), other.getScreenColor())
            && Log.equal( getPrintColor(), other.getPrintColor());
    }
}
