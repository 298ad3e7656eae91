/*
 * Builds one labelled row of a configuration page that edits a single value through an editor
 * chosen from the value type: a color picker, a combo box, a password or text field, or a tag
 * editor for booleans. Optional suffix text, a hint trailer and horizontal glue are added after
 * the editor. Subclasses supply getValue and setValue; loadValue pushes the stored value into the
 * editor through updateInput, and commitValue reads it back through parseInput. Most behaviour
 * branches on whether the shared ConfigPanel marker is set, and ConfigPanel's static initializer
 * sets it when it is null. The static glueEnabled flag is shared by every instance and is written
 * by applyColumnWidth.
 */
package feature.configure.panels.generic;

import feature.configure.ConfigException;
import feature.configure.data_holders.layout.ColorChooserPanel;
import feature.configure.data_holders.layout.LayoutKind;
import feature.font.FontManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ModeDependent;

import ji18n.Language;

import veldaren.HintLabel;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagComponent;
import trader.common.tag.TagDescription;
import trader.common.tag.TagField;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

public abstract class ConfigFieldPanel extends ConfigPanel implements ModeDependent {

	/**
	 * Passed with the column count to FontManager.setCharWidth when a subclass asks for a fixed
	 * input width.
	 */
	private static final char formatChar='m';
	
	/**
	 * Static, so one panel's fixed width affects every panel built after it: once applyColumnWidth
	 * clears this flag, later rows also skip trailing glue.
	 */
	private static boolean glueEnabled = true;
	
	private String label;
	private Class<?> valueType;
	private JComponent input = null;
	private Object[] options = null;
	
	private final TagDescription suffixTag;
	private final JComponent trailer;
	private final ApplicationMode mode;

	@Override
	public ApplicationMode requiredMode() {
		return mode;
	}

	/**
	 * With the marker set, a label with no text gives "" and any other label is translated;
	 * otherwise the raw label is returned.
	 */
	@Override
	public String getName() {
		String r = "";
		if (getMarker()!=null) {
			r = Log.hasText(label) ? Language.translate(label) : "";
		}else{
			r = label;
		}
		return r;
	}
	
	public JComponent getInput(){
		return input;
	}
	
	public JComponent getTrailer(){
		return trailer;
	}
	
	/**
	 * Returns true if text field's content should be displayed as asterisks
	 */
	protected boolean isPassword() {
		return false;
	}

	protected TagDescription getTag() {
		return TagType.NONE;
	}

	protected String getTagName() {
		return null;
	}

	protected abstract Object getValue();

	protected abstract void setValue(Object value);

	protected void onBuilt() {

	}

	/**
	 * Zero or negative means no fixed width; a positive value is a column count.
	 */
	protected int getColumnWidth() {
		return 0;
	}
	
	/**
	 * With the marker set, this returns when there is no input or no positive width. For a width
	 * of 12 it sizes the input to 12 formatChar widths and sets glueEnabled to false.
	 */
	private final void applyColumnWidth() {
		if (getMarker()!=null) {
			if (input==null) {
				return;
			}
		}
		int cw = getColumnWidth();
		boolean fixedWidth = Log.isPositive(cw);
		if(getMarker()!=null){
			if(!fixedWidth){
				return;
			}
			FontManager.setCharWidth(input, cw, ConfigFieldPanel.formatChar);
			fixedWidth = false;
		}
		glueEnabled = fixedWidth;
	}
	
	/**
	 * Width is reapplied after every repaint; the null-input check in applyColumnWidth covers
	 * calls made before an editor exists.
	 */
	@Override
	public void repaint() {
		super.repaint();
		this.applyColumnWidth();
	}

