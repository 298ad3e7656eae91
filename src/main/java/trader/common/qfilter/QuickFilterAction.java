package trader.common.qfilter;

import java.awt.event.ActionEvent;

import trader.action.ActionBase;
import trader.common.IconSource;

/**
 * Applies the filter of a quick filter field.
 */
public class QuickFilterAction extends ActionBase {
    private final QuickFilterField m_field;

    public QuickFilterAction(QuickFilterField field, IconSource icon) {
        super(field.getTextField().getToolTipText(), icon);
        m_field = field;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        m_field.applyFilter();
    }
}
