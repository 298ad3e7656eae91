package trader.common;

/**
 * The order that a command acts on, as far as the spread of the position matters: its contract and
 * whether it is an exchange for physical.
 */
public interface OrderCommand {

    int getConid();

    boolean isEfp();
}
