package jalrotor.base;

import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * A row that sums up the rows of the accounts of a group: it shows the line of its first child for
 * the group's account, and its cells are the totals of its children.
 */
public class GroupRow extends AccountRow {

    private final List<AccountRow> children;

    public GroupRow(AccountSpec spec, List<AccountRow> children) {
        super(children.isEmpty() ? null : children.get(0).getNode(), spec, false);
        this.children = children;
    }

    public List<AccountRow> getChildren() {
        return children;
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
