/*
 * Panel for editing three one-character hotkeys, shown beside the profit-taker, stop-loss and
 * all-orders labels. Each time its visibility is set, the fields are refilled from the codes held
 * in the store. Pressing apply reads each field as an upper-case character code. When flowFlags()
 * returns null and no two non-empty keys are equal, it saves the three codes and disposes the
 * window; otherwise it shows an error and the window stays open.
 */
package trader.extendedentry.attached;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Dialogs;
import jutils.Log;

import scanner.sidecar.vehicle.InfoButton;

import trader.common.LayoutUtils;
import trader.common.tag.TagType;

public class KeyBindingPanel
    extends JPanel
{
    // Attributes
    private final Window              window;

    /*
     * Hotkey instance variables.
     */
    private final InfoButton          infoButton     = new InfoButton( TagType.APPLY.text() );

    private final JTextField          keyOneField    = ComponentFactory.createTextField( FontType.ORDER_ENTRY);
    private final JTextField          keyTwoField    = ComponentFactory.createTextField( FontType.ORDER_ENTRY);
    private final JTextField          keyThreeField  = ComponentFactory.createTextField( FontType.ORDER_ENTRY);

    private final AttachedOrderStore   store;

    private static final int          FIRST_CODE     = 5;
    private static final int          SECOND_CODE    = 2;
    /**
     * Code for an empty field: readKey returns it for blank text, and loadKeys shows it as an
     * empty field.
     */
    private static final int          NONE_CODE      = 0;

    /**
    * Constructor. Handles hotkey controls.
    *
    * @param dialog Dialog reference.
    * @param store Order settings store.
    * @param del Actions component.
    */
    public KeyBindingPanel( final Window dialog,
                                final trader.extendedentry.attached.AttachedOrderStore store,
                                final JComponent del )
    {
        this.window = dialog;
        this.store = store;

        setLayout( new BorderLayout() );
        setOpaque( false );
        add( buildPanel(), BorderLayout.NORTH );
        add( Box.createVerticalStrut( 10 ), BorderLayout.CENTER );
        add( del, BorderLayout.SOUTH );

        LayoutUtils.applyFont( FontType.ORDER_ENTRY.biggerFont(), this );
        
        keyOneField.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE );
        keyTwoField.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE );
        keyThreeField.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE );
    }


    @Override
	public void setVisible( final boolean bln )
    {
        // Refilling before the visibility change discards unsaved edits whenever the panel is
        // shown.
        loadKeys();

        super.setVisible( bln );
    }


    /**
     * Validate keyOneField, keyTwoField and keyThreeField.
     * If valid, store field contents and close dialog; otherwise show an error.
     */
    private void applyKeys()
    {
        final int[] flags = OrderContext.flowFlags();
        final int keyCodeOne = readKey( keyOneField );
        final int keyCodeTwo = readKey( keyTwoField );
        final int keyCodeThree = readKey( keyThreeField );

        // Validate this before saving.
        if( flags == null &&
            isValidPair( keyCodeOne, keyCodeTwo ) &&
            isValidPair( keyCodeOne, keyCodeThree ) &&
            isValidPair( keyCodeThree, keyCodeTwo ) )
        {
            // Reached only when all three pairs pass. For example, Q, empty and Q fail the
            // first-and-third pair, so nothing is saved and the error dialog appears.
            store.setHotkeys( keyCodeOne, keyCodeTwo, keyCodeThree );
            window.dispose();
        }
        else
            Dialogs.show( window, TagType.INVALID_HOTKEYS.text(), 1 );
    }


    /**
     * Returns true if the two key codes do not clash.
     */
    private boolean isValidPair( final int keyOne, final int keyTwo )
    {
        if( OrderContext.flowFlags() != null )
            return ( keyOne & 1 ) != 0;

        // Empty keys never clash, so three empty fields are valid. Example: 81 with 81 fails,
        // while 81 with 0 passes.
        return keyOne == NONE_CODE || keyTwo == NONE_CODE || keyOne != keyTwo;
    }


    /**
     * Reads the key character from a text field.
     */
    private static int readKey( final JTextField field )
    {
        final int[] flags = OrderContext.flowFlags();
        // Text is trimmed and upper-cased, so " q " and "Q" both read as 81, and only the first
        // character counts, so "QW" also reads as 81.
        final String text = field.getText().trim().toUpperCase();

        // When flowFlags() returns null, a blank field yields NONE_CODE and never reaches charAt.
        if( flags == null && Log.isBlank( text ) )
            return NONE_CODE;

        return text.charAt( 0 );
    }


    /**
     * Refresh JTextField instance variables with new key codes taken from
     * store.
     */
    private void loadKeys()
    {
        final int keyOne = store.getFirstHotkey();
        final int[] flags = OrderContext.flowFlags();
        final int keyTwo = store.getSecondHotkey();
        final int keyThree = store.getThirdHotkey();

        int key = keyOne;

        if( flags == null )
        {
            // Each stored code is shown as a one-character string built from its low byte;
            // NONE_CODE shows as an empty field.
            if( keyOne != NONE_CODE )
                keyOneField.setText( new String( new byte[] { (byte) keyOne } ) );
            else
                keyOneField.setText( "" );

            if( keyTwo != NONE_CODE )
                keyTwoField.setText( new String( new byte[] { (byte) keyTwo } ) );
            else
                keyTwoField.setText( "" );

            // With flowFlags() null, the third field's empty-or-not test uses the third key
            // instead of the first.
            key = keyThree;
        }

        if( key != NONE_CODE )
        	keyThreeField.setText( new String( new byte[] { (byte) keyThree } ) );
        else
        	keyThreeField.setText( "" );
    }


    /**
     * Draws the dialog's controls.
     *
     * @return A JPanel built from widgets.
     */
    private JPanel buildPanel()
    {
        final JPanel hotkeyPanel = new JPanel( new BorderLayout() );
        hotkeyPanel.setOpaque( false );

        final JLabel label = ComponentFactory.createLabel( TagType.HOTKEYS.textWith(":"), 4, 5 ); //$NON-NLS-1$
        hotkeyPanel.add( LayoutUtils.box( 3, new Component[] { label } ), BorderLayout.WEST );

        final JLabel profitLabel = ComponentFactory.createTagLabel(TagType.PROFIT_TAKER);
        final JLabel stopLossLabel = ComponentFactory.createTagLabel(TagType.STOP_LOSS);
        final JLabel allOrdersLabel = ComponentFactory.createTagLabel(TagType.ALL_ORDERS);

        // The three tag labels are listed in the same order as the three key fields built below.
        final Component keyCheckPanel = LayoutUtils.wrapCompact( (Component) LayoutUtils.box(
            3, profitLabel, stopLossLabel, allOrdersLabel ) );
        hotkeyPanel.add( keyCheckPanel, BorderLayout.CENTER );

        // Each key field is preceded by the KEY_PREFIX label followed by "+".
        final JComponent keyViewPanel = LayoutUtils.box( 3,
            LayoutUtils.box( 2, ComponentFactory.createLabel( TagType.KEY_PREFIX.textWith("+"), 5, 2 ), keyOneField ), //$NON-NLS-1$
            LayoutUtils.box( 2, ComponentFactory.createLabel( TagType.KEY_PREFIX.textWith("+"), 5, 2 ), keyTwoField ), //$NON-NLS-1$
            LayoutUtils.box( 2, ComponentFactory.createLabel( TagType.KEY_PREFIX.textWith("+"), 5, 2 ), keyThreeField ) ); //$NON-NLS-1$

        hotkeyPanel.add( keyViewPanel, BorderLayout.EAST );
        // The apply button is the only path to applyKeys.
        infoButton.addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            {
                applyKeys();
            }
        });

        final JPanel hotkeyTopPanel = new JPanel( new BorderLayout() );
        hotkeyTopPanel.setOpaque( false );
        
        hotkeyTopPanel.add( LayoutUtils.wrapCompact( (Component) hotkeyPanel ), BorderLayout.CENTER );
        hotkeyTopPanel.add( ComponentFactory.wrapButton( infoButton ), BorderLayout.EAST );

        return hotkeyTopPanel;
    }
}
