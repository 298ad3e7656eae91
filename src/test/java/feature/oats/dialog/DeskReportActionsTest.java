package feature.oats.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.oats.data.DeskReport;
import feature.oats.data.SubmitOrModifyFields;

import jclient.ClientApp;
import jclient.StandInSupport;

import trader.common.tag.TagType;

class DeskReportActionsTest {

    private static final class Source implements DeskReportSource {
        final DeskReport[] selected;
        final List<DeskReport> applied = new ArrayList<DeskReport>();

        Source(DeskReport... selected) {
            this.selected = selected;
        }

        @Override
        public DeskReport[] getSelectedReports() {
            return selected;
        }

        @Override
        public SubmitOrModifyFields getDefaults() {
            return new SubmitOrModifyFields();
        }

        @Override
        public void applyReport(DeskReport report) {
            applied.add(report);
        }
    }

    private static JButton find(Container container, String text) {
        return StandInSupport.find(container, JButton.class, b -> text.equals(b.getText()));
    }

    @Test
    void cancelAppliesTheFirstSelectedReportAndReplaceEditsItInItsWindow() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        SubmitOrModifyFields fields = new SubmitOrModifyFields();
        fields.setTerminalId("T7");
        DeskReport first = new DeskReport("D1", 1, fields);
        Source source = new Source(first, new DeskReport("D2", 2, new SubmitOrModifyFields()));
        DeskReportActions actions = new DeskReportActions(source);

        actions.getCancelAction().actionPerformed(null);
        assertEquals(1, source.applied.size());
        assertSame(first, source.applied.get(0));

        SwingUtilities.invokeAndWait(() -> {
            actions.getReplaceAction().actionPerformed(null);
            for (Window window : Window.getWindows()) {
                if (window instanceof DeskReportWindow && window.isShowing()) {
                    find(window, TagType.APPLY.getText()).doClick();
                }
            }
        });

        // the window hands the same report back, its terminal id kept
        assertEquals(2, source.applied.size());
        assertSame(first, source.applied.get(1));
        assertEquals("T7", first.getFields().getTerminalId());
    }
}
