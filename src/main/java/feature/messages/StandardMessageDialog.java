/*
 * Two-button yes/no dialog built on MessageDialog. createButtonPanel chooses labels from
 * overridable tag methods or from mode, wires no, yes and refresh actions, lays them out and picks
 * the default button; the actions set choice, record the answer through applyNo or applyYes and
 * queue refreshTask. Most behaviour branches on ChangeParameters.getFlag() and getState(), and
 * createButtonPanel may raise the flag after it runs, so later builds can take the other branches.
 */
package feature.messages;

import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

import veldaren.ButtonPanel;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class StandardMessageDialog extends MessageDialog {
    public static final int DEFAULT_WIDTH = 111;
    /**
     * One task instance shared by every action of this dialog and queued by scheduleRefresh.
     */
    private final Runnable refreshTask = new CloseDialogRunnable(this);
    /**
     * Read only in createButtonPanel, so it must be set before showDialog builds the buttons;
     * values 2 to 7 pick alternative label pairs.
     */
    private int mode;

    /**
     * Choice used when the help link closes the dialog: yes.
     */
    protected int getDefaultChoice() {
        return 1;
    }

    protected TagDescription getPrimaryTag() {
        return TagType.NO_BUTTON;
    }

    protected TagDescription getSecondaryTag() {
        return TagType.YES_BUTTON;
    }

    protected TagDescription getShowTag() {
        return TagType.CLOSE_BUTTON;
    }

    protected boolean isYesDefault() {
        return false;
    }

    protected boolean isRememberable() {
        return getOption().isRememberable();
    }

    protected boolean isRememberedYes() {
        return getOption().isRememberedYes();
    }

    protected TagDescription getYesTooltipTag() {
        return null;
    }

    protected TagDescription getNoTooltipTag() {
        return null;
    }

    protected TagDescription getRefreshTooltipTag() {
        return null;
    }

    @Override
    protected boolean isConfirmDialog() {
        return true;
    }

    public void setMode(int val) {
        this.mode = val;
    }

    public StandardMessageDialog(Window owner, MessageOption option, String message) {
        super(owner, option, message);
    }

    public StandardMessageDialog(Window owner, MessageOption option, String message, boolean keepParent) {
        super(owner, option, message, keepParent);
    }

    @Override
    protected String getCheckBoxText() {
        int i = ChangeParameters.getFlag();
        // With the flag set and no stored answer (-1), the box offers to remember the answer
        // instead of hiding the message; this runs from MessageDialog's constructor, before this
        // class's fields are initialised.
        if ((i != 0) &&
                (getOption().getAnswer() == -1)) {
            return Language.translate("Remember_Msg");
        }
        return super.getCheckBoxText();

    }

    @Override
    protected void onWindowClosing() {
        int i = ChangeParameters.getState();
        boolean remembered = isRemembered();
        if (i == 0) {
            // With state 0 a remembered choice sets the option to show again and ends here.
            if (remembered) {
                rememberChoice();
                return;
            }
            // An option that is not rememberable, tracks no answer and does not leave yes
            // unremembered sets choice 1 on closing; any other unticks the box and leaves the
            // choice unset.
            if ((!getOption().isRememberable()) && (!getOption().tracksAnswer())
                    && (!getOption().isYesNotRemembered())) {
                setChoice(1);
                return;
            }
            getHideCheckBox().setSelected(false);
            setChoice(-1);
            return;
        }
        // with the state flag set both choices are applied in turn
        if (remembered) {
            getHideCheckBox().setSelected(false);
        }
        setChoice(-1);
        setChoice(1);
    }

    private void rememberChoice() {
        getOption().setShowAgain(true);
    }

    private boolean isRemembered() {
        int i = ChangeParameters.getFlag();
        if (i == 0) {
            // With the flag 0 any odd choice counts: -1 & 1 and 1 & 1 are both 1, so an unset or
            // yes choice is remembered, while no (0) is not.
            return (getChoice() & 0x1) != 0;
        }
        // With the flag set, only the REMEMBER_ON_CLOSE option with an unset choice counts.
        if (getOption() != MessageOptions.REMEMBER_ON_CLOSE) {
            return false;
        }
        return getChoice() == -1;
    }

    @Override
    protected JPanel createButtonPanel() {
        // The flag is read once here; every branch below uses this snapshot even though the method
        // raises the flag at its end.
        int i = ChangeParameters.getFlag();
        TagDescription noTag = getPrimaryTag();
        TagDescription yesTag = getSecondaryTag();
        // Each mode replaces both labels only when the flag is nonzero; for example mode 3 gives
        // MODE_THREE_BUTTON and MODE_THREE_SECOND_BUTTON.
        if ((i != 0) && (this.mode == 2)) {
            noTag = TagType.MODE_TWO_BUTTON;
            yesTag = TagType.CLOSE_BUTTON;
        }
        if ((i != 0) && (this.mode == 3)) {
            noTag = TagType.MODE_THREE_BUTTON;
            yesTag = TagType.MODE_THREE_SECOND_BUTTON;
        }
        if ((i != 0) && (this.mode == 4)) {
            noTag = TagType.MODE_FOUR_BUTTON;
            yesTag = TagType.CLOSE_BUTTON;
        }
        if ((i != 0) && (this.mode == 5)) {
            noTag = TagType.MODE_FIVE_BUTTON;
            yesTag = TagType.CLOSE_BUTTON;
        }
        if ((i != 0) && (this.mode == 6)) {
            noTag = TagType.MODE_SIX_BUTTON;
            yesTag = TagType.CLOSE_BUTTON;
        }
        // without the flag this pair is used for mode 2
        if (this.mode == ((i != 0) ? 7 : 2)) {
            noTag = TagType.MODE_THREE_BUTTON;
            yesTag = TagType.CLOSE_BUTTON;
        }

        TraderAction noAction = new NoButtonAction(this, noTag);
        TraderAction yesAction = new YesButtonAction(this, yesTag);
        // The tooltip from getYesTooltipTag goes on the no-tag button and the one from
        // getNoTooltipTag on the yes-tag button; with the flag 0 the no-tag button gets none and
        // the yes-tag button gets one only if both getters return non-null.
        TagDescription tooltipTag = getYesTooltipTag();
        if (i != 0) {
            if (tooltipTag != null) {
                noAction.putValue("ShortDescription", getYesTooltipTag().getText());
            }
            tooltipTag = getNoTooltipTag();
        }
        if (tooltipTag != null && getNoTooltipTag() != null)
            yesAction.putValue("ShortDescription", getNoTooltipTag().getText());
        JButton noButton = noAction.createButton();
        JButton yesButton = yesAction.createButton();
        JButton refreshButton;
        // With the flag 0 the refresh button is always created, which the else branch below relies
        // on.
        if ((i != 0) &&
                (!isRememberable())) {
            refreshButton = null;
        } else {
            refreshButton = this.createRefreshAction().createButton();
        }

        ButtonPanel panel = new ButtonPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        // With the flag set, isYesDefault puts refresh first, then yes and no; otherwise no, yes,
        // then refresh, and refresh is enabled only while the hide box is unticked.
        if (i != 0) {
            if (isYesDefault()) {
                if (refreshButton != null) {
                    refreshButton.setEnabled(!getHideCheckBox().isSelected());
                    panel.add(ComponentFactory.createGap());
                    panel.add(refreshButton);
                }

                panel.add(yesButton);
                panel.add(ComponentFactory.createGap());
                panel.add(noButton);
            } else {
                panel.add(noButton);
                panel.add(ComponentFactory.createGap());
                panel.add(yesButton);

                if (refreshButton != null) {
                    refreshButton.setEnabled(!getHideCheckBox().isSelected());
                    panel.add(ComponentFactory.createGap());
                    panel.add(refreshButton);
                }
            }
        } else {
            // With the flag 0 only the refresh button is placed, enabled only while the hide box
            // is ticked.
            refreshButton.setEnabled(getHideCheckBox().isSelected());
            panel.add(ComponentFactory.createGap());
            panel.add(refreshButton);
        }

        boolean tracked = getOption().tracksAnswer();
        if (i != 0) {
            // For a tracked answer, the button opposite the stored answer is disabled while the
            // box is ticked: stored 0 disables yes unless isRememberedYes, stored 1 disables no.
            if (tracked) {
                if (getOption().getAnswer() == 0) {
                    yesButton.setEnabled((!getHideCheckBox().isSelected()) || (isRememberedYes()));
                } else if (getOption().getAnswer() == 1) {
                    noButton.setEnabled(!getHideCheckBox().isSelected());
                }
            }
            panel.alignButtons();
            // CheckBoxListener receives all three buttons, refresh possibly null, together with
            // this dialog.
            getHideCheckBox().addActionListener(new CheckBoxListener(this, yesButton, noButton, refreshButton));
            tracked = shouldDefaultYes();
        }
        // With the flag 0 both branches end on isYesDefault ? yes : no; with the flag set, a true
        // shouldDefaultYes makes the yes-tag button default while isYesDefault is false. Example:
        // base dialog, flag 1, stored answer 0 gives the yes button.
        if (tracked) {
            getRootPane().setDefaultButton(isYesDefault() ? noButton : yesButton);
            if (i == 0) {
                getRootPane().setDefaultButton(isYesDefault() ? yesButton : noButton);
            }
        } else {
            getRootPane().setDefaultButton(isYesDefault() ? yesButton : noButton);
        }

        if (Log.getInstance() != null) {
            // Passes the snapshot plus one to setFlag, only when Log has an instance.
            ChangeParameters.setFlag(i + 1);
        }

        return panel;
    }

    private TraderAction createRefreshAction() {
        // Labelled by getShowTag, the close label unless a subclass overrides it.
        TraderAction action = new RefreshAction(this, getShowTag());
        if (getRefreshTooltipTag() != null) {
            action.putValue("ShortDescription", getRefreshTooltipTag().getText());
        }

        return action;
    }

    protected void applyYes() {
        int i = ChangeParameters.getFlag();
        boolean notRemembered = getOption().isYesNotRemembered();
        // Only with the flag set: an option whose yes is never remembered unticks the box first,
        // so the check below cannot store 1 for it.
        if (i != 0) {
            if (notRemembered) {
                getHideCheckBox().setSelected(false);
            }
            if ((getHideCheckBox().isSelected()) && (getOption().getAnswer() == -1)) {
                getOption().setAnswer(1);
            }
        }
    }

    protected void applyNo() {
        int i = ChangeParameters.getFlag();
        boolean selected = getHideCheckBox().isSelected();
        // Stores 0 only while the answer is still unset (-1) and the box is ticked, so a stored
        // answer is never overwritten here.
        if ((i != 0) && (selected) && (getOption().getAnswer() == -1)) {
            getOption().setAnswer(0);
        }
    }

    protected boolean shouldDefaultYes() {
        int i = ChangeParameters.getFlag();
        int answer = getOption().getAnswer();
        if (i == 0) {
            // Example with the flag 0: answer -1 or 1 gives true, 0 gives false.
            return (answer & 0x1) != 0;
        }
        // With the flag set, a stored no (0), or an unset answer on a default-yes option, gives
        // true.
        if (answer == 0) {
            return true;
        }
        return (getOption().getAnswer() == -1) && (getOption().isDefaultYes());
    }

    @Override
    protected void onHideFutureMessage() {
        int i = ChangeParameters.getState();
        // With state 0, a remembered choice (see isRemembered) sets show-again to true instead of
        // false.
        if ((i == 0) && (isRemembered())) {
            rememberChoice();
        } else {
            super.onHideFutureMessage();
        }
    }

    protected void scheduleRefresh() {
        // Queued rather than run directly so the action handler that called this finishes first.
        SwingUtilities.invokeLater(this.refreshTask);
    }
}
