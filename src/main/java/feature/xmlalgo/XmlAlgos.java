package feature.xmlalgo;

/**
 * The algo strategies that are described to the program in XML, with the registry of the orders
 * that use them.
 */
public final class XmlAlgos {
    private final AlgoRegistry registry = new AlgoRegistry();

    public AlgoRegistry registry() {
        return registry;
    }
}
