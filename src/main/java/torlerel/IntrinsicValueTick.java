package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Decodes the intrinsic value tick: the value as a double, a count as an int, then a double that
 * is {@link #UNSET} when no further value follows. The decoded value is the intrinsic value, or
 * null when it is unset.
 */
public class IntrinsicValueTick extends RawTickHandler {
    /** The double that stands for no value. */
    public static final double UNSET = Integer.MIN_VALUE;

    @Override
    protected Object decode(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        double value = in.readDouble();
        in.readInt();
        in.readDouble();
        return value == UNSET ? null : Double.valueOf(value);
    }
}
