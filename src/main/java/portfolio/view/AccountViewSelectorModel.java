package portfolio.view;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;

import feature.font.FontType;

/**
 * The views an account window offers (its own account, the total account), with the font type of
 * the window that shows them.
 */
public class AccountViewSelectorModel extends DefaultComboBoxModel<ViewType> {

    private final FontType m_fontType;
    private final Component m_owner;

    public AccountViewSelectorModel(FontType fontType, Component owner) {
        m_fontType = fontType;
        m_owner = owner;
    }

    public FontType getFontType() {
        return m_fontType;
    }

    public Component getOwner() {
        return m_owner;
    }
}
