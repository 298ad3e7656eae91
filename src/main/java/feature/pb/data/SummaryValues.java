package feature.pb.data;

/**
 * Six summary figures of a backtest, as a stats panel shows them: two columns of three rows.
 */
public class SummaryValues {
    private final double[][] values;

    /** The figures by column, then row; a missing figure is NaN. */
    public SummaryValues(double[] firstColumn, double[] secondColumn) {
        this.values = new double[][] {column(firstColumn), column(secondColumn)};
    }

    private static double[] column(double[] rows) {
        double[] column = {Double.NaN, Double.NaN, Double.NaN};
        if (rows != null) {
            System.arraycopy(rows, 0, column, 0, Math.min(rows.length, column.length));
        }
        return column;
    }

    public double firstColumnFirstRow() { return values[0][0]; }
    public double firstColumnSecondRow() { return values[0][1]; }
    public double firstColumnThirdRow() { return values[0][2]; }
    public double secondColumnFirstRow() { return values[1][0]; }
    public double secondColumnSecondRow() { return values[1][1]; }
    public double secondColumnThirdRow() { return values[1][2]; }
}
