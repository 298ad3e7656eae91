package feature.demo;

import javax.swing.Action;
import javax.swing.JButton;

/** A text button of the demo popup window that runs its action. */
final class DemoTextButton extends JButton {
    private static final long serialVersionUID = 1L;

    final DemoPopupWindow owner;

    DemoTextButton(DemoPopupWindow owner, Action action, String text) {
        super(action);
        this.owner = owner;
        setText(text);
        setFocusable(false);
    }
}
