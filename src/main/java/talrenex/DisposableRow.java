package talrenex;

/**
 * A table row that is destroyed when its table drops it: it stops listening to its reports.
 */
public interface DisposableRow {
    void destroy();
}
