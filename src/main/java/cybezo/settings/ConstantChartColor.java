package cybezo.settings;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * The default colours of chart elements, each under an id that adjustable colours keep so that
 * they can be reset to it. They print as they show on the screen.
 */
public final class ConstantChartColor extends ChartDisplayColor
{
    private static final long serialVersionUID = 1L;

    private static final Map<Integer, ConstantChartColor> BY_ID = new HashMap<Integer, ConstantChartColor>();

    public static final ConstantChartColor DEFAULT_BASE = new ConstantChartColor( 1, new Color( 0x1f77b4));
    public static final ConstantChartColor SUPPORT = new ConstantChartColor( 2, new Color( 0x2ca02c));
    public static final ConstantChartColor RESISTANCE = new ConstantChartColor( 3, new Color( 0xd62728));
    public static final ConstantChartColor PIVOT = new ConstantChartColor( 4, new Color( 0x1f3fbf));
    public static final ConstantChartColor ARROW_UP_COLOR = new ConstantChartColor( 5, new Color( 0x00a000));
    public static final ConstantChartColor ARROW_DOWN_COLOR = new ConstantChartColor( 6, new Color( 0xe00000));
    public static final ConstantChartColor COMBO_WAVE_LINE = new ConstantChartColor( 7, new Color( 0xff7f0e));
    public static final ConstantChartColor WAVE_C_LINE = new ConstantChartColor( 8, new Color( 0x9467bd));
    public static final ConstantChartColor WAVE_TWO_LINE = new ConstantChartColor( 9, new Color( 0x17becf));
    public static final ConstantChartColor ZERO_LINE = new ConstantChartColor( 10, Color.GRAY);
    public static final ConstantChartColor UP_BAR = new ConstantChartColor( 11, new Color( 0x00a000));
    public static final ConstantChartColor DOWN_BAR = new ConstantChartColor( 12, new Color( 0xe00000));
    public static final ConstantChartColor NEUTRAL_BAR = new ConstantChartColor( 13, Color.GRAY);
    public static final ConstantChartColor GRID = new ConstantChartColor( 14, Color.LIGHT_GRAY);
    public static final ConstantChartColor AXIS = new ConstantChartColor( 15, Color.BLACK);
    public static final ConstantChartColor BACKGROUND = new ConstantChartColor( 16, Color.WHITE);
    /** The lines of orders on a chart: working, and not yet transmitted (pending). */
    public static final ConstantChartColor ORDER = new ConstantChartColor( 17, new Color( 0x0050c8));
    public static final ConstantChartColor PENDING_ORDER = new ConstantChartColor( 18, new Color( 0x78a0e6));
    /** The lines of orders linked to another order: working, and pending. */
    public static final ConstantChartColor LINKED_ORDER = new ConstantChartColor( 19, new Color( 0x8c3cb4));
    public static final ConstantChartColor PENDING_LINKED_ORDER = new ConstantChartColor( 20, new Color( 0xbe96d2));
    /** A scale order's starting line, and the top and bottom of its range. */
    public static final ConstantChartColor SCALE = new ConstantChartColor( 21, new Color( 0xff7f0e));
    public static final ConstantChartColor SCALE_TOP = new ConstantChartColor( 22, new Color( 0xd62728));
    public static final ConstantChartColor SCALE_BOTTOM = new ConstantChartColor( 23, new Color( 0x2ca02c));
    /** The labels of order lines. */
    public static final ConstantChartColor ORDER_LABEL = new ConstantChartColor( 24, Color.BLACK);

    private final int id;

    private ConstantChartColor( int id, Color color)
    {
        super( color, color);
        this.id = id;
        BY_ID.put( id, this);
    }

    public int getId()
    {
        return id;
    }

    /** The colour of the id; DEFAULT_BASE for an id of none. */
    public static ConstantChartColor forId( int id)
    {
        ConstantChartColor color = BY_ID.get( id);
        return color == null ? DEFAULT_BASE : color;
    }

    @Override
    public String toString()
    {
        return "ConstantChartColor " + id;
    }
}
