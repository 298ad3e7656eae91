package feature.blotter;

import trader.action.ColorDot;

/**
 * Makes the tagged items (colour dots) of the blotter's toolbars.
 */
public final class ColorDotFactory
{
    private ColorDotFactory()
    {
    }

    /** An item of the id, showing the text. */
    public static ColorDot create(String id, String text)
    {
        return new ColorDot(id, text);
    }
}
