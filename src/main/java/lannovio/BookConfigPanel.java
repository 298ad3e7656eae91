/*
 * Configuration page for book windows. Three tag check boxes and a font panel edit a BookConfig.
 * load copies its flags into the boxes, and save writes them back before committing fonts and the
 * base page.
 */
package lannovio;

import feature.configure.FontConfigPanel;
import feature.font.FontType;

import javax.swing.JCheckBox;

import scanner.sidecar.StackLayout;

import trader.action.ActionException;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;
import trader.configuration.data.ConfigContext;
import trader.configuration.data.ConfigPage;

@SuppressWarnings("serial")
public class BookConfigPanel extends ConfigPage
{
    private final JCheckBox compactCheck = new TagCheckBox(TagType.COMPACT_OPTION),
        tradingCheck = TagType.TRADING_OPTION.createCheckBox(),
        selectCheck = TagType.SELECT_OPTION.createCheckBox();
        private final FontConfigPanel fontConfigurer =
            new FontConfigPanel(FontType.MARKET_DEPTH_TRADER);
        
        private final BookConfig config;
        
    public BookConfigPanel (BookConfig config)
    {
        super(config);
        
        this.config = config;
                

        setLayout(new StackLayout());

        getOwner().add(selectCheck);
        getOwner().add(compactCheck);
        // The trading box is shown only when permissions allow trading actions.
        if (getContext().getPermissions().allowsTradingAction())
            getOwner().add(tradingCheck);
        
        this.add(fontConfigurer);
    }

    @Override
    public void load (ConfigContext owner) {
        // Base state loads first, then the three flags are read from the config kept at
        // construction.
        super.load(owner);

        selectCheck.setSelected(config.isSelectEnabled());
        compactCheck.setSelected(config.isCompact());
        tradingCheck.setSelected(config.isTradingEnabled());
    }

    @Override
    public void save (ConfigContext owner1) throws ActionException {
        config.setSelectEnabled(selectCheck.isSelected());
        config.setCompact(compactCheck.isSelected());
        config.setTradingEnabled(tradingCheck.isSelected());
        
        // Font changes are committed through onOK before the base save runs.
        fontConfigurer.onOK();

        
        super.save(owner1);
    }
}
