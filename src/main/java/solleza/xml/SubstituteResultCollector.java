package solleza.xml;

/**
 * The snapshot that the results of a contract's substitute history queries collect in, so that
 * they reach the price history in one pass: empty until the first result comes.
 */
public class SubstituteResultCollector extends ResultCollector
{
}
