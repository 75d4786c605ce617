package api

import app.api.ApiService
import app.handlers.LazyProvider

/** The Retrofit client and its service, both built on first use. */
object ApiClient {
    val retrofit: Lazy<Any?> = lazy(LazyProvider(10))

    @Suppress("UNCHECKED_CAST")
    val service: Lazy<ApiService> = lazy(LazyProvider(11)) as Lazy<ApiService>
}
