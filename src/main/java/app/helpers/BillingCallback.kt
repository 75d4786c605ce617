package app.helpers

/** Told when the billing products are loaded. */
interface BillingCallback {
    fun onProductsLoaded()
}
