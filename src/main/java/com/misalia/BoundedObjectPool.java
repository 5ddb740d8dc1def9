/*
 * Fixed-capacity pool used as a stack: slots 0 to size-1 are filled, so the last object released
 * is the first acquired.
 */
package com.misalia;

public class BoundedObjectPool<T> implements ObjectPool<T> {
   public final Object[] items;
   public int size;

   public BoundedObjectPool(int maxSize) {
      if(maxSize <= 0) {
         throw new IllegalArgumentException("The max pool size must be > 0");
      } else {
         this.items = new Object[maxSize];
      }
   }

   @Override
   public T acquire() {
      // An empty pool yields null; the freed slot is cleared after the object is taken.
      if(this.size > 0) {
         --this.size;
         Object object = this.items[this.size];
         this.items[this.size] = null;
         return (T)object;
      } else {
         return null;
      }
   }

   // Returns false when the pool is already full
   @Override
   public boolean release(T object) {
      // Identity scan over pooled objects; a repeat release throws. With maxSize 2, after
      // releasing a and then b, acquire yields b.
      for(int i = 0; i < this.size; ++i) {
         if(this.items[i] == object) {
            throw new IllegalStateException("Already in the pool!");
         }
      }

      if(this.size < this.items.length) {
         this.items[this.size] = object;
         ++this.size;
         return true;
      } else {
         return false;
      }
   }
}
