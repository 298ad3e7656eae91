package torlerel;

/**
 * A generic tick known by id and name, such as the fixed income tick.
 */
public class TorleRelType extends BasicTick {
    public static final TorleRelType FIXED_INCOME_TICK = GenericTick.registered(new TorleRelType(70, "FixedIncome"));

    public TorleRelType(int id, String name) {
        super(id, name);
    }

    public int getId() {
        return getTickId();
    }
}
