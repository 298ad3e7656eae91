package jutils;

import java.util.concurrent.atomic.AtomicBoolean;

import jalrotor.models.Callback;

// runs the delegate at most once, either as a task or as a callback
class GuardedTask implements Callback, Runnable {
    final TaskOwner owner;
    final AtomicBoolean started;
    final Callback delegate;
    private final Object payload;
    public GuardedTask(TaskOwner ow, Object payload, Callback cb) {
      owner = ow;
      started = new AtomicBoolean(false);
      this.payload = payload;
      delegate = cb;
    }

    @Override
    public void run() {
      // run and execute share this flag, so whichever comes first runs the delegate and the other
      // does nothing.
      if (started.compareAndSet(false, true) == false)
        return;
      delegate.execute(TaskOwner.executorOf(owner));
      ResultCallback cb = TaskOwner.resultCallbackOf(owner);
      // The payload is passed on only on this path, only to a PayloadResultCallback, and only after the
      // delegate has run.
      if (cb instanceof PayloadResultCallback)  {
        PayloadResultCallback rcb = (PayloadResultCallback)cb;
        rcb.accept(payload);
      }
    }
    
    @Override
    public void execute(Object executor) {
      if (started.compareAndSet(false, true) == false) 
        return;
      delegate.execute(executor);
    }
  }
