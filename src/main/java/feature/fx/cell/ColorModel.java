package feature.fx.cell;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The colours of the quote cells: the cell's background, foreground, accent and text, whether the
 * cell is highlighted, and one base colour per price style with how far a style is lightened or
 * darkened from it. Listeners hear each change.
 */
public class ColorModel {

    public static final ColorModel DEFAULT = new ColorModel(40);

    private final Map<Indicator, Color> colors = new HashMap<Indicator, Color>();
    private final List<ColorListener> listeners = new CopyOnWriteArrayList<ColorListener>();
    private final int step;
    private final BackgroundPainter painter = new GradientPainter();
    private Color background = new Color(45, 45, 48);
    private Color foreground = new Color(90, 90, 96);
    private Color accent = new Color(0x4a, 0x90, 0xe2);
    private Color textColor = new Color(220, 220, 220);
    private boolean highlighted;

    public ColorModel(int step) {
        this.step = step;
        colors.put(Indicator.PRIMARY, Color.GRAY);
        colors.put(Indicator.SECONDARY, new Color(160, 140, 40));
        colors.put(Indicator.TERTIARY, new Color(40, 90, 180));
        colors.put(Indicator.QUATERNARY, new Color(210, 120, 30));
        colors.put(Indicator.QUINARY, new Color(30, 150, 60));
        colors.put(Indicator.SENARY, new Color(190, 40, 40));
        colors.put(Indicator.SEPTENARY, new Color(160, 50, 160));
        colors.put(Indicator.OCTONARY, new Color(90, 90, 90));
    }

    /** The base colour of a style (an active twin has its base's colour). */
    public Color colorOf(Indicator indicator) {
        if (indicator instanceof AlternateIndicator) {
            return colorOf(((AlternateIndicator) indicator).getBase());
        }
        Color color = colors.get(indicator);
        return color == null ? colors.get(Indicator.OCTONARY) : color;
    }

    public void setColor(Indicator indicator, Color color) {
        colors.put(indicator, color);
        fireChanged();
    }

    public Color lighter(Color color) {
        return new LighteningShader(step).blend(color, 1);
    }

    public Color darker(Color color) {
        return new DarkeningShader(step).blend(color, 1);
    }

    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }

    public Color getAccent() {
        return accent;
    }

    public Color getTextColor() {
        return textColor;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** Sets the cell's colours; the listeners hear of it. */
    public void setColors(Color background, Color foreground, Color accent, Color textColor) {
        this.background = background;
        this.foreground = foreground;
        this.accent = accent;
        this.textColor = textColor;
        fireChanged();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        fireChanged();
    }

    /** The cell's own background; a price in the neutral style keeps it. */
    public Color getDefaultBackground() {
        return background;
    }

    /** The background of a price: its style's dark shade, the cell's own for a neutral price. */
    public Color getBackground(PriceValue price) {
        Indicator indicator = price.getIndicator();
        if (indicator == Indicator.OCTONARY || indicator == Indicator.OCTONARY_ALT || indicator == null) {
            return background;
        }
        return indicator.darken(this);
    }

    /** The text of a price: its style's light shade, the text colour for a neutral price. */
    public Color getForeground(PriceValue price) {
        Indicator indicator = price.getIndicator();
        if (indicator == Indicator.OCTONARY || indicator == Indicator.OCTONARY_ALT || indicator == null) {
            return textColor;
        }
        return indicator.brighten(this);
    }

    /** The colour of a size label's style. */
    public Color getChangeColor(QuoteFormatter formatter) {
        return formatter.getIndicator() == null ? textColor : formatter.getIndicator().brighten(this);
    }

    /** A selected side: red to sell at the bid, green to buy at the ask; grey while not loaded. */
    public Color getSelectionColor(QuoteModel side, boolean loaded) {
        if (!loaded) {
            return foreground;
        }
        return colorOf(side.isRightSide() ? Indicator.QUINARY : Indicator.SENARY);
    }

    public boolean isDarkTheme() {
        return (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000 < 128;
    }

    public Color getBorderColor() {
        return foreground;
    }

    public Color getLabelColor() {
        return lighter(foreground);
    }

    public void addColorListener(ColorListener listener) {
        addListener(listener);
    }

    public void removeColorListener(ColorListener listener) {
        removeListener(listener);
    }

    public BackgroundPainter getPainter() {
        return painter;
    }

    public void addListener(ColorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ColorListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        for (ColorListener listener : listeners) {
            listener.onColorModelChanged(this);
        }
    }

    /** Paints a cell's background in its colour. */
    public interface BackgroundPainter {
        void paint(Color base, Graphics2D graphics, Rectangle area);
    }

    /** From a lighter shade of the colour at the top to the colour itself at the bottom. */
    private final class GradientPainter implements BackgroundPainter {
        @Override
        public void paint(Color base, Graphics2D graphics, Rectangle area) {
            graphics.setPaint(new GradientPaint(area.x, area.y, lighter(base), area.x, area.y + area.height, base));
            graphics.fill(area);
        }
    }
}
