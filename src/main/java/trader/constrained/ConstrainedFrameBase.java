package trader.constrained;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * The setting of a window kind that is kept to a few frames: what it does when asked to show one
 * more (open a new frame or refresh the open one), one radio button an option. The stored option
 * is selected when the setting is shown, and a chosen one is saved at once. yPos and columns place
 * the setting in its page's grid; it belongs to the application mode given.
 */
public abstract class ConstrainedFrameBase extends JPanel {

    private final int yPos;
    private final int columns;
    private final ApplicationMode mode;
    private final ConstrainedFrameOption[] options;
    private final JRadioButton[] buttons;

    protected ConstrainedFrameBase(int yPos, int columns, Tag title, ApplicationMode mode, ConstrainedFrameOption[] options) {
        super(new GridLayout(0, 1));
        this.yPos = yPos;
        this.columns = columns;
        this.mode = mode;
        this.options = options.clone();
        this.buttons = new JRadioButton[options.length];
        setBorder(BorderFactory.createTitledBorder(title.getText()));
        add(new JLabel(getTagDescription().getText()));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < options.length; i++) {
            final ConstrainedFrameOption option = options[i];
            buttons[i] = new JRadioButton(Language.get(option.name()));
            buttons[i].addActionListener(e -> saveOption(option));
            group.add(buttons[i]);
            add(buttons[i]);
        }
    }

    public abstract ConstrainedFrameOption getCurrentOption();

    public abstract boolean isNewNewsDetails(ConstrainedFrameOption option);

    public abstract boolean isRefreshNewsDetails(ConstrainedFrameOption option);

    public abstract TagDescription getTagDescription();

    public abstract void saveOption(ConstrainedFrameOption option);

    /** Selects the stored option each time the setting is shown. */
    @Override
    public void addNotify() {
        super.addNotify();
        ConstrainedFrameOption current = getCurrentOption();
        for (int i = 0; i < options.length; i++) {
            buttons[i].setSelected(options[i] == current);
        }
    }

    public ClientApp getApp() {
        return ClientApp.getInstance();
    }

    /** The kind of window the setting is for: the class of the setting itself. */
    public Class<?> getWindowClass() {
        return getClass();
    }

    public int getYPos() {
        return yPos;
    }

    public int getColumns() {
        return columns;
    }

    public ApplicationMode getMode() {
        return mode;
    }
}
