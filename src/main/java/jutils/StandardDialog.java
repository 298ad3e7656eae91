/*
 * Base for dialogs with OK, Cancel, Help and an optional extra button; a subclass supplies its
 * content through setContent and decides acceptance in onOk. The constructor builds the buttons,
 * registers them with a ButtonManager and installs close-window and Escape handling. setContent
 * lays out the content above the button row and picks the default button. confirmAndClose records
 * acceptance, which showAndWaitForOk resets before showing and returns afterwards. The class also
 * holds the static launch args that many methods here and in the package branch on.
 */
package jutils;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.WindowConstants;
import javax.swing.RootPaneContainer;
import javax.swing.plaf.RootPaneUI;

import feature.date.ReportListener;
import feature.search.recorder.ComponentLocator;

import ji18n.Language;

import veldaren.BaseDialog;
import veldaren.ButtonManager;
import veldaren.plaf.BladeRootPaneUI;
import veldaren.plaf.BladeTitlePane;

import trader.common.ComponentFactory;
import trader.common.WindowMode;
import trader.common.tag.TagType;

import twslaunch.veldaren.DialogSettings;
import twslaunch.trader.common.BaseUICommon;
import jclient.ClientApp;
import jclient.MainFrame;
import solleza.ContractSource;

public abstract class StandardDialog extends BaseDialog {
    /**
     * A DialogButtonPanel, filled only by setContent through addButtons and by setExtraButtonText.
     */
    private final JPanel buttonPanel;
    private final ButtonManager buttonManager;
    private JButton extraButton;
    /**
     * Kept even when BaseDialog was given WindowMode.NONE, because hasExtraButton tests it.
     */
    private final WindowMode windowMode;
    /**
     * Set true only by confirmAndClose and reset by showAndWaitForOk.
     */
    private boolean confirmed;
    private final JButton okButton;
    private final JButton cancelButton;
    private final JButton helpButton;
    /**
     * Static, so every dialog and every class reading getLaunchArgs() sees the same value; null
     * selects the other branch in each of those methods.
     */
    private static String[] launchArgs;

    /**
     * Returning false keeps the dialog open, since confirmAndClose then returns early.
     */
    public abstract boolean onOk();

    static {
        // Installs an array of four nulls, so getLaunchArgs() stays non-null unless
        // setLaunchArgs(null) is called later.
        if (getLaunchArgs() == null) {
            setLaunchArgs(new String[4]);
        }
    }

    /**
     * Called from the constructor before subclass field initializers run, so an override must not
     * depend on subclass fields; the same holds for getCancelLabel.
     */
    protected String getOkLabel() {
        return TagType.OK.getText();
    }

    protected String getCancelLabel() {
        return TagType.CANCEL.getText();
    }

    public void onCancel() {
    }

    public void on3dButn() {
    }

    protected JButton getOkButton() {
        return this.okButton;
    }

    protected JButton getCancelButton() {
        return this.cancelButton;
    }

    protected JButton getExtraButton() {
        return this.extraButton;
    }

    protected JPanel getButtonPanel() {
        return this.buttonPanel;
    }

    protected boolean isConfirmed() {
        return this.confirmed;
    }

    protected boolean hasOkButton() {
        return true;
    }

    /** Whether the dialog may be cancelled; dialogs that must be answered say no. */
    protected boolean isCancelAllowed() {
        return hasCancelButton();
    }

    protected boolean hasCancelButton() {
        return true;
    }

    /**
     * Consulted after every button change; it can only turn the manager on, never off.
     */
    protected boolean activateButtonManager() {
        return true;
    }

    /**
     * With launch args set, true makes DialogButtonPanel skip refreshing button fonts.
     */
    protected boolean skipButtonFontUpdate() {
        return true;
    }

    protected ButtonManager getButtonManager() {
        return this.buttonManager;
    }

    protected void setConfirmed(boolean ok) {
        this.confirmed = ok;
    }

    public StandardDialog(Window owner) {
        this(owner, WindowMode.NONE);
    }

    public StandardDialog(Window owner, boolean modal) {
        this(owner, modal, WindowMode.NONE);
    }

    public StandardDialog(Window owner, WindowMode windowMode) {
        this(owner, true, windowMode);
    }

    public StandardDialog(Window owner, boolean modal, WindowMode windowMode) {
        this(owner, modal, windowMode, false);
    }

