package feature.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

/**
 * The bar under a panel that shows a titled content (such as its filter): update shows the
 * content again, laid out anew.
 */
public class StatusBar extends SectionPanel {

    private final Content content;

    public StatusBar(String name, String title, Component glue, Content content) {
        super(name, title, glue, content);
        this.content = content;
    }

    public void update() {
        Component component = content.getComponent();
        if (component.getParent() != this) {
            add(component, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public void applyColors(Color background) {
        applyColor(background);
    }
}
