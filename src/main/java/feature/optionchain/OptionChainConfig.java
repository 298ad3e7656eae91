/*
 * Window configuration for option chains: it creates option chain hotkeys, keeps the chosen open
 * option and a transient order, and hides the order panel, button panel and exec table.
 * applySettings marks a newly created config as dirty, and createPages adds the window layout,
 * column and display settings pages in that order.
 */
package feature.optionchain;

import feature.optionchain.ui.OptionChainHotkeyMgr;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection.WinType;
import talrenex.ExecTableColumnMgr;

import pelbetec.HotkeyMgr;

import belvalio.Settings;

import optionmodel.order.OptionOrder;

import trader.common.tag.TagType;
import trader.configuration.data.ConfigEntry;
import trader.configuration.data.ConfigItem;
import trader.configuration.data.ConfigKind;
import trader.configuration.data.button.ButtonsMgr;
import trader.constrained.ConstrainedFrameOption;
import trader.option.data.OptionTraderConfig;

public class OptionChainConfig extends OptionTraderConfig {
    private int m_optionChainsOpenOption;
    /**
     * The transient keyword makes Java serialization skip the order, so a deserialized config has
     * it as null.
     */
    private transient OptionOrder order;

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OptionChainHotkeyMgr();
    }

    /**
     * No buttons manager or exec table column manager is supplied, in line with the button panel
     * and exec table being hidden.
     */
    @Override
    protected ButtonsMgr createButtonsMgr(){
        return null;
    }

    public int getOptionChainsOpenOption(){
        return m_optionChainsOpenOption;
    }

    public OptionOrder getOrder(){
        return order;
    }

    public void setOptionChainsOpenOption(int optionChainsOpenOption){
        m_optionChainsOpenOption = optionChainsOpenOption;
    }

    public void setOrder(OptionOrder order){
        this.order = order;
    }

    @Override
    public ExecTableColumnMgr getExecTableColumnMgr(){
        return null;
    }

    @Override
    public boolean showsOrderPanel(){
        return false;
    }
    @Override
    public String getTitle(){
        return TagType.OPTION_CHAINS.getText();
    }
    @Override
    public boolean showsButtonPanel(){
        return false;
    }
    @Override
    public boolean showsExecTable(){
        return false;
    }

    public OptionChainConfig() {
        this(ConfigKind.OPTION_CHAIN);
    }

    /**
     * Subclasses pass their own kind; every instance starts with the UNKNOWN window type and the
     * NEW_OPTION_CHAIN open option.
     */
    protected OptionChainConfig(final ConfigKind kind) {
        super(kind, WinType.UNKNOWN);
        m_optionChainsOpenOption = ConstrainedFrameOption.NEW_OPTION_CHAIN.id();
    }

    @Override
    public void applySettings(ClientApp client, Settings settings){
        // Captured before super.applySettings runs, since that call can fill in the config.
        boolean firstTime = this.getConfig() == null;
        super.applySettings(client, settings);
        // a config created by the settings load is marked as changed
        if(firstTime) {
            this.getConfig().setDirty(true);
        }
    }

    @Override
    public void createPages(){
        addPage(new ConfigEntry(getWindowLayout(), getDefaultLayout()));
        addPage(new IconStatusCell(getColumnSettings(), this));
        addPage(new ConfigItem(getDisplaySettings(), isLocked(), TagType.DISPLAY_SETTINGS));
    }
}
