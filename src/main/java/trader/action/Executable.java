package trader.action;

/**
 * Something that an action carries out.
 */
public interface Executable {

    void executeAction() throws ActionException;
}
