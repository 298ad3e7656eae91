package torlerel;

/**
 * Decodes a generic tick that carries plain text.
 */
public class TorleRelReader extends RawTickHandler {
    @Override
    protected Object decode(byte[] bytes) {
        return new String(bytes);
    }
}
