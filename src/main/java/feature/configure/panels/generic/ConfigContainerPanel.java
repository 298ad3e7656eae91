/*
 * Groups configuration elements and passes the lifecycle calls onActivated, applyValue, onRefresh,
 * setPanelFont and onDetach on to every child registered through applyConfigTo. When
 * validateOnChange is set, onActivated records the current value of each input widget in the tree
 * in a map keyed by component. applyValue then commits this panel's own value only if a widget
 * differs from that record, and isRecordable reports the same check. addComponent replaces the
 * panel's content with one component, sized by a fill mode and framed by a border style.
 */
package feature.configure.panels.generic;

import feature.configure.ConfigException;
import feature.configure.ConfigElement;
import feature.configure.data_holders.layout.ColorChooserPanel;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jclient.ClientApp;

import jcolumn.ClickableList;

import ji18n.Language;

import jtable.basic.Leg;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

public class ConfigContainerPanel extends ConfigPanel implements AccountSearchListener{

	/**
	 * Border styles read by addComponent: TITLED frames the wrapper or the component, INNER frames
	 * the row panel, and OUTER frames this panel.
	 */
	public static final int BORDER_NONE = 0;
	public static final int BORDER_INNER = 1;
	public static final int BORDER_TITLED = 2;
	public static final int BORDER_OUTER = 3;

	/**
	 * Fill modes for addComponent; each decides which side of the maximum size is unbounded and
	 * which gets PADDING.
	 */
	public static final int FILL_WIDTH = 100;
	public static final int FILL_HEIGHT = 101;
	public static final int PAD_WIDTH = 102;
	public static final int WRAP_IN_PANEL = 103;
	public static final int USE_CURRENT_SIZE = 104;

	private static final int PADDING = 30;

	/**
	 * Elements that receive the forwarded lifecycle calls, in registration order.
	 */
	private final Collection<ConfigElement> children  = new ArrayList<ConfigElement>();
	private boolean validateOnChange = false;
	/**
	 * Component to recorded value: a description string, the selected item, the text, a String
	 * array for lists, or a Boolean for check boxes and radio buttons.
	 */
	private final HashMap snapshot = new HashMap();

	private static Dimension ZERO_SIZE = new Dimension(0,0);

	public Collection<ConfigElement> getChildren() {
		return children;
	}

	protected static ClientApp getFactory() {
		return ClientApp.getInstance();
	}

	/**
	 * A non-JComponent container is wrapped in the centre of a BorderLayout panel; a JComponent is
	 * returned unchanged.
	 */
	public static JComponent asJComponent(Container container) {
		if (!(container instanceof JComponent)) {
			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.add(container, BorderLayout.CENTER);
			return mainPanel;
		}
		return (JComponent)container;
	}

	/**
	 * With no record for the component, the result is true only when the current value is also
	 * null. Otherwise arrays are compared element by element and other values with equals, so a
	 * record "abc" and a value "abc" match.
	 */
	private static boolean sameValue(HashMap snapshot, Object value, Component forChild) {
		Object cached = snapshot.get(forChild);
		if (cached == null) {
			cached = value;
			if (cached == null) {
				return true;
			} else {
				cached = snapshot.get(forChild);
			}
		}
		if (cached != null) {
			if (snapshot.get(forChild).getClass().isArray()) {
				return Arrays.equals((Object[])snapshot.get(forChild), (Object[])value);
			} else {
				return snapshot.get(forChild).equals(value);
			}
		} else {
			if (value.getClass().isArray()) {
				return Arrays.equals((Object[])value, (Object[])snapshot.get(forChild));
			} else {
				return value.equals(snapshot.get(forChild));
			}
		}
		
	}

	/**
	 * Each item becomes its toString; in a ClickableList " true " or " false " is added from the
	 * leg's shown flag, so hiding a leg named X changes "X true " to "X false " and counts as a
	 * change.
	 */
	private static Object[] describeListItems(JList listBox) {
		String[] objDesc = new String[ listBox.getModel().getSize() ];
		for (int i = 0; i < objDesc.length; i ++) {
			objDesc[i] = listBox.getModel().getElementAt(i).toString();
			if (listBox instanceof ClickableList) {
				Leg leg = (Leg)listBox.getModel().getElementAt(i);
				objDesc[i] += (leg.shown() ? " true " : " false ");
			}
		}
		return objDesc;
	}

	/**
	 * Both colours go into one string, so changing either one changes the description.
	 */
	private static String describeColorSetting(ColorChooserPanel colorChoose) {
		return "Color: ["+colorChoose.getSampleForeground()+":"+colorChoose.getSampleBackground()+"]";
	}
	
