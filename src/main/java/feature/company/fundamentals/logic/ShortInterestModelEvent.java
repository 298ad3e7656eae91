package feature.company.fundamentals.logic;

/**
 * An event of the ShortInterest model, told to the views that show it.
 */
public class ShortInterestModelEvent {

    /** What the views are asked to do. */
    public enum Type {
        DATA_CHANGED,
        RESIZE_REQUEST
    }

    private final Type type;

    public ShortInterestModelEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
