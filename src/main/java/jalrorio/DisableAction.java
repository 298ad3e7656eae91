/*
 * Document listener that switches the owning AccountFilter's toggle off whenever the document
 * changes.
 */
package jalrorio;

class DisableAction extends veldaren.DocumentChangeAdapter {
    final AccountFilter owner;

    DisableAction(AccountFilter owner) {
        this.owner = owner;
    }

    @Override
    public void changed() {
        AccountFilter.getToggle(owner).setActive(false);
    }
}