	// true as soon as any input differs from the snapshot
	private static boolean changedSinceSnapshot(Container container, HashMap snapshot) {
		// These branches mirror takeSnapshot, so each component is compared with the same kind of
		// value it was recorded with. Colour choosers are matched before the generic Container
		// case, so they are not searched inside, and labels are skipped.
		for (int i = 0; i < container.getComponentCount(); i ++) {
			Component jcb = container.getComponent(i);
			if (jcb instanceof ColorChooserPanel) {
				if (!sameValue(snapshot, describeColorSetting((ColorChooserPanel)jcb), jcb)) return true;
			} else if (jcb instanceof JComboBox) {
				if (!sameValue(snapshot, ((JComboBox)jcb).getSelectedItem(), jcb)) return true;
			} else if (jcb instanceof JTextField) {
				if (!sameValue(snapshot, ((JTextField)jcb).getText(), jcb)) return true;
			} else if (jcb instanceof JList) {
				if (!sameValue(snapshot, describeListItems((JList)jcb), jcb)) return true;
			} else if (jcb instanceof JCheckBox) {
				if (!sameValue(snapshot, Boolean.valueOf(((JCheckBox)jcb).isSelected()), jcb)) return true;
			} else if (jcb instanceof JRadioButton) {
				if (!sameValue(snapshot, Boolean.valueOf(((JRadioButton)jcb).isSelected()), jcb)) return true;
			} else if (jcb instanceof Container && !(jcb instanceof JLabel)) {
				if (changedSinceSnapshot((Container)jcb, snapshot)) return true;
			}
		}
		return false;
	}

	private static void takeSnapshot(Container container, HashMap snapshot) {
		// Descends into nested containers, but not into labels, and records only the widget kinds
		// listed here; other leaf components are left out.
		for (int i = 0; i < container.getComponentCount(); i ++) {
			Component jcb = container.getComponent(i);
			if (jcb instanceof ColorChooserPanel) {
				snapshot.put(jcb, describeColorSetting((ColorChooserPanel)jcb));
			} else if (jcb instanceof JComboBox) {
				snapshot.put(jcb, ((JComboBox)jcb).getSelectedItem());
			} else if (jcb instanceof JTextField) {
				snapshot.put(jcb, ((JTextField)jcb).getText());
			} else if (jcb instanceof JList) {
				snapshot.put(jcb, describeListItems((JList)jcb));
			} else if (jcb instanceof JCheckBox) {
				snapshot.put(jcb, Boolean.valueOf(((JCheckBox)jcb).isSelected()));
			} else if (jcb instanceof JRadioButton) {
				snapshot.put(jcb, Boolean.valueOf(((JRadioButton)jcb).isSelected()));
			} else if (jcb instanceof Container && !(jcb instanceof JLabel)) {
				takeSnapshot((Container)jcb, snapshot);
			}
		}
	}

	public ConfigContainerPanel(boolean validateOnChange) {
		this(null, validateOnChange);
	}

	public ConfigContainerPanel() {
		this(null,false);
	}
	
	public ConfigContainerPanel(Component help) {
		this(help,false);
	}
	
	/**
	 * When the help component is itself a container panel, it also becomes a child and receives
	 * the forwarded lifecycle calls.
	 */
	public ConfigContainerPanel(Component help, boolean validateOnChange) {
		super(help);
		this.validateOnChange = validateOnChange;
		if ((help != null) && (help instanceof ConfigContainerPanel)) {
			children.add((ConfigContainerPanel)help);
		}
	}

	//this class implements its own recursive setting of values
	@Override
	protected void commitValue(boolean validate) throws ConfigException {}

	//this class implements its own recursive loading of values.
	@Override
	protected void loadValue() {}

	//this class implements its own recursive refreshing of data
	@Override
	protected void refreshUi() {}

	//do nothing by default
	@Override
	public void destroy() {}

	public void addComponent(JComponent component) {
		addComponent(component, BORDER_NONE, WRAP_IN_PANEL, null);
	}

	public void addComponent(JComponent component, int border, int fill) {
		addComponent(component, border, fill, "");
	}

	/**
	 * The int argument is passed on as the fill mode, with no border.
	 */
	public void addComponent(JComponent component, int border) {
		addComponent(component, BORDER_NONE, border, "");
	}

