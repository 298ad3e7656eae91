/*
 * Chart color that can follow another AdjustableChartColor: while a link is set, its screen and
 * print colors are read from and written to the linked instance instead of its own. It remembers a
 * default id naming a ConstantChartColor; resetToDefault restores from that id, and the id alone
 * decides equality and hash code. When the look-and-feel flag is on, the screen color is replaced
 * by a theme color named by this color's key or the linked color's key.
 */
package cybezo.settings;

import java.awt.Color;

import veldaren.plaf.ThemeColors;

import jutils.Log;

public class AdjustableChartColor extends ChartDisplayColor implements Cloneable
{
    private int m_defaultId;
    private final boolean m_isSharedReference;
    private transient AdjustableChartColor linked;

    public ConstantChartColor toConstantColor()
    {
        return ConstantChartColor.forId(m_defaultId);
    }

    @Override
	public boolean setScreenColor(Color screenColor)
    {
        return linked == null ? super.setScreenColor(screenColor) : linked.setScreenColor(screenColor);
    }

    @Override
	public boolean setPrintColor(Color printColor)
    {
        return linked == null ? super.setPrintColor(printColor) : linked.setPrintColor(printColor);
    }

    @Override
	public Color getPrintColor()
    {
        return linked == null ? super.getPrintColor() : linked.getPrintColor();
    }

    public boolean isSharedReference()
    {
        return m_isSharedReference;
    }

    public AdjustableChartColor getLinked()
    {
        return linked;
    }

    public int getDefaultId()
    {
        return m_defaultId;
    }

    public void setLinked(AdjustableChartColor linked)
    {
        this.linked = linked;
    }

    private AdjustableChartColor()
    {
        m_isSharedReference = false;
    }

    public AdjustableChartColor(AdjustableChartColor copy, AdjustableChartColor linked)
    {
        super(copy.getScreenColor(), copy.getPrintColor());
        // The linked argument supplies only the default id (0 when absent) and the
        // shared-reference mark; delegation starts only after setLinked.
        m_defaultId = linked != null ? linked.m_defaultId : 0;
        m_isSharedReference = linked != null;
    }

    public AdjustableChartColor(ConstantChartColor constant)
    {
        super(constant.getScreenColor(), constant.getPrintColor());
        m_defaultId = constant.getId();
        m_isSharedReference = false;
    }

    public void resetToDefault()
    {
        copyFrom(toConstantColor());
    }

    public boolean copyFrom(ChartDisplayColor color)
    {
        // The non-short-circuit | makes both setters run, and the result is true if either
        // reported a change; for example, false | true gives true.
        return setScreenColor(color.getScreenColor()) | setPrintColor(color.getPrintColor());
    }

    public void setConstant(ConstantChartColor constant)
    {
        m_defaultId = constant.getId();
    }

    public AdjustableChartColor copy()
    {
        try
        {
            // On a clone failure the error is logged and null is returned, which copyOf passes on
            // unchanged.
            return (AdjustableChartColor)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            Log.severe("Error cloning AdjustableChartColor data");
        }
        return null;
    }

    private String resolveColorName()
    {
        // A non-empty own key wins; otherwise the name is looked up along the link chain, ending
        // in null.
        return Log.isEmpty(lafKey) ? linked != null ? linked.resolveColorName() : null : lafKey;
    }

    @Override
	public Color getScreenColor()
    {
        Color color = linked == null ? super.getScreenColor() : linked.getScreenColor();
        if(useLaf)
        {
            String colorName = resolveColorName();
            // The base color is kept when no name resolves, and is otherwise passed to the theme
            // lookup as its default.
            color = Log.isEmpty(colorName) ? color : ThemeColors.lookup(colorName, color);
        }
        return color;
    }

    public static AdjustableChartColor copyOf(AdjustableChartColor color)
    {
        return color == null ? null : color.copy();
    }

    @Override
    public int hashCode()
    {
        return m_defaultId;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two instances with different colors but the same default id are equal; equalsBaseColor
        // compares the colors themselves.
        return (obj instanceof AdjustableChartColor) && ((AdjustableChartColor) obj).m_defaultId == m_defaultId;
    }

    public boolean equalsBaseColor(AdjustableChartColor other)
    {
        return super.sameColors(other);
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        Log.appendField(buf, "id", Integer.valueOf(m_defaultId));
        // Uses the resolved getters, so a linked or themed color prints its effective value.
        Log.appendField(buf, "screenColor", getScreenColor());
        Log.appendField(buf, "printColor", getPrintColor());
        Log.appendField(buf, "isSharedReference", Boolean.valueOf(m_isSharedReference));
        return buf.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
            return copy();
    }
}
