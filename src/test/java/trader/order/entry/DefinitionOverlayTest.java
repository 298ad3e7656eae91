package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import feature.orderentry.DefinitionItem;
import feature.orderentry.EntryField;
import veldaren.overlay.ListOverlay;
import veldaren.overlay.OverlayPositioner;

class DefinitionOverlayTest {

    private final EntryField field = new EntryField();
    private final OverlayPositioner below = (anchor, overlay) -> overlay.setBounds(0, 0, 100, 60);
    private final DefinitionOverlay action = new DefinitionOverlay(field, below, below, below);
    private final BatchDefinition ibm = new BatchDefinition();
    private final BatchDefinition msft = new BatchDefinition();

    private ListOverlay show() {
        new OverlayShowFirstTask(action, new DefinitionItem[] { new DefinitionItem(ibm), new DefinitionItem(msft) })
                .run();
        return DefinitionOverlay.getOverlay(action);
    }

    @Test
    void theFirstDefinitionShownIsPickedOnCommitAndTheOverlayIsDropped() {
        ListOverlay overlay = show();
        assertSame(field, overlay.getAnchor());

        overlay.commitSelection();

        assertSame(ibm, action.getDefinition());
        assertNull(DefinitionOverlay.getOverlay(action));
        assertNull(overlay.getAnchor());
    }

    @Test
    void showingTheDefinitionsAgainCancelsTheOverlayShownBefore() {
        show().commitSelection();
        ListOverlay first = show();

        ListOverlay second = show();

        assertNull(first.getAnchor());
        assertNull(action.getDefinition());
        assertSame(field, second.getAnchor());
    }
}
