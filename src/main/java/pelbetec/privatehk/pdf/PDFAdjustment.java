package pelbetec.privatehk.pdf;

/**
 * A reshaping of the probability lab's price density, as the test hotkeys apply it: a part of the
 * curve is raised and the whole is scaled back so that it keeps its area.
 */
public enum PDFAdjustment {
    /** The lowest quarter of the prices a quarter more likely. */
    LEFT_QUATER_UP(0.0, 0.25, 1.25);

    private final double from;
    private final double to;
    private final double factor;

    PDFAdjustment(double from, double to, double factor) {
        this.from = from;
        this.to = to;
        this.factor = factor;
    }

    /** The adjusted curve; the given one is left as it is. */
    public double[] adjust(double[] density) {
        double[] result = density.clone();
        double before = 0;
        double after = 0;
        for (int i = 0; i < result.length; i++) {
            before += result[i];
            double at = result.length == 1 ? 0 : (double) i / (result.length - 1);
            if (at >= from && at < to) {
                result[i] *= factor;
            }
            after += result[i];
        }
        if (after > 0) {
            for (int i = 0; i < result.length; i++) {
                result[i] *= before / after;
            }
        }
        return result;
    }
}
