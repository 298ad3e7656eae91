/*
 * Creates the held object on the first get() through type's no-arg constructor, checking again
 * under the lock so that concurrent callers create it only once; set() is refused.
 */
package jutils;

public class LazyHolder<T> extends LazyHolderBase<T>
{
	private Class<? extends T> type;

	public LazyHolder(Class<? extends T> type)
	{
		this.type = type;
	}
	protected LazyHolder() {}

	@Override
	public T get()
	{
		T t = super.get();
		
		if (t == null)
		{
			synchronized (this)
			{
				t = super.get();
				
				if (t == null)
				{
					t = this.createInstance();
					super.set( t);
				}
			}
		}
		return( t);
	}
	@Override
	public void set( T t)
	{
		Log.error( "Cannot set the object on a lazy holder [" + t + "]");
	}
	protected T createInstance()
	{
		try
		{
			return type.newInstance();
		}
		catch( Exception ex)
		{
			Log.logException( ex); 
		}
		return( null);
	}
}
