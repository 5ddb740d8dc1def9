/*
 * Contract for reusing instances: acquire hands one out, release returns one.
 */
package com.misalia;

public interface ObjectPool<T> {
   T acquire();

   boolean release(T object);
}