    /**
     * Every constructor ends in the next one; defaults are modal, WindowMode.NONE, useWindowMode
     * false and WindowType.DONT_CHANGE_PARENT.
     */
    public StandardDialog(Window owner, boolean modal, WindowMode windowMode, boolean useWindowMode) {
        this(owner, modal, BaseUICommon.WindowType.DONT_CHANGE_PARENT, windowMode, useWindowMode);
    }

    public StandardDialog(Window parent, boolean modal, BaseUICommon.WindowType windowType, WindowMode windowMode, boolean useWindowMode) {
        // The window mode reaches BaseDialog only when useWindowMode is true; the field below
        // keeps it in either case.
        super(resolveOwner(parent, windowType), (DialogSettings) null, modal, useWindowMode ? windowMode : WindowMode.NONE);
        this.buttonPanel = new DialogButtonPanel(this);
        this.buttonManager = new ButtonManager();
        this.okButton = new OkButtonAction(this, getOkLabel()).createButton();
        this.cancelButton = new CancelButtonAction(this, getCancelLabel()).createButton();
        this.helpButton = new HelpButtonAction(this, TagType.HELP).createButton();
        this.windowMode = windowMode;
        // Runs only after all three buttons exist, since it registers each of them.
        initButtons();
    }

    /**
     * A Dialog owner is kept as is; any other window, or null, goes through
     * ComponentFactory.resolveParent.
     */
    public static Window resolveOwner(Window owner, BaseUICommon.WindowType windowType) {
        if (owner instanceof Dialog) {
            return owner;
        }
        return ComponentFactory.resolveParent(owner, windowType);
    }

    /**
     * With launch args set, nothing happens unless the root pane UI is a BladeRootPaneUI with a
     * title pane; with null args the cast and call are made unconditionally.
     */
    protected void setMinimalTitlePane() {
        String[] launchArgs = getLaunchArgs();
        RootPaneUI ui = getRootPane().getUI();
        if (launchArgs != null) {
            if (!(ui instanceof BladeRootPaneUI)) {
                return;
            }
            ui = getRootPane().getUI();
        }
        BladeRootPaneUI ui2 = (BladeRootPaneUI) ui;
        BladeTitlePane titlePane = ui2.getTitlePane();
        if (launchArgs != null) {
            if (titlePane == null) {
                return;
            }
            titlePane = ui2.getTitlePane();
        }
        titlePane.setMinimal(true);
    }

    private void initButtons() {
        // The help button is registered even though addButtons places it only when hasExtraButton
        // is true.
        this.buttonManager.addButton(this.okButton);
        this.buttonManager.addButton(this.cancelButton);
        this.buttonManager.addButton(this.helpButton);
        updateButtonManager();
        // Closing the window does not hide or dispose it by itself.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new CancelOnCloseListener(this));
        ComponentFactory.installAction((RootPaneContainer) this, (ActionListener) new EscapeKeyAction(this));
    }

    /**
     * Once activated, the manager stays active.
     */
    private void updateButtonManager() {
        if (activateButtonManager()) {
            this.buttonManager.setActive(true);
        }
    }

    public final void setButtonLabels(String okText, String cancelText) {
        this.okButton.setText(okText);
        this.cancelButton.setText(cancelText);
        updateButtonManager();
    }

    public void setExtraButtonLabel(String label) {
        // Example: label "Options" becomes its translation followed by "...".
        setExtraButtonText(Language.translate(label) + "...");
    }

    /**
     * The first call creates the button, registers it and appends a 6-pixel strut and the button;
     * later calls only change its text. If this runs before setContent, the extra button ends up
     * ahead of OK and Cancel.
     */
    public void setExtraButtonText(String label) {
        if (this.extraButton == null) {
            this.extraButton = new ExtraButtonAction(this, label).buildButton();
            this.buttonManager.addButton(this.extraButton);
            this.buttonPanel.add(Box.createHorizontalStrut(6));
            this.buttonPanel.add(this.extraButton);
            if (hasExtraButton()) {
                // Removing and re-adding moves the help button to the end of the row.
                this.buttonPanel.remove(this.helpButton);
                this.buttonPanel.add(this.helpButton);
            }
        } else {
            this.extraButton.setText(label);
        }
        updateButtonManager();
    }

