package talrenex;

/**
 * What identifies the order an execution belongs to: its key's name (an ExecKey is one).
 */
public interface OrderDetails {
    String getName();
}
