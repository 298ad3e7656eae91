package feature.bot.ui;

import feature.bot.statemachine.ActionInput;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The view of an item of the bot under its button: the item's text and a button for each input it
 * offers; a chosen input goes to the item's update listener. A selected view shows its inputs
 * disabled.
 */
public class UiComponent extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel text = new JLabel();
    private final List<JButton> inputs = new ArrayList<>();
    private boolean selected;

    /** An item can be shown when it offers inputs. */
    public static boolean canRender(ContentKeys keys) {
        return keys != null && !keys.getValues().isEmpty();
    }

    public UiComponent(CarouselItemButton button, ContentKeys keys, Consumer<ActionInput> updateListener, boolean withText) {
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        if (withText && keys.getText() != null && !keys.getText().isEmpty()) {
            text.setText(keys.getText());
            add(text);
        }
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        row.setOpaque(false);
        for (ActionInput input : keys.getValues()) {
            JButton choice = new JButton(input.getText());
            choice.addActionListener(e -> {
                if (updateListener != null && !this.selected) {
                    updateListener.accept(input);
                }
            });
            inputs.add(choice);
            row.add(choice);
        }
        add(row);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        for (JButton input : inputs) {
            input.setEnabled(!selected);
        }
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (inputs != null) {
            text.setFont(font);
            for (JButton input : inputs) {
                input.setFont(font);
            }
        }
    }
}
