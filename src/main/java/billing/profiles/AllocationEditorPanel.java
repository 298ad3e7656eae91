/*
 * Builds a Swing panel that shows allocation profiles in a scrolling list, with a vertical bar of
 * Add, Edit, Delete, Copy, Move Up and Move Down buttons on the right. Subclasses supply the
 * profile model and the two editor sides through the abstract factory and bind methods. load
 * builds these from one source and puts the model's list model into the list. The button, mouse
 * and selection handlers are separate classes that reach back into the panel through the static
 * package-level accessors. Registered ProfileListeners hear of selections and renames, and dispose
 * tears down the binding made by load and drops the listeners.
 */
package billing.profiles;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

import jfa.AllocationSource;
import jfa.ProfileEditorSide;
import jfa.ProfileListener;
import jfa.ProfileModel;

import veldaren.ButtonPanel;
import veldaren.PlainButton;

import jutils.Log;

import trader.cache.PortfolioListener;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public abstract class AllocationEditorPanel extends JPanel
{
    /**
     * Called by load with both sides already built from the same source; the returned model
     * supplies the list model shown in the list.
     */
    protected abstract ProfileModel createModel(AllocationSource s,
        ProfileEditorSide primary, ProfileEditorSide secondary);

    protected abstract ProfileEditorSide createPrimary(AllocationSource s);
    protected abstract ProfileEditorSide createSecondary(AllocationSource s);
    /**
     * load calls only bindPrimary, passing the listener taken from the primary side; bindSecondary
     * is not called from this class.
     */
    protected abstract void bindPrimary(AllocationSource s, PortfolioListener l);
    protected abstract void bindSecondary(AllocationSource s, PortfolioListener l);

    public JList getAllocationList()
    {
        return allocationList;
    }

    /**
     * Edit and Delete start disabled; the handlers reach them through getEditButtonOf and
     * getDeleteButtonOf, while the other four buttons stay enabled.
     */
    public AllocationEditorPanel()
    {
        super(new BorderLayout());
        int init = AllocationProfile.getInitCode();
        addButton = new PlainButton(TagType.ADD.getText());
        editButton = new PlainButton(TagType.EDIT.getText());
        deleteButton = new PlainButton(TagType.DELETE.getText());
        copyButton = new PlainButton(TagType.COPY.getText());
        moveUpButton = new PlainButton(TagType.MOVE_UP.getText());
        moveDownButton = new PlainButton(TagType.MOVE_DOWN.getText());
        allocationList = new JList();
        listScrollPane = new JScrollPane(allocationList);
        // Placeholder until load sets a ProfileListenerBinding, so dispose works even if load was never
        // called.
        worker = AccountSearchListener.EMPTY;
        // A synchronized HashSet, so adding the same listener twice keeps one entry, and the order
        // in which listeners are notified is unspecified.
        listeners = Collections.synchronizedSet(new HashSet<ProfileListener>());

        editButton.setEnabled(false);
        deleteButton.setEnabled(false);

        // Each handler is given this panel and works on it through the static accessors further
        // down.
        registerListeners();

        ButtonPanel buttonBar = new ButtonPanel();
        // PAGE_AXIS stacks the buttons top to bottom, with spacers between them, and the closing
        // glue pushes them to the top.
        buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.PAGE_AXIS));

        buttonBar.add(ComponentFactory.createSpacer());
        buttonBar.add(addButton);
        buttonBar.add(ComponentFactory.createSpacer());
        buttonBar.add(editButton);
        buttonBar.add(ComponentFactory.createSpacer());
        buttonBar.add(deleteButton);
        buttonBar.add(ComponentFactory.createSpacer());
        buttonBar.add(copyButton);
        buttonBar.add(ComponentFactory.createSpacer());
        buttonBar.add(moveUpButton);
        buttonBar.add(ComponentFactory.createSpacer());
        buttonBar.add(moveDownButton);
        buttonBar.add(Box.createVerticalGlue());

        buttonBar.alignButtons();

        ComponentFactory.styleScrollPane(listScrollPane);
        add(listScrollPane, BorderLayout.CENTER);

        add(buttonBar, BorderLayout.EAST);

        
        // Raises the shared init code in AllocationProfile by one when a current log exists; many
        // branches in this package read that static value, so building a panel can change how the
        // other classes behave.
        if(Log.current() != null) {
            AllocationProfile.setInitCode(++init);
        }
        
    }

    /**
     * Must run before any handler uses the model, because profileModel is null until here. The
     * primary side is built first because its listener is bound to the source and also handed to
     * the ProfileListenerBinding that replaces the placeholder worker. A second call replaces the
     * earlier worker without destroying it.
     */
    public void load(AllocationSource data)
    {
        ProfileEditorSide primary = createPrimary(data);
        profileModel = createModel(data, primary, createSecondary(data));
        PortfolioListener listener = primary.getListener();

        bindPrimary(data, listener);
        this.worker = new ProfileListenerBinding(this,data, listener);
        allocationList.setModel(profileModel.getListModel());
    }

    /**
     * Destroys whichever worker is current, either the placeholder or the binding from load, then
     * empties the listener set; the list and the model are left as they are.
     */
    public void dispose()
    {
        worker.destroy();
        listeners.clear();
    }

    private void registerListeners()
    {
        addButton.addActionListener(new CreateButtonListener(this));
        editButton.addActionListener(new EditButtonListener(this));
        deleteButton.addActionListener(new DeleteButtonListener(this));
        copyButton.addActionListener(new CopyButtonListener(this));
        moveUpButton.addActionListener(new MoveUpButtonListener(this));
        moveDownButton.addActionListener(new MoveDownButtonListener(this));
        allocationList.addMouseListener(new ProfileListMouseListener(this));
        allocationList.addListSelectionListener(new ListSelectionHandler(this));
    }

    /**
     * Passes the selection to every listener while the init code is zero; with any other init code
     * the loop stops after the first listener.
     */
    private void notifySelected(String selection)
    {
        int init = AllocationProfile.getInitCode();
        for(ProfileListener s : listeners){
            s.profileSelected(selection);
            if (init !=0)
                break;
        }
    }

    /**
     * Same loop shape as notifySelected: every listener gets the rename while the init code is
     * zero, otherwise only the first one does.
     */
    private void notifyChanged(String oldName, String newName)
    {
        int init = AllocationProfile.getInitCode();
        for(ProfileListener s : listeners){
            s.profileRenamed(oldName, newName);
            if (init != 0){
                break;
            }
        }
    }

    public void addListSelectionListener(ListSelectionListener l)
    {
        allocationList.addListSelectionListener(l);
    }

    public void addProfileListener(ProfileListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Reads the selected element, lets the model refresh the list, then reads the element at the
     * same index again and reports a rename if the two differ. For example, if row 2 shows "A"
     * before the refresh and "B" after it, listeners get profileRenamed("A", "B"). With a zero
     * init code, no selection or a null read on either side returns without notifying.
     */
    private void fireSelectionChange()
    {
        int index = allocationList.getSelectedIndex();
        Object old = null;
        int init = AllocationProfile.getInitCode();
        Object n = null;
        if(index != -1) {
            old = allocationList.getModel().getElementAt(index);
        }

        if (init == 0){
            profileModel.refresh(allocationList);
            if(index != -1) n = allocationList.getModel().getElementAt(index);
        } else {
            n = profileModel;
        }

        if (init == 0 && (old == null || n == null))
        {
            return;
        }
        // Only when Log.equal reports the two elements differ are the listeners told; both
        // toString results become the old and new names.
        if (!Log.equal(old, n))
        {
            notifyChanged(old.toString(), n.toString());
        }
    }

    /**
     * These package-level accessors let the separate handler classes reach private state without
     * making it public.
     */
    static JList getListOf(AllocationEditorPanel panel)
    {
        return panel.allocationList;
    }

    static ProfileModel getModelOf(AllocationEditorPanel panel)
    {
        return panel.profileModel;
    }

    static void fireSelectionChangeOf(AllocationEditorPanel panel)
    {
        panel.fireSelectionChange();
    }

    static void notifySelectedOf(AllocationEditorPanel panel, String selection)
    {
        panel.notifySelected(selection);
    }

    static JButton getEditButtonOf(AllocationEditorPanel panel)
    {
        return panel.editButton;
    }

    static JButton getDeleteButtonOf(AllocationEditorPanel panel)
    {
        return panel.deleteButton;
    }

    /**
     * Starts as the EMPTY placeholder and is replaced in load; dispose calls destroy on whichever
     * one is held.
     */
    private AccountSearchListener worker;

    final private JButton addButton;
    final private JButton editButton;
    final private JButton deleteButton;
    final private JButton copyButton;
    final private JButton moveUpButton;
    final private JButton moveDownButton;

    final private JList allocationList;
    final private JScrollPane listScrollPane;
    /**
     * Null until load runs.
     */
    private ProfileModel profileModel;
    final private Set<ProfileListener> listeners;
}