	public void addComponent(JComponent component, int border, int fill, String title) {
		// Any earlier content is removed, so each call leaves exactly one component row.
		this.removeAll();
		// With a preferred size of 200x50: FILL_WIDTH gives a maximum of MAX_VALUE x 80, PAD_WIDTH
		// gives 230 x MAX_VALUE, and FILL_HEIGHT gives MAX_VALUE x MAX_VALUE with a zero minimum.
		Dimension size = fill == USE_CURRENT_SIZE ? component.getSize() : component.getPreferredSize();
		if (fill == FILL_WIDTH || fill == FILL_HEIGHT) size.width = Integer.MAX_VALUE;
		if (fill == PAD_WIDTH) size.width += PADDING;
		if (fill == FILL_HEIGHT || fill == PAD_WIDTH) size.height = Integer.MAX_VALUE;
		if (fill == FILL_WIDTH) size.height += PADDING;
		if (fill != WRAP_IN_PANEL && fill != USE_CURRENT_SIZE) component.setMaximumSize(size);

		if (fill == FILL_HEIGHT) component.setMinimumSize(ZERO_SIZE);

		Component comp = component;
		// In WRAP_IN_PANEL mode the maximum size goes on the wrapper rather than on the component.
		if (fill == WRAP_IN_PANEL) {
			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.add(component, BorderLayout.CENTER);
			mainPanel.setMaximumSize(size);

			comp = mainPanel;
			if (border == BORDER_TITLED) mainPanel.setBorder(ComponentFactory.createTitledBorder(title));
		} else
		if (border == BORDER_TITLED) component.setBorder(ComponentFactory.createTitledBorder(title));

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		panel.add(comp);

		// The glue keeps the component at its width at the left, except in the modes that stretch
		// its width.
		if (!(fill == FILL_WIDTH || fill == FILL_HEIGHT)) panel.add(Box.createHorizontalGlue());

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(panel);

		// BORDER_NONE and BORDER_TITLED add nothing here; a titled border was already placed
		// above.
		switch (border) {
			case BORDER_INNER :
				panel.setBorder(ComponentFactory.createTitledBorder(title));
				break;
			case BORDER_OUTER :
				this.setBorder(ComponentFactory.createTitledBorder(title));
				break;
		}
	}

	@Override
	public void applyConfigTo(ConfigElement item) {
		super.applyConfigTo(item);
		// children is still null while the superclass constructor runs
		if (children == null) return;
		children.add(item);
	}

	public void addChildPanel(ConfigContainerPanel panel) {
		// Registration happens in addImpl as the panel is added.
		this.add(panel);
	}
	
	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// With no marker nothing is added at all, including plain components; container panels are
		// registered as children when they are added.
		if (ConfigPanel.getMarker()!= null) { 
			if (comp instanceof ConfigContainerPanel) applyConfigTo((ConfigElement)comp);
			super.addImpl(comp, constraints, index);
		}
	}

	@Override
	public final void applyValue(boolean validate) throws ConfigException {
		// Without validateOnChange, this panel's own commitValue always runs; with it, only after
		// a change. Children are applied in every case.
		if (!validateOnChange || changedSinceSnapshot(this, snapshot)) commitValue(validate);
		for (ConfigElement item: this.children) {
			item.applyValue(validate);
		}
	}

	@Override
	public final void onActivated(boolean firstView) {
		// The snapshot must be taken after this panel and its children have loaded, or freshly
		// loaded values would count as user changes.
		loadValue();
		for (ConfigElement item: this.children) {
			item.onActivated(firstView);
		}
		if (validateOnChange) {
			// Clearing drops records from an earlier activation, such as those for components
			// removed since then.
			snapshot.clear();
			takeSnapshot(this, snapshot);
		}
	}

	@Override
	public void onDetach() {
		// Each ConfigPanel child gets the global font back before its own onDetach; other elements
		// are skipped.
		Iterator i = children.iterator();
		while (i.hasNext()) {
			ConfigElement item = (ConfigElement)i.next();
			if (item instanceof ConfigPanel) {
				((ConfigPanel)item).setPanelFont(FontType.GLOBAL.font());
				((ConfigPanel)item).onDetach();
			}
		}
	}

	@Override
	public boolean supportsUi() { return true; }

	@Override
	public final void onRefresh() {
		refreshUi();
		for (ConfigElement item: this.children) {
			item.onRefresh();
		}
	}

	@Override
	public void onInit() {}

	@Override
	public void onShow() {
		// Glue and other fillers are not counted. Children without UI are hidden, and if no
		// visible component remains, this panel hides itself.
		int visibleComponents = 0;
		for (Component compt : this.getComponents()) {
			if (compt instanceof Box.Filler) continue;
			if (compt instanceof ConfigPanel) {
				ConfigPanel child = (ConfigPanel)compt;
				if (child.supportsUi()) child.onShow();
				else child.setVisible(false);
			}
			if (compt.isVisible()) visibleComponents++;
		}
		if (visibleComponents == 0) this.setVisible(false);
	}

	@Override
	public boolean isRecordable() {
		// Without validateOnChange every state is recordable; with it, only a state that differs
		// from the record.
		return (validateOnChange) ? changedSinceSnapshot(this, snapshot) : true;
	}

	@Override
	public void setPanelFont(Font f) {
		// Children get the font first, then this panel.
		for (ConfigElement item: this.children) {
			if (item instanceof ConfigPanel) {
				((ConfigPanel)item).setPanelFont(f);
			}
		}
		super.setPanelFont(f);
	}
	
	protected JLabel createLabel(String title) {
		// The title is translated and then prefixed with "* ".
		return new TitledLabel(this, "* "+Language.translate(title));
	}
    
}
