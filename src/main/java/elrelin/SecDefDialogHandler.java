package elrelin;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.Instrument2;

import ji18n.Language;

/**
 * Lets the user choose among the contracts a lookup found, over the owner component: a single
 * contract goes to the target at once; of several, the one chosen does, and none when the user
 * cancels. Messages are shown over the owner and told to the target.
 */
public class SecDefDialogHandler implements DefinitionCallback {
    private final Component owner;
    private final DefinitionCallback target;

    public SecDefDialogHandler(Component owner, DefinitionCallback target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onDefinitionsChanged(Instrument2[] instruments) {
        if (instruments.length <= 1) {
            target.onDefinitionsChanged(instruments);
            return;
        }
        Object chosen = JOptionPane.showInputDialog(owner, Language.get("Select_contract"), Language.get("Contracts"),
                JOptionPane.QUESTION_MESSAGE, null, instruments, instruments[0]);
        if (chosen != null) {
            target.onDefinitionsChanged(new Instrument2[] { (Instrument2) chosen });
        }
    }

    @Override
    public void onMessage(String message) {
        JOptionPane.showMessageDialog(owner, message);
        target.onMessage(message);
    }
}