	/**
	 * Replaces the current layout with BorderLayout, so the picker fills the whole panel and
	 * becomes the input that load, commit and listeners work on.
	 */
	private void buildColorPicker(LayoutKind kind){
		setLayout(new BorderLayout());
		ColorChooserPanel ccp = new ColorPickerPanel(Language.translate(label),Color.WHITE,Color.WHITE,true,false, kind, null);
		ccp.getTextButton().setText(Language.translate("Change_dot"));
		ccp.getTextButton().setPreferredSize(null);
		ComponentFactory.decorateButton(ccp.getTextButton());
		ccp.setDefaultText("");
		this.input = ccp;
		add(this.input);
	}
	
	public ConfigFieldPanel(String label, ApplicationMode uim) {
		this(label,(Class<?>)null,null, uim);
	}

	/**
	 * The final fields must all be assigned, so this path sets trailer and suffixTag to null
	 * explicitly.
	 */
	public ConfigFieldPanel(String label, LayoutKind kind, ApplicationMode uim) {
		this.mode = uim;
		// With the marker set and a null class, initFields calls getValue while this constructor
		// runs, before the subclass's own field initialisers.
		this.initFields(label,null,null);
		this.buildColorPicker(kind);
		this.trailer = null;
		this.suffixTag = null;
	}
	
	public ConfigFieldPanel(String label, Class<?> cls, Object[] options, ApplicationMode uim) {
		this(label, cls, options, null, uim);
	}

	public ConfigFieldPanel(String label, TagDescription trailerTag, ApplicationMode uim) {
		this(label, null, null, trailerTag, uim);
	}

	public ConfigFieldPanel(String label, TagDescription suffixTag, TagDescription trailerTag, ApplicationMode uim) {
		this(label, null, null, suffixTag, trailerTag, uim);
	}

	public ConfigFieldPanel(String label, Class<?> cls, Object[] options, TagDescription trailerTag, ApplicationMode uim) {
		// TagType.NONE as the suffix is treated by buildInput the same as having no suffix.
		this(label,cls,options,TagType.NONE,trailerTag, uim);
	}
	
	public ConfigFieldPanel(String label, Class<?> cls, Object[] options, TagDescription suffixTag, TagDescription trailerTag, ApplicationMode uim) {
		this.mode = uim;
		this.suffixTag = suffixTag;
		// The trailer is assigned before buildInput because buildInput appends it to the row.
		this.trailer = getMarker()!=null ? trailerTag==null ? null : HintLabel.create(trailerTag.getLabel()) : HintLabel.create(trailerTag.getLabel());
		this.initFields(label, cls, options);
		this.buildInput(this.valueType);
	}
	
	public ConfigFieldPanel(String label, Object[] options, ApplicationMode uim) {
		this(label, (Class<?>)null, options, uim);
	}

	

	protected void initFields(String label, Class<?> cls, Object[] options) {
		this.label = label;
		this.options = options;
		// With the marker set, a null class is inferred from the current value.
		this.valueType = getMarker()!=null ? cls==null ? this.resolveValueType() : cls : cls;
	}

	/**
	 * A null value (with the marker set) gives Object.class; an Integer value gives Integer.class,
	 * which parseInput later uses to parse the text.
	 */
	protected Class<?> resolveValueType(){
		Object eValue = getValue();
		if (getMarker()!=null) {
			if (eValue==null) {
				return Object.class;
			}
		}
		return eValue.getClass();
	}
	
	/**
	 * With the marker set, Object.class counts as non-boolean, so an untyped null value gets a
	 * text field.
	 */
	protected boolean isNotBoolean(Class<?> type){
		return getMarker()!=null ? !Boolean.class.isAssignableFrom(type) : Boolean.class.isAssignableFrom(type);
	}
	
