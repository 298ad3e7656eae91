package jalrotor;

/**
 * The account window's status cell: the window whose new UI settings NewUiFlagChecker reads.
 */
class IconStatusCell {
    final AccountPanel owner;

    IconStatusCell(AccountPanel owner) {
        this.owner = owner;
    }
}
