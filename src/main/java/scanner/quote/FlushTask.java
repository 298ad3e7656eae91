/*
 * Runnable that calls the owner's flush only while the owner reports itself active; otherwise it
 * does nothing.
 */
package scanner.quote;

class FlushTask implements Runnable
{
    
    final QuoteManager owner;
    
    
    FlushTask(QuoteManager owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        if (owner.isActive())
        {
            QuoteManager.flush(owner);
        }
    }
    
}
