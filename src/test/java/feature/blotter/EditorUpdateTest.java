package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import trader.common.UICommon;

class EditorUpdateTest {

    private final List<String> updates = new ArrayList<String>();

    private void record(UICommon.Actions action, String text) {
        updates.add(action + " " + text);
    }

    @Test
    void eachChangeOfThePanelsTextRunsUpdate() {
        ActionPanel panel = new ActionPanel(this::record);

        panel.getField().setText("IBM");
        panel.getField().setText("");

        assertEquals(List.of("UPDATE IBM", "UPDATE "), updates);
    }

    @Test
    void theEditorRunsUpdateWhenTheFocusLeaves() {
        BlotterEditor editor = new BlotterEditor(this::record);
        editor.setText("100");

        for (FocusListener listener : editor.getFocusListeners()) {
            listener.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
        }

        assertEquals(List.of("UPDATE 100"), updates);
    }
}
