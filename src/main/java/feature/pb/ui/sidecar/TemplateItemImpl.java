package feature.pb.ui.sidecar;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.pb.data.BacktestingToolTemplate;

import veldaren.sidecar.SidecarItemSource;
import veldaren.sidecar.SidecarLabel;

/**
 * The rule editor's item of a template: the labels the editor is replacing its items with, else
 * the template's title.
 */
class TemplateItemImpl extends TemplateValidator implements SidecarItemSource {
    private final List<SidecarLabel> labels;

    TemplateItemImpl(RuleEditor editor, BacktestingToolTemplate template) {
        super(template);
        labels = new ArrayList<SidecarLabel>(RuleEditor.getItems(editor));
    }

    @Override
    public Component getItemComponent() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        if (labels.isEmpty()) {
            panel.add(new SidecarLabel(getTemplate() == null ? "" : getTemplate().getTitle()));
        } else {
            for (SidecarLabel label : labels) {
                panel.add(label);
            }
        }
        return panel;
    }
}
