/*
 * Abstract type with no members; it adds no state or behavior.
 */
package com.ss.android.dypay.views;

public abstract class BaseDialog3 {
}
