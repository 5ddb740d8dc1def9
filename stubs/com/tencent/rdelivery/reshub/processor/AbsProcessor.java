// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.processor;

/** One step of the resource loading pipeline. */
public abstract class AbsProcessor {
}
