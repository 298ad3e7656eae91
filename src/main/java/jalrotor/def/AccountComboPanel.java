package jalrotor.def;

import feature.clearing.ClearingUtils;
import feature.configure.AccountEntry;

import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import veldaren.ItemComboBox;

import trader.common.tag.TagType;
import trader.order.entry.OrderEntryBase;

/**
 *  option panel that chooses the default account with a combo box
 */
public class AccountComboPanel extends AccountOptionPanel
{
    private final ItemComboBox m_combo = new DefaultAccountCombo( this);
    private MultiAccountDefault m_account;

    /**
     * A single renderer is shared by every instance.
     */
    private static final DefaultListCellRenderer renderer = new AccountEntryRenderer();

    protected JComboBox getComboBox()
    {
        return m_combo;
    }

    public AccountComboPanel( ButtonGroup selector, DialogOptions account)
    {
        super( TagType.DEFAULT_ACCOUNT, selector, account);
    }

    @Override
    public void buildComponents()
    {
        // description, combo and an empty label fill the three columns
        //
        addComponent( TagType.DEFAULT_ACCOUNT_HINT.createLabel());
        addComponent( m_combo);
        addComponent( new JLabel());
    }

    @Override
    public void bindListeners()
    {
        // this listener reacts to the selection changes of the combo
        //
        m_combo.addActionListener( new ComboSelectionListener( this));
    }

    @Override
    public void resetToDefault()
    {
        m_combo.setSelectedItem( OrderEntryBase.DEFAULT_CHOICE);
    }

    /**
     * This must run before applyChanges, which uses m_account when a AccountEntry is selected.
     */
    public void selectAccount( MultiAccountDefault account, boolean defaultEnabled)
    {
        m_account = account;
        boolean enable = defaultEnabled;
        // The combo is refilled before the configured account is selected, so that account can be
        // chosen from the current items.
        populateCombo();

        // if the default has been configured, then select this configured choice
        //
        if (m_account.isConfigured())
        {
            m_combo.setSelectedItem(AccountEntry.of(ClearingUtils.normalizeCode(m_account.getAccountId())));
            // This checks the selector and runs the selection change hook.
            setSelected2(true);
        }

        // adjust enabled state
        //
        if (!enable) m_combo.setEnabled(false);
    }

    protected void populateCombo()
    {
        AccountEntry[] entries = AccountEntry.toArray( new ArrayList( getClient().getAccountIds()));

        m_combo.setItems( entries);
    }

    @Override
    public boolean applyChanges()
    {
        // The result is always true.
        boolean commited = true;

        // only a AccountEntry selection is stored
        //
        if (m_combo.getSelectedItem() instanceof AccountEntry)
        {
            // Any other selection leaves m_account unchanged.
            String displayValue = AccountEntry.getValue( m_combo.getSelectedItem());

            // The stored accounts are replaced, leaving exactly one AccountSpec.
            m_account.clear();
            m_account.add( new AccountSpec( displayValue));
        }

        return commited;
    }

    @Override
    public void refreshState()
    {

    }

    static DefaultListCellRenderer getRenderer() {
        return renderer;
    }

    static ItemComboBox getCombo(AccountComboPanel accountComboPanel) {
        return accountComboPanel.m_combo;
    }
}
