package pelbetec;

/**
 * The sizes of a scale order's components: the size of the first component, of each following
 * one, and the price step between them.
 */
public class SizeConfig {

    private final int m_initSize;
    private final int m_subsequentSize;
    private final double m_priceIncrement;

    public SizeConfig(int initSize, int subsequentSize, double priceIncrement) {
        m_initSize = initSize;
        m_subsequentSize = subsequentSize;
        m_priceIncrement = priceIncrement;
    }

    public int getInitSize() {
        return m_initSize;
    }

    public int getSubsequentSize() {
        return m_subsequentSize;
    }

    public double getPriceIncrement() {
        return m_priceIncrement;
    }
}
