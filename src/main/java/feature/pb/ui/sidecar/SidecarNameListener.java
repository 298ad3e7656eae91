package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the rule editor's new-item entry shows that name as the editor's item.
 */
class SidecarNameListener implements ActionListener {
    private final RuleEditor editor;
    private final String name;

    SidecarNameListener(RuleEditor editor, String name) {
        this.editor = editor;
        this.name = name;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.replaceItems(name);
    }
}
