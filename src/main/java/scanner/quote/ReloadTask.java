/*
 * Runnable that calls the owner's reload only while the owner is active, and does nothing
 * otherwise.
 */
package scanner.quote;

class ReloadTask implements Runnable
{
    
    final QuoteManager owner;
    
    
    ReloadTask(QuoteManager owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        if (owner.isActive())
        {
            QuoteManager.reload(owner);
        }
    }
    
}
