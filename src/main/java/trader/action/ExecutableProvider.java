package trader.action;

/**
 * Gives what an action carries out.
 */
public interface ExecutableProvider {

    Executable getActionTarget();
}
