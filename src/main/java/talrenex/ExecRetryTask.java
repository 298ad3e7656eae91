package talrenex;

import jalrotor.trades.ReadingMode;

import jutils.NamedThread;

/**
 * Reloads the owner's data for the given label and account mode,
 * unless the owner's flag is already set.
 */
class ExecRetryTask extends NamedThread {
	

    final ExecContext owner;

    final String label;
    final ReadingMode account;
    final int index;

    ExecRetryTask(ExecContext owner, String name, String label, ReadingMode account, int index) {
        super(name);
        this.owner = owner;
        this.label = label;
        this.account = account;
        this.index = index;
    }

    @Override public void run() {

        try {
            // The closed flag is checked once, so a close after this point does not stop the
            // reload or refresh.
            if (! ExecContext.getClosedFlag(owner).get()) {
                ExecContext.reload(owner, label, account);
                // For ALL accounts, null is passed instead of a list of account names.
                if (account == ReadingMode.ALL) {
                	ExecContext.refresh(owner, index, null);
                }
                else ExecContext.refresh(owner, index, account.getAccountNames());
            }
        }
        finally {
            // clear the owner's task only if it still refers to this thread
            if (ExecContext.getTask(owner) == this)
                ExecContext.setTask(owner, null);
        }
    }
}
