package feature.configure;

import feature.configure.panels.generic.ConfigPanel;
import feature.font.FontManager;
import feature.font.FontType;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;

import trader.common.tag.TagType;

/**
 * Chooses the font size of one font type. The node that holds the panel calls onOK after its own
 * commit; only then does the new size reach the windows of that type.
 */
public class FontConfigPanel extends ConfigPanel {

    private final FontType fontType;
    private final JComboBox<String> sizeBox = new JComboBox<String>(FontManager.getFontSizeLabels());

    public FontConfigPanel(FontType fontType) {
        super(createRow());
        this.fontType = fontType;
        JPanel row = (JPanel) getContent();
        row.add(new JLabel(TagType.FONT_SIZE.getText()));
        row.add(this.sizeBox);
        loadValue();
    }

    private static JPanel createRow() {
        return new JPanel(new FlowLayout(FlowLayout.LEFT));
    }

    /** Gives the font type the chosen size, when it differs from the current one. */
    public void onOK() {
        Object selected = this.sizeBox.getSelectedItem();
        if (selected == null) {
            return;
        }
        int size = Integer.parseInt(selected.toString());
        if (size != this.fontType.font().getSize()) {
            ClientApp.getInstance().getFontManager().setFontSize(this.fontType, size);
        }
    }

    @Override
    protected void commitValue(boolean isApply) throws ConfigException {
        // the size is applied by onOK, after the owning node's commit
    }

    @Override
    protected void loadValue() {
        this.sizeBox.setSelectedItem(String.valueOf(this.fontType.font().getSize()));
    }

    @Override
    protected void refreshUi() {
        loadValue();
    }

    @Override
    public void onInit() {
        loadValue();
    }

    @Override
    public void onDetach() {
        // the combo box holds no listeners of the application
    }

    @Override
    public boolean supportsUi() {
        return true;
    }
}
