/*
 * Hosts an option-chain panel that drives a combo rollover. The constructor builds a
 * ComboRolloverPanel from the settings' spread builder. createContent picks the chain view's tag
 * from the instrument's right code. applyAccount loads the instrument into the spread builder,
 * sets leg sides and then passes account, quantity and trade to that panel. The reversed and
 * rolloverMode fields carry state between these calls, so createContent has to run before
 * applyAccount for reversed to match the current instrument. Most branches depend on the static
 * test-mode flag held by ComboRolloverPanel.
 */
package feature.combo.roll;

import feature.chainbuilder.ChainView;
import feature.combo.position.ComboPosition;
import feature.optionchain.ui.OptionChainPanel;
import feature.spreadbuilder.SpreadBuilder;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;

import jclient.Instrument2;

import jalrorio.Flags;
import jalrorio.ComboLeg;

import jfix.OrderFormatter;
import jfix.RollTrade;

import pelbetec.selection.SelectionMode;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import veldaren.sidecar.Sidecar;

import jutils.Log;

import trader.common.tag.TagType;

import twslaunch.jutils.CollectionHelper;

public class ComboRolloverPane extends OptionChainPanel
{
    public ComboRolloverPanel getRollover()
    {
        return rollover;
    }

    /**
     * Relies on the settings passed to super in the constructor being the ComboSettings given
     * there.
     */
    private ComboSettings getComboSettings()
    {
        return (ComboSettings) getSettings();
    }

    public ComboRolloverPane( final Sidecar p_sidecar,
                              final ComboSettings p_compoSettings )
    {
        super( p_compoSettings );

        // The rollover panel gets the editor and model of the settings' spread builder, so both
        // work on one spread model.
        final SpreadBuilder slider = p_compoSettings.getSpreadBuilder();

        rollover =
            new ComboRolloverPanel( p_sidecar, slider.getEditor(), slider.getModel(), p_compoSettings );
    }

    @Override
    public void destroy()
    {
        // The rollover panel is torn down first, which removes its model listener and order
        // observer before the base panel goes.
        rollover.destroy();

        super.destroy();
    }

    @Override
    protected ChainView createContent()
    {
        final char bContract;

        if( ComboRolloverPanel.isTestMode() )
        {
            final Instrument2 instr = getComboSettings().getInstrument();
            final char rights = instr.getRightCode();

            // In test mode only a right code of '1' sets the low bit (bContract becomes 1,
            // otherwise 0); in live mode the raw code is used, so any code with an odd character
            // value, such as '1' (49), counts as reversed.
            bContract = rights == '1' ? (char) 1 : 0;
        }
        else
        {
            final Instrument2 instr = getComboSettings().getInstrument();
            final char rights = instr.getRightCode();

            bContract = rights;
        }

        reversed = (bContract & 1) != 0;

        // Partial-close mode picks a partial-close tag, reversed or not by the flag just computed;
        // otherwise the view is tagged as a plain rollover.
        return new RolloverChainView( this, getComboSettings().getSpreadBuilder(), rollover, getComboSettings()
            .isPartialCloseMode() ? (reversed ? TagType.PARTIAL_CLOSE_REVERSED : TagType.PARTIAL_CLOSE
        ) : TagType.ROLLOVER );
    }

