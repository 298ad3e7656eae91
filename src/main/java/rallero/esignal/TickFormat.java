package rallero.esignal;

/**
 * The tick direction of a level 1 price, as the traces show it: up, down or unchanged.
 */
final class TickFormat
{
    private TickFormat()
    {
    }

    static String formatTick(int tick)
    {
        return tick > 0 ? "UP" : tick < 0 ? "DOWN" : "UNCH";
    }
}
