package feature.xmlalgo;

/**
 * The program's support of algo orders.
 */
public final class AlgoSupport {
    private final XmlAlgos xmlAlgos = new XmlAlgos();

    public XmlAlgos xmlAlgos() {
        return xmlAlgos;
    }
}
