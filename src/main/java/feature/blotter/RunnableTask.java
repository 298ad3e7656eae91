/*
 * Runnable that reloads the owning BlotterTabs' table, reading the table field at run time.
 */
package feature.blotter;

class RunnableTask implements Runnable {
    final BlotterTabs owner;

    RunnableTask(BlotterTabs blotterTabs) {
        this.owner = blotterTabs;
    }

    @Override
    public void run() {
        this.owner.table.reload();
    }
}
