package feature.configure.order;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import belvalio.OrderSolicitedEnum;

/**
 * Shows a solicited choice by its display name; an empty choice as the given text.
 */
class SolicitedRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;
    private final String emptyText;

    SolicitedRenderer(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object shown = value instanceof OrderSolicitedEnum ? ((OrderSolicitedEnum) value).getText() : value == null ? emptyText : value;
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
