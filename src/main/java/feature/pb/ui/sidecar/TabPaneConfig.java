package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;

import jalrotor.models.Callback;

import java.awt.BorderLayout;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import veldaren.sidecar.ContentPane;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * The editable content of a backtesting sidecar: a copy of the template, whose name the user may
 * change. While changed, closing asks whether to discard the changes.
 */
class TabPaneConfig extends ContentPane {

    private static final long serialVersionUID = 1L;

    final BacktestingSidecar owner;
    private BacktestingToolTemplate template;
    private final JTextField nameField = new JTextField(20);
    private boolean modified;
    private boolean updating;

    TabPaneConfig(BacktestingSidecar owner, BacktestingToolTemplate template) {
        super();
        this.owner = owner;
        setLayout(new BorderLayout());
        setOpaque(false);
        add(nameField, BorderLayout.NORTH);
        nameField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                nameChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                nameChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                nameChanged();
            }
        });
        show(template);
    }

    private void show(BacktestingToolTemplate newTemplate) {
        template = newTemplate.copy();
        updating = true;
        try {
            nameField.setText(template.getName());
        } finally {
            updating = false;
        }
        modified = false;
    }

    private void nameChanged() {
        if (!updating) {
            template.setCustomName(nameField.getText());
            modified = true;
        }
    }

    /** @return the template as edited */
    BacktestingToolTemplate getTemplate() {
        return template;
    }

    boolean isModified() {
        return modified;
    }

    /** The template changed elsewhere: the pane shows it as it is now. */
    void postTemplateUpdate(BacktestingToolTemplate newTemplate) {
        show(newTemplate);
    }

    /** Unchanged content closes at once; changed content asks first. */
    void checkCanClose(Callback<Boolean> callback) {
        callback.execute(!modified || Log.confirm(owner, TagType.DISCARD_CHANGES.getText()));
    }
}
