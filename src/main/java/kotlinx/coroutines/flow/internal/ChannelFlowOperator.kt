/*
 * Base for flow operators that run an upstream flow through flowCollect and choose between direct
 * collection and a channel. collect takes a fast path when no channel is required and the contexts
 * allow it. Otherwise it defers to ChannelFlow, which calls collectTo in a producer coroutine.
 * Subclasses implement only flowCollect, and every path ends there with a different collector.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ChannelFlow] implementation that operates on another flow before it.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField
    public val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * For example, an operator built with an empty context merges into the caller's own context,
     * so flowCollect runs inline with no coroutine or buffer.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Without a required channel, collect directly when the contexts allow it
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = currentCoroutineContext()
            val newContext = collectContext.newCoroutineContext(context)
            // Same context: collect in place
            if (newContext == collectContext) {
                return flowCollect(collector)
            }
            // Same interceptor: switch the context without a channel
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // Reached when a channel is required or the dispatcher differs, so values cross coroutines
        // through a buffered channel.
        super.collect(collector)
    }

    // Runs flowCollect in newContext while emitting to the collector in its own context
    suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // The collector is wrapped so emissions return to the caller's original context while
        // flowCollect runs in newContext.
        val emitContext = currentCoroutineContext()
        val emitCollector = if (collector is SendingCollector<*> || collector is NopCollector) collector
            else FlowCollector<T> { withContextUndispatched(emitContext, it) { v -> collector.emit(v) } }
        return withContextUndispatched(newContext, emitCollector, block = { flowCollect(it) })
    }

    /**
     * Each operator must emit every value into the given collector, which may be the caller's own,
     * a context-switching wrapper or a SendingCollector.
     */
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    // Slow path when output channel is required
    public override suspend fun collectTo(scope: ProducerScope<T>) =
            flowCollect(SendingCollector(scope))

    public override fun toString(): String = "$flow -> ${super.toString()}"
}
