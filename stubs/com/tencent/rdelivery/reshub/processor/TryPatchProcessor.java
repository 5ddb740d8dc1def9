// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.processor;

/** Applies a diff patch to a downloaded package when one is offered. */
public class TryPatchProcessor extends AbsProcessor {
}
