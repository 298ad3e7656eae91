package trader.common;

/**
 * An icon that the look and feel provides under a key of its own.
 */
public class TwsIcon extends IconSource {

    public TwsIcon(String name) {
        super(name);
    }
}
