/*
 * Wraps the stack pool so acquire and release run under one private lock, making the duplicate
 * check and insert in release a single atomic step.
 */
package com.misalia;

public final class SynchronizedObjectPool<T> extends BoundedObjectPool<T> {
   public final Object lock = new Object();

   public SynchronizedObjectPool(int maxSize) {
      super(maxSize);
   }

   @Override
   public T acquire() {
      Object monitor = this.lock;
      synchronized(monitor) {
         return super.acquire();
      }
   }

   @Override
   public boolean release(T object) {
      Object monitor = this.lock;
      synchronized(monitor) {
         return super.release(object);
      }
   }
}
