/*
 * Lays out an optional label, a sample text field and a text-colour button in one horizontal row,
 * with a background-colour button added only when the separator is requested. The colour setters
 * store the colour and copy it onto the sample field. Listeners are attached to the field's
 * foreground and background properties, so every setter call that changes a colour notifies them.
 * The static chooseColor opens a modal JColorChooser dialog and returns what its OK action holds.
 */
package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import trader.common.ComponentFactory;

import feature.configure.panels.generic.ConfigValueListener;

/**
 * Panel for picking both foreground and background colors.
 */

public class ColorChooserPanel extends JPanel {
    /**
     * Looked up once when the class loads, not per instance.
     */
    private static final String SAMPLE_TEXT = Language.get( "Sample_Text");

    private final JTextField sampleField = new SampleField(this);
    private final JButton textButton = new ColorButton(this, Language.get("Text") + "...", true );
    private final JButton backgroundButton = new ColorButton(this, Language.get("Background") + "...", false );

    /**
     * Fills the sample field when a foreground colour is set while the field is still empty.
     */
    private String defaultText = SAMPLE_TEXT;
    private ColorChooserFactory colorChooserFactory;

    /**
     * Both stay null until a non-null colour is passed, while getSampleForeground and
     * getSampleBackground return whatever the field shows, including look-and-feel defaults.
     */
    private Color foregroundColor, backgroundColor;
    /**
     * Keep the enablement asked for at construction so that setEnabled(true) cannot turn on a
     * button that was configured off.
     */
    private boolean textEnabled;
    private boolean backgroundEnabled;

    public Color getSampleForeground() {
        return sampleField.getForeground();
    }

    public Color getSampleBackground() {
        return sampleField.getBackground();
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public JButton getTextButton() {
        return textButton;
    }

    public JButton getBackgroundButton() {
        return backgroundButton;
    }

    public String getText(){
        return sampleField.getText();
    }

    public JTextField getSampleField(){
        return sampleField;
    }


    /**
     * With null colours both setters return early, so the sample field keeps its default colours
     * and no sample text is filled in.
     */
    public ColorChooserPanel( boolean textEnabled, boolean backgroundEnabled ) {
        this.initialize( null, null, null, textEnabled, backgroundEnabled, true, ColorChooserFactory.DEFAULT );
    }

    public ColorChooserPanel( String labelText, Color defFgColor, Color defBgColor, boolean textEnabled, boolean backgroundEnabled ) {
        this.initialize( labelText, defFgColor, defBgColor, textEnabled, backgroundEnabled, true, ColorChooserFactory.DEFAULT );
    }

    public ColorChooserPanel( String labelText, Color defFgColor, Color defBgColor, boolean textEnabled, boolean backgroundEnabled, boolean showSeparator ) {
        this( labelText, defFgColor, defBgColor, textEnabled, backgroundEnabled, showSeparator,
                ColorChooserFactory.DEFAULT );
    }

    public ColorChooserPanel( String labelText, Color defFgColor, Color defBgColor, boolean textEnabled, boolean backgroundEnabled,
                              boolean showSeparator, ColorChooserFactory colorChooserFactory) {
        this.initialize( labelText, defFgColor, defBgColor, textEnabled, backgroundEnabled, showSeparator, colorChooserFactory );
    }

    /**
     * Every constructor ends here. Colours are applied before the components are added, and the
     * buttons are styled after their enabled state is set.
     */
    private void initialize(String labelText, Color foreground, Color background, boolean textEnabled, boolean backgroundEnabled, boolean separator, ColorChooserFactory colorChooserFactory )
    {
        this.colorChooserFactory = colorChooserFactory;
        setForegroundColor( foreground );
        setBackgroundColor( background );

        // The assignment inside the call stores the flag and enables the button in one step.
        this.textButton.setEnabled( this.textEnabled = textEnabled );
        this.backgroundButton.setEnabled( this.backgroundEnabled = backgroundEnabled );

        ComponentFactory.styleButton( textButton );
        ComponentFactory.styleButton( backgroundButton );

        setLayout( new BoxLayout( this, BoxLayout.X_AXIS) );

        if (labelText != null) {
            add( new JLabel( labelText ) );
            add( ComponentFactory.createSpacer() );
            add( Box.createHorizontalGlue() );
        }
        add( sampleField );
        add( ComponentFactory.createSpacer() );
        add( textButton );

        // without the separator the background button is left out as well
        if( !separator ){
            return;
        }
        add( ComponentFactory.createSpacer() );
        add( backgroundButton );
    }

    public void setForegroundColor(Color color) {
        if (color == null)
            return;

        // Default text is written only when the field is null or empty, so text the user typed or
        // set earlier is kept.
        String defaultValue = sampleField.getText();
        if( defaultValue == null ){
            sampleField.setText( defaultText );
        } else if ( defaultValue.length() == 0 ) {
            sampleField.setText( defaultText );
        }

        foregroundColor = color;
        sampleField.setForeground( color );
        sampleField.repaint();
    }

    public void setBackgroundColor( Color color) {
        if (color == null)
            return;

        backgroundColor = color;
        sampleField.setBackground( color );
        sampleField.repaint();
    }

    /**
     * Unlike setForegroundColor, this replaces the field text even when it is not empty.
     */
    public void setDefaultText(String text){
        defaultText = text;
        sampleField.setText( text );
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        sampleField.setEnabled(b);
        // A button is on only if it was enabled at construction and the panel is enabled. For
        // example, with backgroundEnabled false, setEnabled(true) still leaves the background
        // button off.
        backgroundButton.setEnabled( backgroundEnabled && b );
        textButton.setEnabled( textEnabled && b );
    }

    /**
     * Throws up a JColorChooser dialog to pick a color.
     */
    public static Color  chooseColor(Component parent, Color currentColor, ColorChooserFactory colorChooserFactory ) {
        // The chooser comes from the factory, so callers can supply a customised chooser.
        JColorChooser colorChooser = colorChooserFactory.createChooser();
        colorChooser.setPreviewPanel( new JPanel() ); //!!! no preview required
        colorChooser.setColor( currentColor );
        ColorSelection okAction = new ColorSelection(colorChooser );
        // The dialog is modal, so setVisible blocks until it closes. Only an OK listener is passed
        // and the cancel listener is null.
        JDialog dialog = JColorChooser.createDialog( parent, Language.get( "Select_Color"), true,
                colorChooser, okAction, null  );
        dialog.setVisible( true );
        currentColor = okAction.getColor(); // picked color
        return currentColor;
    }

    /**
     * 2 argument convenience method that uses the default color chooser
     * factory to provide a new color chooser
     */
    public static Color chooseColor(Component parent, Color currentColor) {
        return chooseColor( parent, currentColor, ColorChooserFactory.DEFAULT );
    }

    /**
     * Swing fires these property events only when the value actually changes, so setting the same
     * colour again does not notify the listener.
     */
    public void addColorChangeListener( ConfigValueListener listener ){
        ColorPropertyListener colorListener = new ColorPropertyListener(this, listener);
        sampleField.addPropertyChangeListener( "background", colorListener );
        sampleField.addPropertyChangeListener( "foreground", colorListener );
    }

}
