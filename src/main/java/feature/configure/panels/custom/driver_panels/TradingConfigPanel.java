/*
 * Builds the main trading settings box and keeps a precise FX checkbox in step with the settings
 * store. The constructor adds rows according to client and session capabilities: a large block
 * only for non-Quest clients, the precise FX checkbox unless FX is restricted, and exercise type
 * and euro/US rows by session support. loadValue and commitValue first call the superclass
 * versions for the ordinary rows, then handle the precise FX box and a big-scale status message
 * themselves. A static syncFlags array, null by default, is read at the start of each method and
 * decides which branches run.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.ConfigException;
import feature.configure.MainConfiguration$SyncedAttributeGroupId;
import feature.configure.SettingsStore;
import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;
import feature.selector.FeatureFlags;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import jfix.SessionService;

import belvalio.RevocableExerciseType;

import veldaren.HelpIcon;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.configuration.gui.ConfigurationLabel;

public class TradingConfigPanel extends ConfigBoxPanel
{
    /**
     * Holds the precise FX checkbox only when it was created while sync flags were null; otherwise
     * it stays null, which loadValue and commitValue test before touching it.
     */
    private final TagCheckBox preciseFxBox;
    /**
     * Shared by every instance and by other panels in this package; it is null unless setSyncFlags
     * is called, and every method here copies it into a local once and takes its main path when
     * that local is null.
     */
    private static int[] syncFlags;
    static {
        // At class initialization syncFlags still holds its default null, so this test finds null
        // and no array is allocated.
        if(getSyncFlags() != null) { setSyncFlags(new int[5]); }
    }

    /**
     * Reached through the client singleton's configuration on each call; used to bind and sync the
     * precise FX checkbox.
     */
    private static SettingsStore getSettingsStore() {
        return ClientApp.getInstance().getConfiguration().getSettingsStore();
    }

    public TradingConfigPanel()
    {
        super();
        int[] flags = getSyncFlags();
        // flag starts as isQuest, but with sync flags null it is replaced by isFxRestricted at the
        // end of the block, and that value decides whether the precise FX checkbox appears.
        boolean isQuest=getClient().isQuest();
        boolean flag = isQuest;
        if (flags == null) {
            if(!isQuest)
            {
                addRow(new ConfigurationProperty5Item(this, "Configuration_Property5", ApplicationMode.TRADING));
                // useBasisPoints is reused as a scratch condition: first big-scale prices gating
                // the Configuration_Property6 row, then big-scale sizes gating Property7, then
                // short-sell support, reset permission and order ticket support, each test gating
                // its own row or panel.
                boolean useBasisPoints = getClient().getSettings().getGeneralSettings().isBigScalePrices();
                if(flags == null) {
                    if (useBasisPoints) {
                        addRow(new ConfigurationProperty6Item(this, "Configuration_Property6", ApplicationMode.TRADING));
                    }

                    useBasisPoints = getClient().isBigScaleSizes();
                }

                if(flags == null) {
                    if (useBasisPoints) {
                        addRow(new ConfigurationProperty7Item(this, "Configuration_Property7", ApplicationMode.TRADING));
                    }

                    addRow(new ConfigurationProperty9Item(this, "Configuration_Property9", ApplicationMode.TRADING));
                    addRow(new ConfigurationProperty11Item(this, "Configuration_Property11", ApplicationMode.TRADING));
                    addRow(new RoundUsStocksItem(this, "Round_US_Stocks_to_100_Txt", ApplicationMode.TRADING));
                    addRow(new ConfigurationProperty13Item(this, "Configuration_Property13", ApplicationMode.TRADING));
                    addRow(new MonitorBasisPointsItem(this, "Monitor_basis_points", ApplicationMode.TRADING));
                    useBasisPoints = getClient().isShortSellSupported();
                }

                if(flags == null) {
                    // The reset short sell button needs both short-sell support and reset
                    // permission; when short selling is unsupported the variable moves straight on
                    // to order ticket support.
                    if (useBasisPoints) {
                        useBasisPoints = getClient().isShortSellResetAllowed();
                        if(flags == null) {
                            if (useBasisPoints) {
                                TraderAction action = new ResetShortSellAction(this, new TagDescription("Reset_Short_Sell"));
                                JPanel actionPanel = new JPanel();
                                // A horizontal box with trailing glue keeps the button at the left
                                // edge; the panel is added directly rather than as a config row.
                                actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.X_AXIS));
                                actionPanel.add(action.createButton());
                                actionPanel.add(Box.createHorizontalGlue());
                                this.add(actionPanel);
                                int pendingCount = getClient().getSettings().getShortSellOverrides().size();
                                if(flags == null) {
                                    // The override count is reduced to 1 or 0; for example three
                                    // pending overrides give 1, so the button is enabled whenever
                                    // at least one override exists and disabled at zero.
                                    pendingCount = pendingCount > 0 ? 1 : 0;
                                }
                                action.setEnabled(pendingCount != 0);
                            }

                            useBasisPoints = getClient().isOrderTicketSupported();
                        }
                    } else {
                        useBasisPoints = getClient().isOrderTicketSupported();
                    }
                }

                if(flags == null) {
                    // Order ticket rows also require the ORDER_TICKETS feature to be enabled in
                    // the feature selector.
                    useBasisPoints = useBasisPoints && getClient().getFeatureSelector().isEnabled(FeatureFlags.ORDER_TICKETS);
                }

                if (useBasisPoints) {
                    ConfigFieldPanel ticketPanel = new CreateOrderTicketItem(this, "Create_order_ticket", ApplicationMode.TRADING);
                    JComponent commonOverviewField = ticketPanel.getInput();
                    boolean fxAutoDisable = isTradingFxEnabled();
                    if(flags == null) {
                        // With sync flags null the result is inverted, so the create order ticket
                        // input is disabled when FX trading or FX data is enabled and enabled when
                        // neither is.
                        fxAutoDisable = !fxAutoDisable;
                    }

                    commonOverviewField.setEnabled(fxAutoDisable);
                    this.addRow(ticketPanel);
                    this.addRow(new AutoModifyTicketsItem(this, "Auto_modify_tickets", new TagDescription("Auto_modify_tickets_tip"), ApplicationMode.TRADING));
                }

                this.addRow(new TradingDefaultsItem());
                this.addRow(new TradingFlagItem(this, TagType.TRADING_FLAG.getKey(), TagType.TRADING_FLAG_TIP, ApplicationMode.TRADING));
                ConfigFieldPanel floatPanel = new FloatOptionItem(this, TagType.FLOAT_OPTION.getKey(), TagType.FLOAT_OPTION_TIP, ApplicationMode.TRADING);
                this.addRow(floatPanel);
                // When the session locks float, the float option input is disabled; the instanceof
                // test skips inputs that are not a JCheckBox.
                flag = getClient().getSession().isFloatLocked();
                if(flags == null) {
                    if (flag) {
                        flag = floatPanel.getInput() instanceof JCheckBox;
                        if(flags == null) {
                            if (flag) {
                                ((JCheckBox) floatPanel.getInput()).setEnabled(false);
                            }
                        }
                    }
                }
            }

            this.addRow(new TradingExtraOptionItem(this, TagType.TRADING_EXTRA_OPTION.getKey(), TagType.TRADING_EXTRA_OPTION_TIP, ApplicationMode.TRADING));
            flag = getClient().isFxRestricted();
        }

        // The precise FX checkbox is added outside the row mechanism with a help icon and gap,
        // bound to both the data and trading synced groups, and then syncSelection is called for
        // the trading group.
        if (!flag && getClient().getSession().isPreciseFxSupported()) {
            TagCheckBox fxBox = new TagCheckBox(TagType.PRECISE_FX.getKey());
            this.add(ComponentFactory.combine(fxBox, HelpIcon.create(TagType.PRECISE_FX_TIP.getText())));
            this.add(ComponentFactory.createGap());
            fxBox.addActionListener(new PreciseFxListener(this));
            getSettingsStore().bind(MainConfiguration$SyncedAttributeGroupId.PRECISE_FX_DATA, fxBox);
            getSettingsStore().bind(MainConfiguration$SyncedAttributeGroupId.PRECISE_FX_TRADING, fxBox);
            getSettingsStore().syncSelection(fxBox, MainConfiguration$SyncedAttributeGroupId.PRECISE_FX_TRADING);
            this.preciseFxBox = flags == null ? fxBox : null;
        } else {
            this.preciseFxBox = null;
        }

        // The exercise type row depends on revocable exercise support; the variable is then reused
        // for the euro/US test, which gates EuroUsItem.
        boolean useEuroUS = getClient().getSession().isRevocableExerciseSupported();
        if(flags == null) {
            if (useEuroUS) {
                this.addRow(createExerciseTypeItem());
            }

            useEuroUS = getClient().getSession().isEuroUsEnabled();
        }
        if (useEuroUS) {
            this.addRow(new EuroUsItem(this));
        }

    }

    /**
     * After the superclass loads the rows, the precise FX box is set from the FX settings and
     * synced with the trading group. Then, if big-scale prices or big-scale sizes is on, the
     * unsupported-option message is written to the settings store's status label when one exists.
     */
    @Override
    protected void loadValue() {
        int[] flags = getSyncFlags();
        super.loadValue();
        if(flags == null) {
            if (this.preciseFxBox != null) {
                this.preciseFxBox.setSelected(getClient().getSettings().getFxSettings().isPreciseFx());
                getSettingsStore().syncSelection(this.preciseFxBox, MainConfiguration$SyncedAttributeGroupId.PRECISE_FX_TRADING);
            }
        } else {
            this.preciseFxBox.setSelected(getClient().getSettings().getFxSettings().isPreciseFx());
            getSettingsStore().syncSelection(this.preciseFxBox, MainConfiguration$SyncedAttributeGroupId.PRECISE_FX_TRADING);
        }
        boolean enabled = getClient().getSettings().getGeneralSettings().isBigScalePrices();
        if (flags == null) {
            if (!enabled) {
                enabled = getClient().isBigScaleSizes();
                if (flags == null) {
                    if (!enabled) {
                        return;
                    }
                }
            }
        }
        ConfigurationLabel cfgLabel = getClient().getConfiguration().getSettingsStore().getStatusLabel();
        if(flags == null) {
            if (cfgLabel == null) {
                return;
            }
        }
        // For example, big-scale prices off and big-scale sizes on still reaches this message,
        // since either setting being on is enough.
        cfgLabel.setMessage(Language.get("Big_scale_prices_sizes_option_is_not_supported"));
    }

    /**
     * After the superclass commits the rows, a selected precise FX box turns precise FX on in both
     * the market data and FX settings; an unselected box turns it off in the FX settings only,
     * leaving market data as it was. With no box, nothing more is written.
     */
    @Override
    protected void commitValue(boolean realTime) throws ConfigException
    {
        int[] flags = getSyncFlags();
        super.commitValue(realTime);
        if(flags == null) {
            if (this.preciseFxBox == null) {
                return;
            }
        }
        if (this.preciseFxBox.isSelected()) {
            getClient().getSettings().getMarketDataSettings().setPreciseFx(true);
            getClient().getSettings().getFxSettings().setPreciseFx(true);
            if(flags == null) {
                return;
            }
        }
        getClient().getSettings().getFxSettings().setPreciseFx(false);
    }

    /**
     * Builds the exercise type field with its choices in the order irrevocable then revocable,
     * each shown by its description text, in trading mode with the exercise type tooltip.
     */
    public static ConfigFieldPanel createExerciseTypeItem()
    {
        return new ExerciseTypeItem(TagType.EXERCISE_TYPE.getKey(), null, new Object[]{RevocableExerciseType.IRREVOCABLE.getDescription().getText(), RevocableExerciseType.REVOCABLE.getDescription().getText()}, TagType.EXERCISE_TYPE_TIP, ApplicationMode.TRADING);
    }

    /**
     * Returns true when either FX trading or FX data is enabled in the session; the FX data check
     * is reached only when trading is off. With sync flags non-null, only the FX trading result is
     * returned.
     */
    private static boolean isTradingFxEnabled()
    {
        int[] flags = getSyncFlags();
        SessionService session = getClient().getSession();
        boolean result =  session.isFxTradingEnabled();
        if(flags == null) {
            if (!result) {
                result = session.isFxDataEnabled();
                if(flags != null) {
                    return result;
                }
                if (!result) {
                    return false;
                }
            }

            return true;
        }
        return result;
    }

    /**
     * Replaces the shared flags for all later constructions and load or commit calls in every
     * panel that reads them; panels already built keep the preciseFxBox chosen at construction.
     */
    public static void setSyncFlags(int[] syncFlags) {
        TradingConfigPanel.syncFlags = syncFlags;
    }

    public static int[] getSyncFlags() {
        return syncFlags;
    }
}