	private void buildInput(Class<?> type) {
		
		this.input = null;
				
		if(getMarker()!=null){
			// Array types get a vertical layout and no editor; input stays null, so the load,
			// commit and listener methods do nothing.
			if(type.isArray()){
				setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
				return;
			}
		}
				
		// Color values get the picker and return before the row layout would replace its
		// BorderLayout.
		if (type == Color.class) {
			this.buildColorPicker(LayoutKind.DEFAULT);
			if(getMarker()!=null){
				return;
			}
		}
		this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		if(getMarker()==null){
			TagField tf = new TagField(new TagDescription(this.label),this.getTag().getLabel(),false);
			this.input = tf.getEditor();
			this.add(tf);
			this.input = new TagComponent(this.label,false);
			this.add(this.input);
			this.add(ComponentFactory.createGap());
			this.add(this.trailer);
			return;
		}
		if(this.isNotBoolean(type)){
			add(new TagLabel(this.label));
			this.add(ComponentFactory.createGap());
			// Options take precedence over the password check; both fields are 10 columns wide.
			if(this.options!=null){
				this.input = new JComboBox<Object>(this.options);
			}else if(this.isPassword()){
				this.input = new JPasswordField(10);
			}else{
				this.input = new JTextField(10);
			}
			this.add(this.input);
			// Called before the glue check at the end, so a fixed width suppresses glue for this
			// row too.
			this.applyColumnWidth();
			if(this.getTag()!=TagType.NONE || this.getTagName()!=null){
				// A tag name from getTagName overrides the label of getTag.
				String tn = this.getTagName()!=null ? this.getTagName() : this.getTag().getLabel();
				JComponent trailer = HintLabel.create(tn);
				add(Box.createHorizontalStrut(3));
				add(trailer);
			}
		}else{
			this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
			if(this.getTag()!=TagType.NONE || this.getTagName()!=null){
				String tn = this.getTagName()!=null ? this.getTagName() : this.getTag().getLabel();
				TagField tf = new TagField(new TagDescription(this.label),tn,false);
				this.input = tf.getEditor();
				this.add(tf);
			}else{
				this.input = new TagComponent(this.label,false);
				this.add(this.input);
			}
		}
		// The suffix is shown lower-cased after a 3-pixel strut.
		if(this.suffixTag!=null && TagType.NONE!=this.suffixTag){
			this.add(Box.createHorizontalStrut(3));
			this.add(new JLabel(this.suffixTag.getLabel().toLowerCase()));
		}

		if (this.trailer!=null) {
			this.add(ComponentFactory.createGap());
			this.add(this.trailer);
		}
		// The hook runs after the standard components and before the glue, so anything a subclass
		// adds sits left of the glue.
		this.onBuilt();
		if(glueEnabled){
			add(Box.createHorizontalGlue());
		}
	}
	
	@Override
	public void setFont(Font font) {
		super.setFont(font);
	if(getMarker()!=null){
		if(this.trailer==null){
			return;
		}
		// The trailer font is derived from the panel font by ComponentFactory.deriveFont with an
		// offset of -1; a null trailer is skipped.
		this.trailer.setFont(ComponentFactory.deriveFont(font,-1));
	}else{
		this.trailer.setFont(ComponentFactory.deriveFont(font,-1));
	}
	}
	
	public void addChangeListener(ValueListener l){
		// Each editor kind gets the adapter that matches its event source; a JPasswordField is
		// handled by the JTextField branch.
		if(getMarker()!=null){
			if(this.input==null){
				return;
			}
			if(this.input instanceof JCheckBox){
				((JCheckBox)this.input).addActionListener(new CheckBoxListener(this,l));
			}else if(this.input instanceof JTextField){
				((JTextField)this.input).getDocument().addDocumentListener(new TextFieldListener(this,l));
			}else if(this.input instanceof JComboBox){
				((JComboBox<?>)this.input).addActionListener(new ComboBoxListener(this,l));
			}else if(this.input instanceof ColorChooserPanel){
				((ColorChooserPanel)this.input).addColorChangeListener(l);
			}
			return;
		}
		if(this.input instanceof JCheckBox){
			((ColorChooserPanel)this.input).addColorChangeListener(l);
		}
	}

