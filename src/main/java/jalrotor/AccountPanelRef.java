package jalrotor;

/**
 * The account window's status cell: the window whose new UI settings NewUiFlagChecker reads.
 */
class AccountPanelRef {
    final AccountPanel owner;

    AccountPanelRef(AccountPanel owner) {
        this.owner = owner;
    }
}
