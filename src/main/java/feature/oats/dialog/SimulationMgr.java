package feature.oats.dialog;

/**
 * The window of the report simulation; the recorder finds it by its tag.
 */
public class SimulationMgr {

    /** The tag the window is named by. */
    public static final String TAG = "Simulation Window";
}
