/*
 * Document listener that, on any change, resets the owning TextFilter's text to the empty string
 * through TextFilter.applyText.
 */
package jalrorio;

class ClearTextAction extends veldaren.DocumentChangeAdapter {
    final TextFilter owner;

    ClearTextAction(TextFilter owner) {
        this.owner = owner;
    }

    @Override
    public void changed() {
        TextFilter.applyText(owner, "");
    }
}
