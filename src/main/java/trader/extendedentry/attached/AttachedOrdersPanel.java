/*
 * Dialog panel for choosing which attached orders are kept for a settings scope picked in a combo
 * box: profit taker, stop loss, or both through an all-orders box. The check boxes are reloaded
 * from the store each time the panel's visibility is set and again whenever the scope changes, and
 * one shared listener keeps the three boxes consistent with each other. Pressing the apply button
 * turns the box states into a strategy array, saves it under the chosen scope and disposes the
 * dialog. Context and store must be set before buildPanel runs, because it reads the order's
 * instrument.
 */
package trader.extendedentry.attached;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.Instrument2;

import jibtypes.AttachedOrderStrategy;

import veldaren.ScopeCombo;

import veldaren.sidecar.PercentField;

import scanner.sidecar.vehicle.InfoButton;

import trader.common.LayoutUtils;
import trader.common.tag.TagType;

public class AttachedOrdersPanel
    extends JPanel
{
    // Attributes
    private final JDialog              dialog;
    private final OrderContext         context;
    private final AttachedOrderStore   store;
    /**
     * Index 0 means the same security type and index 1 adds the underlying; applySettings and
     * refreshFromStore both map the index this way, so the entries must stay in this order.
     */
    private final ScopeCombo<String>   intervalCombo   = ComponentFactory.createCombo();
    private final InfoButton           infoButton      = new InfoButton( TagType.APPLY.text() );

    /**
     * Assigned in buildPanel and attached to all three check boxes, so a click on any of them runs
     * syncCheckBoxes.
     */
    private ActionListener             changeListener;
    private final JCheckBox            profitCheck     = ComponentFactory.createCheckBox( TagType.PROFIT_TAKER, FontType.ORDER_ENTRY );
    private final JCheckBox            stopLossCheck   = ComponentFactory.createCheckBox( TagType.STOP_LOSS, FontType.ORDER_ENTRY );
    private final JCheckBox            allOrdersCheck  = ComponentFactory.createCheckBox( TagType.ALL_ORDERS, FontType.ORDER_ENTRY );

    private static final float         LABEL_FONT_MULTIPLIER = 1.8f;
    private static final int           BOX_PADDING       = 100;

    // Strategy presets
    private static final AttachedOrderStrategy[] STRATEGIES_NONE        = {};
    /**
     * collectStrategies returns these shared arrays themselves instead of building new ones.
     */
    private static final AttachedOrderStrategy[] STRATEGIES_BOTH        = { AttachedOrderStrategy.PROFIT_TAKER, AttachedOrderStrategy.STOP_LOSS };
    private static final AttachedOrderStrategy[] STRATEGIES_PROFIT_ONLY = { AttachedOrderStrategy.PROFIT_TAKER };
    private static final AttachedOrderStrategy[] STRATEGIES_LOSS_ONLY   = { AttachedOrderStrategy.STOP_LOSS };

    /**
    * Constructor.
    *
    * @param dialog Dialog reference.
    * @param store Order settings store.
    * @param context Order context.
    * @param del Actions component.
    */
    public AttachedOrdersPanel( final JDialog dialog,
                                     final trader.extendedentry.attached.AttachedOrderStore store,
                                     final trader.extendedentry.attached.OrderContext context,
                                     final JComponent del )
    {
        // These fields are set before buildPanel is called below, which dereferences context.
        this.dialog = dialog;
        this.context = context;
        this.store = store;

        setLayout( new BorderLayout() );
        setOpaque( false );
        add( buildPanel(), BorderLayout.NORTH );
        add( Box.createVerticalStrut( 10 ), BorderLayout.CENTER );
        add( del, BorderLayout.SOUTH );

        // Runs last, after every child has been added.
        LayoutUtils.applyFont( FontType.ORDER_ENTRY.biggerFont(), this );
    }


    @Override
	public void setVisible( boolean bln )
    {
        // Reloads before the visibility changes, so each time the panel is shown it holds the
        // stored values and any unsaved ticks are dropped.
        refreshFromStore();
        super.setVisible( bln );
    }

    /**
     * Extract settings from dialog's widgets and store settings.
     */
    private void applySettings()
    {
        // Same index-to-scope mapping as refreshFromStore: 0 gives SAME_SEC_TYPE and any other
        // index gives SAME_SEC_TYPE_UNDERLYNG.
        final AttachedOrdersSettingsScope settings = intervalCombo.getSelectedIndex() == 0 ? AttachedOrdersSettingsScope.SAME_SEC_TYPE : AttachedOrdersSettingsScope.SAME_SEC_TYPE_UNDERLYNG;
        final AttachedOrderStrategy[] types = collectStrategies();

        store.saveStrategies( dialog, settings, types );

        // The dialog is closed only after the save call returns.
        dialog.dispose();
    }

    /**
     * When flowFlags() returns null, maps the two boxes to a preset: both ticked gives
     * STRATEGIES_BOTH, profit only STRATEGIES_PROFIT_ONLY, stop loss only STRATEGIES_LOSS_ONLY and
     * neither STRATEGIES_NONE. The all-orders box is not read here; it counts only through the two
     * boxes it ticks.
     */
    private AttachedOrderStrategy[] collectStrategies()
    {
        final int[] flags = OrderContext.flowFlags();
        boolean selected = profitCheck.isSelected();

        if( flags == null )
        {
            if( selected )
                return stopLossCheck.isSelected() ? STRATEGIES_BOTH : STRATEGIES_PROFIT_ONLY;

            // Reached only when profit is unticked, so the result now depends on the stop-loss box
            // alone.
            selected = stopLossCheck.isSelected();
        }

        return selected ? STRATEGIES_LOSS_ONLY : STRATEGIES_NONE;
    }

    private void refreshFromStore()
    {
        final AttachedOrdersSettingsScope settings = intervalCombo.getSelectedIndex() == 0 ? AttachedOrdersSettingsScope.SAME_SEC_TYPE : AttachedOrdersSettingsScope.SAME_SEC_TYPE_UNDERLYNG;

        // Boxes are unlocked and all-orders cleared first; otherwise syncCheckBoxes could see two
        // disabled boxes with all-orders off and clear the values just loaded.
        stopLossCheck.setEnabled( true );
        profitCheck.setEnabled( true );
        allOrdersCheck.setSelected( false );

        // Values are loaded for the scope currently selected in the combo.
        stopLossCheck.setSelected( store.isStopLossEnabled( context, settings ) );
        profitCheck.setSelected( store.isProfitTakerEnabled( context, settings ) );
        // If both loaded values are true, this ticks all-orders and locks both boxes.
        syncCheckBoxes();
    }

    /**
     * Selecting all orders checks and locks both boxes; once both boxes are
     * locked and all orders is cleared, they are cleared and unlocked.
     * Checking both boxes selects all orders.
     */
    private void syncCheckBoxes()
    {
        final int[] flags = OrderContext.flowFlags();
        boolean selected = allOrdersCheck.isSelected();

        if( flags == null )
        {
            if( selected )
            {
                stopLossCheck.setSelected( true );
                profitCheck.setSelected( true );
                stopLossCheck.setEnabled( false );
                profitCheck.setEnabled( false );
                return;
            }
            // The two boxes are disabled only in the branch above, so both disabled with
            // all-orders off means all-orders has just been unticked.
            if( !stopLossCheck.isEnabled() && !profitCheck.isEnabled() )
            {
                stopLossCheck.setSelected( false );
                profitCheck.setSelected( false );
                stopLossCheck.setEnabled( true );
                profitCheck.setEnabled( true );
                return;
            }
            // Example: profit is ticked, then stop loss is ticked while all-orders is off and the
            // boxes are enabled; both are now selected, so all-orders is ticked below and the
            // boxes get locked.
            selected = stopLossCheck.isSelected() && profitCheck.isSelected();
        }
        if( selected )
        {
            allOrdersCheck.setSelected( true );
            // The recursion goes one level deep: with all-orders now selected, the call takes the
            // locking branch and returns.
            syncCheckBoxes();
        }
    }

    /**
    * Draws the dialog's controls.
    *
    * @return A JPanel built from widgets.
    */
    private JPanel buildPanel()
    {
        // Needs an order with an instrument; its underlying symbol and lower-cased security type
        // name fill the two combo labels.
        final Instrument2 instrument = context.getOrder().getInstrument();

        final String sec     = instrument.getUnderlyingSymbol();
        final String secName = instrument.getSecType().getDisplayName().toLowerCase();

        // Scope choices
        intervalCombo.setModel( new DefaultComboBoxModel<String>( new String[] {
            TagType.SAME_SEC_TYPE.format( new String[] { secName } ),
            TagType.SAME_SEC_TYPE_UNDERLYING.format( new String[] { sec, secName } ) }) );
        // Changing the scope reloads both boxes from the store for the new scope and drops unsaved
        // ticks.
        intervalCombo.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            {
                refreshFromStore();
            }
        });

        final PercentField offsetInterval = new PercentField( TagType.ATTACHED_ORDERS_LABEL.text(), ComponentFactory.LABEL_STYLE, 4, LABEL_FONT_MULTIPLIER );
        offsetInterval.addLabeled( "%", intervalCombo ); //$NON-NLS-1$

        changeListener = new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            {
                syncCheckBoxes();
            }
        };

        // The apply button is the only path to applySettings.
        infoButton.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            {
                applySettings();
            }
        });

        profitCheck.addActionListener( changeListener );
        stopLossCheck.addActionListener( changeListener );
        allOrdersCheck.addActionListener( changeListener );

        // Rows for the scope field and the three check boxes, each box preceded by a horizontal
        // strut BOX_PADDING pixels wide.
        final JPanel panel = LayoutUtils.alignedBox( 3, 0.0F, new JComponent[] { offsetInterval,
                LayoutUtils.box( 2, Box.createHorizontalStrut( BOX_PADDING ), profitCheck ),
                LayoutUtils.box( 2, Box.createHorizontalStrut( BOX_PADDING ), stopLossCheck ),
                LayoutUtils.box( 2, Box.createHorizontalStrut( BOX_PADDING ), allOrdersCheck ) } );

        final JPanel topPanel = new JPanel( new BorderLayout() );
        topPanel.setOpaque( false );
        topPanel.add( panel, BorderLayout.WEST );
        // Controls sit on the left and the apply button on the right edge.
        topPanel.add( ComponentFactory.wrapButton( infoButton ), BorderLayout.EAST );

        return topPanel;
    }
}
