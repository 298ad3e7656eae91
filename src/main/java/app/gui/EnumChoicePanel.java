package app.gui;

import com.ib.jolt.gui.OKCancelProcessor;
import com.ib.jolt.util.Consumer;
import com.ib.jolt.util.Holder;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

import veldaren.plaf.TitleStyle;
import veldaren.plaf.TitledPanelBorder;

/**
 * A settings panel that picks one constant of an enum with radio buttons. On OK a changed choice
 * is stored in the holder and sent to the sink; on Cancel the stored choice is shown again.
 *
 * @param <E> the enum
 */
public class EnumChoicePanel<E extends Enum<E>> extends JPanel implements OKCancelProcessor {

	private final Consumer<? super E> sink;
	private final Holder<E> value;
	private final Map<E, JRadioButton> buttons;

	public EnumChoicePanel(Class<E> type, String titleKey, Consumer<? super E> sink, Holder<E> value) {
		this.sink = sink;
		this.value = value;
		buttons = new EnumMap<>(type);

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(new TitledPanelBorder(Language.get(titleKey), TitleStyle.HEADER));
		ButtonGroup group = new ButtonGroup();
		for (E constant : type.getEnumConstants()) {
			JRadioButton button = new JRadioButton(constant.toString());
			group.add(button);
			add(button);
			buttons.put(constant, button);
		}
		showStored();
	}

	/** The constant whose button is selected, null when none is. */
	public E getSelected() {
		for (Map.Entry<E, JRadioButton> entry : buttons.entrySet()) {
			if (entry.getValue().isSelected()) {
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public void onOK() {
		E selected = getSelected();
		if (selected != null && selected != value.get()) {
			value.set(selected);
			sink.consume(selected);
		}
	}

	@Override
	public void onCancel() {
		showStored();
	}

	private void showStored() {
		JRadioButton button = buttons.get(value.get());
		if (button != null) {
			button.setSelected(true);
		}
	}
}
