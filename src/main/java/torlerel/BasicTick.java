package torlerel;

/**
 * A generic tick known by its code and name alone: valid for every contract, decoded by the
 * record it is requested for.
 */
public class BasicTick extends TorleRelBase {
    public BasicTick(int code, String name) {
        super(true, code, 0, Integer.MAX_VALUE, name);
    }
}