    public void applyAccount( final AccountSpec p_account, final int p_quantity,
                              final RollTrade p_trade )
    {
        final boolean testMode = ComboRolloverPanel.isTestMode();

        final Instrument2 instr = getComboSettings().getInstrument();

        if( Instrument2.isEmpty( instr ) )
        {
            // do nothing here
            return;
        }

        final SpreadBuilder ui = getComboSettings().getSpreadBuilder();

        // The builder is reset on every call, so each account application rebuilds the spread from
        // the settings' instrument.
        ui.reset();

        // A valid quantity marks a close; in test mode an invalid one skips all spread edits and
        // leaves rolloverMode at NONE.
        final boolean close = PriceUtils.isValidQuantity( p_quantity );

        if( testMode && !close )
        {
            rolloverMode = OrderFormatter.NONE;
        }
        else
        {
            final DefinitionList list = ui.getModel().getDefinitions();

            // The instrument becomes the only definition when the list is empty; in test mode it
            // is also loaded when no existing definition has its conid, while a match keeps the
            // list as it is.
            boolean decsel = CollectionHelper.isEmpty( (Collection) list );

            if( testMode && !decsel )
            {
                decsel = true;

                for( final Iterator iter = list.iterator(); iter.hasNext(); )
                {
                    final BatchDefinition definition = (BatchDefinition) iter.next();

                    if( definition.getConid() == instr.getConid() )
                    {
                        decsel = false;
                        break;
                    }
                }
            }
            if( decsel )
            {
                final DefinitionList newList = new DefinitionList();

                newList.add( instr.toDefinition() );

                ui.setDefinitions( newList, false );
            }

            // Test mode maps only the sign of the quantity to a code, 50 for a positive quantity
            // and 49 for zero or negative (so -3 gives 49); live mode casts the quantity itself to
            // a char.
            final char quantity = testMode ? (char) (p_quantity > 0 ? (48 + 2) : (48 + 1)) : (char) p_quantity;
            rolloverMode = OrderFormatter.fromCode( quantity );

            ui.setSide( instr, rolloverMode, SelectionMode.DEFAULT );

            // Leg sides are handled in live mode and in test mode with partial close; test mode
            // without partial close sets only the rolled instrument's side.
            if( !testMode || getComboSettings().isPartialCloseMode() )
            {
                final ComboPosition position = getComboSettings().getComboPosition();

                // A missing position only logs a warning and no leg sides are set.
                if( position == null )
                {
                    Log.warning( "Combo position is not set in partial combo close mode" );
                }
                else
                {
                    final Flags flags = position.getCombo().getLegs();

                    if( testMode )
                    {
                        // The default code 49 stays if no leg holds the same instrument object;
                        // the match uses reference equality, not conid.
                        char qtySource = 48 + 1;
                        int index;

                        // Side of the leg holding the rolled instrument
                        //
                        for( index = 0; index < flags.size(); index++ )
                        {
                            final ComboLeg leg = flags.get( index );

                            if( instr == leg.getInstrument() )
                            {
                                qtySource = leg.getSide();
                                break;
                            }
                        }

                        // Set the side of the first other matching leg
                        //
                        for( index = 0; index < flags.size(); index++ )
                        {
                            final ComboLeg leg = flags.get( index );

                            if( instr == leg.getInstrument() )
                            {
                                continue;
                            }

                            // When reversed only short legs qualify, otherwise only long legs.
                            if( reversed ? !leg.isShortLeg() : !leg.isLongLeg() )
                            {
                                continue;
                            }

                            final char action = leg.getSide();

                            // A leg on the same side as the rolled instrument's leg gets the same
                            // mode; any other side gets the mode for the opposite code.
                            final OrderFormatter mode =
                                action == qtySource ? rolloverMode : OrderFormatter.fromCode(
                                    (char) OrderFormatter.opposite( rolloverMode.getCode() ) );

                            ui.setSide( flags.get( index ).getInstrument(), mode, SelectionMode.DEFAULT );

                            // Only the first qualifying leg is changed.
                            break;
                        }
                    }
                    else if( flags.size() <= 0 )
                    {
                        Log.warning( "Combo position is not set in partial combo close mode" );
                    }
                }
            }

            // Live mode resets the mode after the sides are applied, so between calls the field
            // holds NONE there.
            if( !testMode )
            {
                rolloverMode = OrderFormatter.NONE;
            }
        }

        // Runs on every path past the empty-instrument check, including test mode with an invalid
        // quantity.
        rollover.updateAccount( p_account, p_quantity, p_trade );
    }

    /**
     * Set by createContent from the right code and read by applyAccount to choose short or long
     * legs.
     */
    private boolean reversed = false;

    /**
     * Side mode last chosen by applyAccount; each call recomputes it before use.
     */
    private OrderFormatter rolloverMode = OrderFormatter.NONE;

    private final ComboRolloverPanel rollover;

    @Override
    public Dimension getPreferredSize()
    {
        final Dimension size = super.getPreferredSize();

        // Only test mode enlarges the size: width becomes the wider of the two, height at least
        // three times the rollover panel's, e.g. base 400x200 with a 300x100 rollover gives
        // 400x300.
        if( ComboRolloverPanel.isTestMode() )
        {
            if( size != null )
            {
                if( rollover != null )
                {
                    final Dimension rolloverSize = rollover.getPreferredSize();

                    size.width = Math.max( size.width, rolloverSize.width );
                    size.height = Math.max( size.height, rolloverSize.height * 3 );
                }
            }
        }
        return size;
    }

    /**
     * Gives other classes of this package access to the private settings getter.
     */
    static ComboSettings comboSettingsOf( final ComboRolloverPane p_pane )
    {
        return p_pane.getComboSettings();
    }
}
