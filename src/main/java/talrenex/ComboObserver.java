package talrenex;

/**
 * An ExecObserver that also takes the legs of combo executions; plain observers get only the
 * combo parents.
 */
public interface ComboObserver extends ExecObserver {
}
