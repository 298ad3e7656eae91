package jalrotor;

/**
 * A list cell renderer that draws toolbar buttons in its cells. The buttons are only painted, so
 * the renderer keeps their rollover state, and reset clears it after a click.
 */
public interface CellRendererHost
{
    void reset();
}
