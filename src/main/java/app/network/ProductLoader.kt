package app.network

import app.concurrent.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import products.ProductRequest
import result.ProductsResult
import speedtest.ProductLoadBlock

class ProductLoader(private val viewModel: MainViewModel) {

    fun load() {
        val productHelper = ProductRequest(3)
        productHelper.productType = viewModel.type
        val callback = AppHelper(viewModel, 25)
        (viewModel.stateFlow.value as MutableStateFlow<Any?>).value = ProductsResult
        // load() returns at once, without waiting for the products.
        CoroutineScope(Dispatchers.IO).launch(
            block = ProductLoadBlock(productHelper, callback)
        )
    }
}
