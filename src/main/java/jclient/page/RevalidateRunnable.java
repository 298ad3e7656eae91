/*
 * Deferred call to PageContainer.revalidate for the container that owns it.
 */
package jclient.page;

class RevalidateRunnable implements Runnable {
   final PageContainer owner;

   RevalidateRunnable(PageContainer owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      PageContainer.revalidate(this.owner);
   }
}