    protected boolean hasExtraButton() {
        return this.windowMode != WindowMode.NONE;
    }

    public void setContent(JComponent c) {
        addButtons(this.buttonPanel);
        // BorderLayout constraint names, the default layout of a JDialog content pane.
        getContentPane().add(c, "Center");
        getContentPane().add(this.buttonPanel, "South");
        // The default button, which Enter triggers, is OK when shown, else Cancel, and none unless
        // the manager is active.
        if (this.buttonManager.isActive()) {
            if (hasOkButton()) {
                getRootPane().setDefaultButton(this.okButton);
            } else if (hasCancelButton()) {
                getRootPane().setDefaultButton(this.cancelButton);
            }
        }
    }

    /** The content goes above the buttons, as setContent places it. */
    @Override
    public void setDialogContent(JComponent content) {
        setContent(content);
    }

    /**
     * Makes a date picker the content of the dialog: the model starts it and takes each day
     * picked.
     */
    public void setDateModel(final ReportListener model) {
        // No lower or upper limit; the spinner starts at the model's calendar time and steps by
        // day.
        final JSpinner picker = new JSpinner(new SpinnerDateModel(model.getCalendar().getTime(), null, null, Calendar.DAY_OF_MONTH));
        picker.setEditor(new JSpinner.DateEditor(picker, "yyyy-MM-dd"));
        // Each change copies the spinner's Date into a fresh Calendar in the default time zone and
        // passes it to the model.
        picker.addChangeListener(e -> {
            final Calendar day = Calendar.getInstance();
            day.setTime((Date) picker.getValue());
            model.setDate(day);
        });
        setContent(picker);
    }

    protected void addButtons(JPanel bp) {
        if (hasOkButton()) {
            bp.add(this.okButton);
        }
        if (hasCancelButton()) {
            bp.add(this.cancelButton);
        }
        // Help appears only when the window mode is not NONE.
        if (hasExtraButton()) {
            bp.add(this.helpButton);
        }
    }

    protected void addManagedButton(AbstractButton button) {
        this.buttonManager.addButton(button);
        updateButtonManager();
    }

    public void showDialog() {
        Log.show(this);
    }

    /**
     * With launch args set, onOk decides: false keeps the dialog open, true marks it confirmed and
     * disposes it. With null args the dialog is disposed without calling onOk, and confirmed is
     * left unchanged.
     */
    protected final void confirmAndClose() {
        String[] launchArgs = getLaunchArgs();
        StandardDialog standardDialog = this;
        if (launchArgs != null) {
            if (!standardDialog.onOk()) {
                return;
            }
            this.confirmed = true;
            standardDialog = this;
        }
        standardDialog.dispose();
    }

    protected void cancelAndClose() {
        // Pending bounds are cleared before onCancel runs; the dialog is disposed whatever
        // onCancel does.
        ComponentLocator.setPendingBounds((Object) null, (Rectangle) null);
        onCancel();
        dispose();
    }

    /**
     * For a modal dialog setVisible(true) blocks until the dialog closes, so the flag then
     * reflects confirmAndClose; a non-modal one returns at once with false.
     */
    public boolean showAndWaitForOk() {
        this.confirmed = false;
        setVisible(true);
        return this.confirmed;
    }

    public void setOkEnabled(boolean enable) {
        this.okButton.setEnabled(enable);
    }

    /**
     * Static accessor that lets package helpers read the private mode.
     */
    static WindowMode getWindowMode(StandardDialog dialog) {
        return dialog.windowMode;
    }

    public static void setLaunchArgs(String[] vs) {
        launchArgs = vs;
    }

    /** The same marker as getLaunchArgs(), as the JSON helpers read it. */
    public static String[] isTest() {
        return getLaunchArgs();
    }

    public static String[] getLaunchArgs() {
        return launchArgs;
    }

    /** The application's main window, which the dialog's contracts and settings come from. */
    protected static MainFrame getMainFrame() {
        return ClientApp.getMainFrame();
    }

    /** Titles the dialog after the contract source it was given. */
    protected void setSource(ContractSource source) {
        setTitle(source.getTitle());
    }

    /** Makes the panel the dialog's content, above the buttons. */
    protected void setMainPanel(JPanel panel) {
        setContent(panel);
    }
}
