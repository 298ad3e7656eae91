package elrelin;

import javax.swing.JComponent;

import jfix.SecurityType;

/**
 * The filter column of a {@link SecDefListPanel}: the names of the securities, in a scroll pane
 * sized in rows.
 */
final class SecDefListPresenter extends FilterColumn<String> {
    final SecDefListPanel owner;

    SecDefListPresenter(SecDefListPanel owner, SecurityType secType) {
        super(ColumnIdEnum.NAME, secType, false);
        this.owner = owner;
    }

    @Override
    protected JComponent createComponent() {
        return new SecDefListScrollPane(this, null);
    }

    @Override
    protected boolean isSortable() {
        return true;
    }
}
