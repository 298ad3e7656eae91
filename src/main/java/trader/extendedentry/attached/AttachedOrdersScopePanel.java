/*
 * Dialog panel for picking one of two scopes for attached-order settings, the same security type
 * or the same type and underlying, and applying it. The labels for both combo entries are built
 * from the order's instrument. The apply button runs applySelection, which asks the store to
 * confirm the chosen scope before it applies the settings and closes the dialog.
 */
package trader.extendedentry.attached;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.Instrument2;

import veldaren.sidecar.PercentField;

import scanner.sidecar.vehicle.InfoButton;

import trader.common.LayoutUtils;
import trader.common.tag.TagType;

/**
 * Panel for selecting whether attached orders apply to all securities of the
 * same type, or only to the same underlying asset.
 */
public class AttachedOrdersScopePanel
    extends JPanel
{
    //Attributes
    private final JDialog              dialog;
    private final OrderContext         context;
    private final AttachedOrderStore   store;
    private final InfoButton           infoButton     = new InfoButton( TagType.APPLY.text() );
    /**
     * Entry 0 is the same security type and entry 1 adds the underlying; applySelection relies on
     * this order.
     */
    private JComboBox                  scopeCombo     = ComponentFactory.createCombo();

    private static final float         LABEL_FONT_MULTIPLIER = 1.8f;

    /**
     * Constructor.
     *
     * @param dialog Dialog reference.
     * @param store Order settings store.
     * @param context Order context.
     * @param del Actions component.
     */
    public AttachedOrdersScopePanel( final JDialog dialog,
                                    final AttachedOrderStore store,
                                    final OrderContext context,
                                    final JComponent del )
    {
       // Set before buildPanel runs, because buildPanel reads the order from context.
       this.dialog = dialog;
       this.context = context;
       this.store = store;

        setLayout( new BorderLayout() );
        setOpaque( false );
        add( buildPanel(), BorderLayout.NORTH );
        add( Box.createVerticalStrut( 20 ), BorderLayout.CENTER );
        add( del, BorderLayout.SOUTH );

        LayoutUtils.applyFont( FontType.ORDER_ENTRY.biggerFont(), this );
    }


    /**
     * Extract settings from dialog's widgets and store settings.
     */
    private void applySelection()
    {
        final int[] flags = OrderContext.flowFlags();
        // Index 0 maps to SAME_SEC_TYPE and every other index to SAME_SEC_TYPE_UNDERLYNG.
        final AttachedOrdersSettingsScope settings = scopeCombo.getSelectedIndex() == 0 ? AttachedOrdersSettingsScope.SAME_SEC_TYPE : AttachedOrdersSettingsScope.SAME_SEC_TYPE_UNDERLYNG;

        // When flowFlags() returns null, the scope is applied only if confirmScope returns true;
        // on false nothing is applied and the dialog stays open. With a non-null result the ||
        // short-circuits and confirmScope is not called. Only confirmScope receives the selected
        // scope; applyScope gets just OrderContext.SETTINGS.
        if( flags != null || store.confirmScope( dialog, OrderContext.SETTINGS,
                                                       settings, AttachedOrderStore.DEFAULTS ) )
        {
            store.applyScope( OrderContext.SETTINGS );
            dialog.dispose();
        }
    }


    /*
     * Draws the dialog's controls.
     */
    private Component buildPanel()
    {
        // Needs an order with an instrument; its underlying symbol and lower-cased security type
        // name are formatted into the two combo entries.
        final Instrument2 instrument = context.getOrder().getInstrument();

        final String sec     = instrument.getUnderlyingSymbol();
        final String secName = instrument.getSecType().getDisplayName().toLowerCase();

        scopeCombo.setModel( new DefaultComboBoxModel<String>( new String[] {
            TagType.SAME_SEC_TYPE.format( new String[] { secName } ),
            TagType.SAME_SEC_TYPE_UNDERLYING.format( new String[] { sec, secName } ) } ) );

        final PercentField offsetInterval = new PercentField( TagType.SCOPE_LABEL.text(), ComponentFactory.LABEL_STYLE, 4,
                                                                  LABEL_FONT_MULTIPLIER );
        offsetInterval.addLabeled( "%", scopeCombo ); //$NON-NLS-1$

        // The combo has no listener of its own, so changing it has no effect until the apply
        // button is pressed.
        infoButton.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            {
                applySelection();
            }
        });

        final JPanel topPanel = new JPanel( new BorderLayout() );
        topPanel.setOpaque( false );
      
        // Scope field in the centre, apply button on the right.
        topPanel.add( offsetInterval, BorderLayout.CENTER );
        topPanel.add( ComponentFactory.wrapButton( infoButton ), BorderLayout.EAST );
        
        return topPanel;
    }
        
 
}
