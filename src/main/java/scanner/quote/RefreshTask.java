/*
 * Runnable that calls the owner's refresh with true only while the owner is active, and does
 * nothing otherwise.
 */
package scanner.quote;

class RefreshTask implements Runnable
{
    
    final QuoteManager owner;
    
    
    RefreshTask(QuoteManager owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        if (owner.isActive())
        {
            owner.refresh(true);
        }
    }
    
}
