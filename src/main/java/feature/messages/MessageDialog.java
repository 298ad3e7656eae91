/*
 * Base message dialog: the constructor stores the option and message and prepares the hide
 * checkbox, and showDialog builds the content, places the window, shows it and returns the choice
 * recorded by button, escape or link handlers. Content is stacked as message pane, optional help
 * link, option-specific additions and the button row, whose buttons come from the subclass's
 * createButtonPanel. On close the checkbox decides whether the option is told to stop showing, and
 * the close handling notifies the option through onClosed.
 */
package feature.messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLEditorKit;

import veldaren.BaseDialog;

import jutils.DialogFrame;
import jutils.DialogWindow;
import jutils.HtmlMessagePane;
import jutils.LazyHolderBase;
import jutils.Log;

import feature.configure.panels.generic.FontHelper;
import feature.configure.panels.generic.PanelDecorator;
import feature.description.LinkEditorKit;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.trader.common.traverse.ComponentTraverser;
import twslaunch.trader.common.BaseUICommon;

public abstract class MessageDialog extends BaseDialog {
    private static final String SHOW_LINK = "#show";
    private static final String TEXTPANE_OPEN = "<textpane>";
    private static final String TEXTPANE_CLOSE = "</textpane>";
    /**
     * Values held in choice: -1 until a handler sets it, then 0 for no or 1 for yes;
     * StandardMessageDialog also tests the low bit, where -1 and 1 both count as set.
     */
    public static final int CHOICE_UNSET = -1;
    public static final int CHOICE_NO = 0;
    public static final int CHOICE_YES = 1;

    private MessageOption option;
    private String message;
    private int choice = -1;
    private JCheckBox hideCheckBox;
    /**
     * Named listeners handed to HtmlMessagePane for HTML messages; stays null unless setActions is
     * called.
     */
    private Map<String, ActionListener> actions;
    /**
     * When set, positions the dialog after pack; otherwise the dialog is centred.
     */
    private DialogFrame windowPlacer;
    private Icon icon;
    private TraderAction defaultAction;

    protected String getCheckBoxText() {
        return TagType.HIDE_MESSAGE.getText();
    }

    protected MessageOption getOption() {
        return this.option;
    }

    protected String getMessage() {
        return this.message;
    }

    protected int getChoice() {
        return this.choice;
    }

    protected JCheckBox getHideCheckBox() {
        return this.hideCheckBox;
    }

    protected Icon getIcon() {
        return this.icon;
    }

    protected TraderAction getDefaultAction() {
        return this.defaultAction;
    }

    @Override
    protected boolean isMessageDialog() {
        return true;
    }

    protected void setChoice(int val) {
        this.choice = val;
    }

    protected void setWindowPlacer(DialogFrame placer) {
        this.windowPlacer = placer;
    }

    protected void setIcon(Icon val) {
        this.icon = val;
    }

    public void setDefaultAction(TraderAction action) {
        this.defaultAction = action;
    }

    public void setActions(Map<String, ActionListener> actions) {
        this.actions = actions;
    }

    abstract JPanel createButtonPanel();

    abstract void onWindowClosing();

    protected abstract int getDefaultChoice();

    public MessageDialog(Window owner, MessageOption option, String message) {
        this(owner, option, message, false);
    }

    public MessageDialog(Window owner, MessageOption option, String message, boolean keepParent) {
        super(owner, Log.getAppTitle(), true,
                keepParent == true ? BaseUICommon.WindowType.DONT_CHANGE_PARENT : BaseUICommon.WindowType.FIND_BETTER_PARENT);

        this.option = option;
        this.message = message;
        // option must be assigned before initComponents, because getCheckBoxText is overridable
        // and StandardMessageDialog's version reads getOption(); subclass fields are not yet
        // initialised during this call.
        initComponents();
    }

    private void initComponents() {
        this.hideCheckBox = new JCheckBox(getCheckBoxText());

        addWindowListener(new DialogCloseListener(this));
    }

    public final int showDialog() {
        return showWithFont(null);
    }

    /**
     * Builds everything, shows the dialog and returns choice once setVisible returns; if no
     * handler set a choice the result is CHOICE_UNSET (-1).
     */
    final int showWithFont(Font font) {
        build(font);

        // Focusing the default button is queued on the event queue instead of run now, since the
        // window is not yet visible at this point.
        SwingUtilities.invokeLater(new FocusDefaultButton(this));

        setVisible(true);

        return this.choice;
    }

    /**
     * Builds and places the dialog with the default font without showing it or waiting for a
     * choice.
     */
    protected void showDefault() {
        build(null);
    }

    private void build(Font font) {
        buildContent();

        // A custom font is applied before pack so the packed size reflects it; the components
        // found in the dialog are then refreshed.
        if (font != null) {
            FontHelper.applyFont(font, this);
            ComponentFactory.refresh(ComponentFactory.findComponents(this));
        }

        pack();

        ComponentFactory.registerEscapeAction(this, new EscapeListener(this));

        // Placement comes after pack because positioning needs the final size.
        if (this.windowPlacer != null)
            this.windowPlacer.place(this);
        else {
            Log.center(this);
        }
    }

    /**
     * Static entry point for the close handling, which is private to this class.
     */
    static void closeAndNotify(MessageDialog dialog) {
        dialog.onWindowClosed();
    }

    private void onWindowClosed() {
        // The hide request only counts when ChangeParameters.getState() returns 0 and the checkbox
        // is ticked; onClosed is called in every case.
        int i = ChangeParameters.getState();
        if ((i == 0) &&
                (this.hideCheckBox.isSelected())) {
            onHideFutureMessage();
        }

        this.option.onClosed();
    }

