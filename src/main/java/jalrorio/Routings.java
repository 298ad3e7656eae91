package jalrorio;

/**
 * The routings of combo orders.
 */
public final class Routings {

    /** The routing of a combo that names none: no code. */
    public static final Routing DEFAULT = new Routing("");

    private Routings() {
    }
}
