package feature.group;

import java.awt.Window;

import jclient.SymbolRequest;
import jclient.Instrument2;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionAction;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * A change that a window publishes to its group: the contract (the quote) to show, or the chart
 * settings to follow, the group and the window it came from, and the listener told which
 * observers took it.
 */
public class GroupAction extends SelectionItem implements SelectionAction {

    private final ChartSettings chartSettings;
    private final GroupListener listener;
    private final WindowGroup   group;
    private final Window        window;

    public GroupAction ( Instrument2 quote, ChartSettings chartSettings, GroupListener listener,
                         WindowGroup group, Window window, SelectionProvider provider ) {
        super( quote, null, provider );
        this.chartSettings = chartSettings;
        this.listener = listener;
        this.group = group == null ? WindowGroup.GROUP_NONE : group;
        this.window = window;
    }

    /**
     * The change for the instrument of a request, such as a symbol typed into a table.
     */
    public GroupAction ( SymbolRequest request, ChartSettings chartSettings, GroupListener listener,
                         WindowGroup group, Window window, SelectionProvider provider ) {
        this( request == null ? Instrument2.NONE : request.getInstrument(), chartSettings, listener,
              group, window, provider );
    }

    public Instrument2 quote () {
        return getInstrument();
    }

    public ChartSettings chartSettings () {
        return chartSettings;
    }

    /** May be null. */
    public GroupListener listener () {
        return listener;
    }

    public WindowGroup group () {
        return group;
    }

    /** The window the change came from; its own observers are skipped. */
    public Window window () {
        return window;
    }

    /** Only a linked group has other windows to change. */
    @Override
    public boolean isVisible ( OrderSelection selection ) {
        return group.isLinked();
    }

    @Override
    public boolean isEnabled ( OrderSelection selection ) {
        return group.isLinked() && ( Instrument2.isValid( quote() ) || chartSettings != null );
    }

}