    /**
     * Default hide behaviour tells the option not to show again; StandardMessageDialog overrides
     * it to keep a remembered choice.
     */
    protected void onHideFutureMessage() {
        this.option.setShowAgain(false);
    }

    private void buildContent() {
        // The content pane is replaced on each build, so building twice rebuilds the content
        // instead of adding to it.
        MessageContentPane contentPane = new MessageContentPane(this);
        setContentPane(contentPane);
        // Message, link, buttons and gap are stacked top to bottom.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));

        getContentPane().add(buildMessagePane());

        buildHelpLink();

        // The option may add its own components here, between the help link and the button row,
        // because the content pane already holds the message and link.
        this.option.customize(this);

        getContentPane().add(buildButtonPanel());
        getContentPane().add(ComponentFactory.createGap());

        // Decoration runs after every component above has been added.
        PanelDecorator.decorate(contentPane);
    }

    private void buildHelpLink() {
        if (getOption().getLink() != null) {
            JTextPane linkPane = new JTextPane();
            linkPane.setEditorKit(new HTMLEditorKit());
            linkPane.setEditable(false);
            linkPane.setOpaque(false);
            // The listener's link matches the href written into the text below, so clicks on that
            // anchor reach HyperlinkHandler.
            linkPane.addHyperlinkListener(new HyperlinkHandler(this, "#show"));
            linkPane.setText("<html><body><a href='#show'>" + getOption().getLink()
                    .getText() + "</a><br><br></body></html>");

            JPanel linkPanel = new JPanel();
            // Margin, link and margin in one row.
            linkPanel.setLayout(new BoxLayout(linkPanel, BoxLayout.LINE_AXIS));
            linkPanel.add(ComponentFactory.createMargin());
            linkPanel.add(linkPane);
            linkPanel.add(ComponentFactory.createMargin());
            getContentPane().add(linkPanel);
        }
    }

    /**
     * Wraps a MessageOptionPane for the message in a BorderLayout panel. Text starting with <html>
     * gets the pane's first component swapped for an HtmlMessagePane unless the pane wants input;
     * text starting with <textpane> has the markers stripped and its label replaced by a
     * link-aware text pane; any other text is left as the option pane renders it.
     */
    protected JComponent buildMessagePane() {
        String originalMessage = getMessage();
        String str = getMessage();
        MessageOptionPane optionPane = new MessageOptionPane(str, getOption().getMessageType());
        if (str.startsWith("<html>")) {
            if (!optionPane.getWantsInput()) {
                optionPane.remove(optionPane.getComponent(0));
                // Uses the icon from setIcon when present, otherwise the icon DialogWindow picks
                // for the option pane; the new pane goes back at index 0.
                optionPane.add(new HtmlMessagePane(str, this.icon == null ? DialogWindow.iconFor(optionPane) : this.icon, this.actions), 0);
            }

        } else if (str.startsWith("<textpane>")) {
            // The closing marker is optional: <textpane>Hi</textpane> and <textpane>Hi both yield
            // Hi.
            String text = str.substring("<textpane>".length());
            if (text.endsWith("</textpane>"))
                text = text.substring(0, text.length() - "</textpane>".length());
            LazyHolderBase holder = new LazyHolderBase<>();
            // Looks up the JLabel showing the message text; if none is found the option pane is
            // left unchanged.
            ComponentTraverser.of(new MessageLabelFinder(this, originalMessage, holder), optionPane).traverse();
            JLabel label = (JLabel) holder.get();
            if (label != null) {
                // replace the label with a text pane at the same position
                Container parent = label.getParent();
                for (int j = 0; j < parent.getComponentCount(); j++) {
                    if (parent.getComponent(j) == label) {
                        parent.remove(label);
                        JTextPane textPane = new JTextPane();
                        // Links in the text go to a BrowserLinkListener bound to this dialog and
                        // this pane.
                        textPane.setEditorKit(new LinkEditorKit(new BrowserLinkListener(this, textPane)));
                        textPane.setEditable(false);
                        textPane.setBorder(null);
                        // Opacity and font are copied from the label so the swap keeps its look;
                        // the honorDisplayProperties client property makes the pane render with
                        // the component's font.
                        textPane.setOpaque(label.isOpaque());
                        textPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
                        textPane.setFont(label.getFont());
                        textPane.setText(text);
                        parent.add(textPane, j);

                        break;
                    }
                }
            }
        }

        ComponentFactory.refresh(optionPane);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(optionPane, "Center");

        return panel;
    }

    /**
     * The checkbox state is set here, before createButtonPanel runs, because
     * StandardMessageDialog's button panel reads it to enable buttons.
     */
    protected JPanel buildButtonPanel() {
        JPanel panel = new JPanel();
        if (getOption().isSimple()) {
            // Simple options show only the centred buttons, with no hide
            // checkbox.
            panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
            panel.add(createButtonPanel());
        } else {
            // A locked option is shown ticked and cannot be unticked; otherwise the tick follows
            // isCheckBoxDefault.
            this.hideCheckBox.setSelected((getOption().isCheckBoxLocked()) || (getOption().isCheckBoxDefault()));
            this.hideCheckBox.setEnabled(!getOption().isCheckBoxLocked());

            panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
            panel.add(createFiller());
            panel.add(this.hideCheckBox);
            // Glue pushes the buttons to the right edge, leaving the checkbox at the left.
            panel.add(Box.createHorizontalGlue());
            panel.add(ComponentFactory.createMargin());
            panel.add(createButtonPanel());
            panel.add(ComponentFactory.createMargin());
        }
        return panel;
    }

    /**
     * Override to change the leftmost component of the non-simple button row.
     */
    protected Component createFiller() {
        return ComponentFactory.createMargin();
    }

    /** Closes the dialog with the choice that showDialog returns. */
    protected void closeDialog(int choice) {
        setChoice(choice);
        dispose();
    }
}
