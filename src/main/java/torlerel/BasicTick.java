package torlerel;

/**
 * A generic tick known by its code and name alone: valid for every contract, decoded by the
 * record it is requested for.
 */
public class BasicTick extends GenericTick {
    public BasicTick(int code, String name) {
        super(code, name);
    }
}