	private void updateInput(Object value){
	if(getMarker()!=null){
		if(this.input==null){
			return;
		}
		if(this.input instanceof JCheckBox){
			((JCheckBox)this.input).setSelected((Boolean)value==null ? false : (Boolean)value);
		}else if(this.input instanceof JTextField){
			// Integer.MAX_VALUE is shown as an empty field rather than as its digits.
			value = value instanceof Integer && (Integer)value==Integer.MAX_VALUE ? null : value;
			((JTextField)this.input).setText(value==null ? "" : value.toString());	
		}else if(this.input instanceof JComboBox){
			((JComboBox<?>)this.input).setSelectedItem(value);
		}else if(this.input instanceof ColorChooserPanel){
			((ColorChooserPanel)this.input).setForegroundColor((Color)value);
		}
	}else{
		if(this.input instanceof JCheckBox){
			((ColorChooserPanel)this.input).setForegroundColor((Color)value);
		}
	}
	}

	// must be overridden if field is allowed to be empty
	protected boolean allowsEmptyText() {
		return false;
	}

	protected boolean isStrict() {
		return true;
	}

	protected Object parseInput() throws ConfigException{
	if(getMarker()!=null){
		if(this.input==null){
			return null;
		}
	}else{
		if(!(this.input instanceof JCheckBox)){
			return null;
		}
		return ((ColorChooserPanel)this.input).getSampleBackground();
	}
	try{
		JComponent comp = this.input;
		if(comp instanceof JCheckBox){
			return new Boolean(((JCheckBox)this.input).isSelected());
		}else if(comp instanceof JTextField){
			// Numbers are built through the value type's public String constructor: for Integer,
			// the text "42" gives 42, while "abc" throws and is reported as a format error.
			if(Number.class.isAssignableFrom(this.valueType)){
				String text = ((JTextField)this.input).getText();
				try{
					Number num = (Number)this.valueType.getConstructor(new Class[]{java.lang.String.class}).newInstance(text);
					boolean strict = this.isStrict();
					// negative values are rejected only when not strict
					if(!strict){
						if(num.doubleValue()<0.0){
							throw new ConfigException(this.getConfig(), this, "Invalid field format");
						}
					}
					return num;
				}catch(ConfigException ex){
					throw ex;
				}catch(Exception ex){
					// Empty text becomes null only when the subclass allows it; otherwise it is a
					// format error.
					if(Log.isEmpty(text) && this.allowsEmptyText()){
						return null;
					}
					throw new ConfigException(this.getConfig(), this, "Invalid field format");				
				}

			}else{
				return ((JTextField)this.input).getText();
			}	
		}else if(comp instanceof JComboBox){
			return ((JComboBox<?>)this.input).getSelectedItem();
		}else{
			if(!(this.input instanceof ColorChooserPanel)){
				return null;
			}
			return ((ColorChooserPanel)this.input).getSampleBackground();
		}
	}catch(ConfigException ex){
		throw ex;
	}
	}

	@Override
	public void commitValue(boolean apply) throws ConfigException {
		if(getMarker()!=null){
			if(this.input==null){
				return;
			}
			// parseInput runs twice here, so the text is parsed again before setValue is called,
			// and setValue runs only when the parsed value differs from the stored one.
			Object oldValue = this.getValue();
			if(!Log.areEqual(oldValue,parseInput())){
				this.setValue(parseInput());
			}
		}else{
			this.setValue(parseInput());
		}
	}

	@Override
	public void loadValue() {
	if(getMarker()!=null){
		if(this.input==null){
			return;
		}
	}
		// Called from onActivated, so the editor is refreshed each time the page is shown.
		this.updateInput(getValue());
	}

	@Override
	public void refreshUi() {

	}

	@Override
	public void requestFocus() {
		if (input != null) {
			input.requestFocus();
		}
	}

	@Override
	public void onInit() {

	}

	@Override
	public void onDetach() {

	}
	
	@Override
	public boolean supportsUi() {
		// Whether this panel is shown is decided by the application's UI policy.
		return ClientApp.getInstance().getUiPolicy().acceptsUI(this);
	}
}
