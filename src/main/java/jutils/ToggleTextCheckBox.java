/*
 * Check box that listens to its own clicks and switches its label between an on text and an off
 * text.
 */
package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class ToggleTextCheckBox extends JCheckBox implements ActionListener {
    private String onText;
    private String offText;

    public ToggleTextCheckBox(String onText, String offText, boolean initChecked) {
        super(onText, initChecked);
        this.onText = onText;
        this.offText = offText;
        addActionListener(this);
    }

    /**
     * With launch args set, the off text becomes the on text and any other text becomes the off
     * text, e.g. on "Show" and off "Hide" alternate on each click. With null args the off text is
     * always set. The text is compared, not the selected state.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        ToggleTextCheckBox toggleTextCheckBox = this;
        if (launchArgs != null) {
            if (getText().equals(this.offText)) {
                setText(this.onText);
                if (launchArgs != null) {
                    return;
                }
            }
            toggleTextCheckBox = this;
        }
        toggleTextCheckBox.setText(this.offText);
    }
}
