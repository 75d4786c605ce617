/*
 * Each collect call reads the owner's delegate, calls fetchSecondary once and emits that single
 * value.
 */
package app.flow

import app.result.Backend
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryFlowCollector(
    private val owner: Wrapper
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        val backend: Backend = owner.delegate
        val value = backend.fetchSecondary()
        collector.emit(value)
    }
}
