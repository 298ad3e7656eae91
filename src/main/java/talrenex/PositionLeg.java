package talrenex;

/**
 * A leg of a combo position: the leg's contract, its ratio in the combo and the position held in
 * it.
 */
public final class PositionLeg {
    private final int conid;
    private final int ratio;
    private final double position;

    public PositionLeg(int conid, int ratio, double position) {
        this.conid = conid;
        this.ratio = ratio;
        this.position = position;
    }

    public int getConid() {
        return conid;
    }

    public int getRatio() {
        return ratio;
    }

    public double getPosition() {
        return position;
    }
}
