package feature.bot.ui;

/**
 * The raster of the bot's view as its page reports it: the width in pixels and the ratio of device
 * pixels to pixels. Charts are fitted to it.
 */
public class UiSystem {
    private int width = 300;
    private double scale = 1.0;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getScale() {
        return scale;
    }

    public void setRatio(double ratio) {
        this.scale = ratio;
    }
}
