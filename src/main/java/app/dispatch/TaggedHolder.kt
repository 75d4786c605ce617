package app.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

import app.billing.BillingManager
import app.billing.BillingResultHandler
import app.billing.PurchaseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.request.Request
import com.bumptech.glide.util.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executor

/**
 * One holder plays many roles, picked by LegacySimpleYamlDecoder, and ConstraintWidgetContainer,
 * title and flag are cast to a different type in each role. Call only the methods that match the
 * constructor used, or the casts fail.
 */
class TaggedHolder : BillingClientStateListener {
    @JvmField
    var ConstraintWidgetContainer: Any? = null

    // Selects which role this instance plays
    @JvmField
    val LegacySimpleYamlDecoder: Int

    /**
     * Its meaning follows the role: paused for request tracking, a drain in progress for the
     * queue, a build in progress for the registry, already reported for errors, include-hidden for
     * the write filter.
     */
    @JvmField
    var flag: Boolean = false

    @JvmField
    var title: Any? = null

    constructor(type: Int) {
        LegacySimpleYamlDecoder = type
        when (type) {
            2 -> {
                // Tracked requests are held weakly, so ones nobody else references drop out.
                // Requests waiting to restart are held strongly in title.
                this.ConstraintWidgetContainer = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                this.title = HashSet<Any?>()
            }
            else -> {
                this.ConstraintWidgetContainer = Any()
            }
        }
    }

    constructor(app: Context, type: Int) {
        LegacySimpleYamlDecoder = type
        when (type) {
            5 -> {
                this.title = Any()
            }
            else -> {
                // An empty title set keeps registerNetworkCallback from doing anything until a
                // listener is added.
                this.title = HashSet<Any?>()
            }
        }
    }

    constructor(str: String?) {
        LegacySimpleYamlDecoder = 4
        this.ConstraintWidgetContainer = str
        flag = false
    }

    constructor(list: List<*>?, map: Map<*, *>?) {
        LegacySimpleYamlDecoder = 10
        this.ConstraintWidgetContainer = map
        flag = true
        this.title = list
    }

    constructor(manager: BillingManager?, finish: Boolean, token: String?) {
        LegacySimpleYamlDecoder = 12
        this.ConstraintWidgetContainer = manager
        flag = finish
        this.title = token
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedHolder? = null

        /**
         * Returns null when the class is neither an interface nor abstract. That does not mean a
         * constructor can be called.
         */
        @JvmStatic
        fun instantiationError(rawType: Class<*>): String? {
            val modifiers: Int = rawType.modifiers
            if (Modifier.isInterface(modifiers)) {
                return ("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                        + rawType.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                return ("Abstract classes can't be instantiated! Adjust the R8 configuration or register an"
                        + " InstanceCreator or a TypeAdapter for this type. Class name: "
                        + rawType.name
                        + "\nSee "
                        + com.google.gson.internal.TroubleshootingGuide.createUrl("r8-abstract-class"))
            }
            return null
        }

        @JvmStatic
        fun getInstance(
            app: Context
        ): TaggedHolder {
            // Double-checked locking. It relies on instance being @Volatile, so a second thread
            // never sees a half-built holder.
            if (instance == null) {
                synchronized(
                    TaggedHolder::class.java
                ) {
                    if (instance == null) {
                        // The application context is kept rather than the caller's context, so the
                        // singleton does not hold on to a shorter-lived context.
                        instance = TaggedHolder(
                            app.applicationContext,
                            0
                        )
                    }
                }
            }
            return instance!!
        }
    }

    fun removeTask(request: Request?): Boolean {
        var remove = true
        request ?: return true
        val requests = ConstraintWidgetContainer as MutableSet<Any?>
        val removedFromRequests = requests.remove(request)
        // requests.remove has already run, so the request leaves both sets even when it was in
        // only one of them. A null request counts as removed.
        if (!(title as HashSet<Any?>).remove(request) && !removedFromRequests) {
            remove = false
        }
        if (remove) {
            request.clear()
        }
        return remove
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val manager = this.ConstraintWidgetContainer as BillingManager

        // Code 0 is the Play Billing OK code. Any other result clears isConnecting and reports, and
        // no query is sent.
        if (responseCode == 0) {
            val lifetimeProducts = ArrayList<QueryProductDetailsParams.Product>()
            val updatePacket = QueryProductDetailsParams.Product.newBuilder()
            updatePacket.setProductId("sku_newvpn_removeads_lifetime")
            updatePacket.setProductType("inapp")
            lifetimeProducts.add(updatePacket.build())

            val lifetimeQuery = QueryProductDetailsParams.newBuilder()

            lifetimeQuery.setProductList(lifetimeProducts)

            val params = lifetimeQuery.build()
            // The trailing 0 and 1 tell the shared handler type whether it is answering the
            // one-time product query or the subscription query.
            manager.billingClient?.queryProductDetailsAsync(
                params, BillingResultHandler(
                    manager,
                    this.flag,
                    this.title as String,
                    0
                )
            )

            val subscriptionProducts = ArrayList<QueryProductDetailsParams.Product>()
            val builder = QueryProductDetailsParams.Product.newBuilder()
            builder.setProductId("sku_newvpn_removeads_monthly")
            builder.setProductType("subs")
            subscriptionProducts.add(builder.build())
            val builder2 = QueryProductDetailsParams.Product.newBuilder()
            builder2.setProductId("sku_newvpn_removeads_weekly")
            builder2.setProductType("subs")
            subscriptionProducts.add(builder2.build())

            val builder3 = QueryProductDetailsParams.newBuilder()
            builder3.setProductList(subscriptionProducts)
            val params2 = builder3.build()
            val songList = params2
            manager.billingClient?.queryProductDetailsAsync(
                songList, BillingResultHandler(
                    manager,
                    this.flag,
                    this.title as String,
                    1
                )
            )

            // The purchase query covers subscriptions only, and it does not wait for the product
            // detail queries.
            val purchaseQuery = QueryPurchasesParams.newBuilder()
            purchaseQuery.setProductType("subs")
            val purchaseParams = purchaseQuery.build()

            manager.billingClient?.queryPurchasesAsync(
                purchaseParams,
                PurchaseListener(
                    manager,
                    2
                )
            )
        } else {
            manager.isConnecting = false
            manager.reportPurchase("unavailable")
        }
    }

    /** The billing service dropped the connection: a later startConnection connects again. */
    override fun onBillingServiceDisconnected() {
        val manager = this.ConstraintWidgetContainer as BillingManager
        manager.isConnecting = false
        manager.reportPurchase("unavailable")
    }

    fun clearPending() {
        // Iterating a snapshot lets clear() and begin() change the live set without breaking the
        // loop.
        for (request in Util.getSnapshot(this.ConstraintWidgetContainer as Set<Request>)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear()
                // While paused, cleared requests are parked in title so they can be restarted
                // later instead of being started now.
                if (!this.flag) {
                    request.begin()
                } else {
                    (title as HashSet<Request>).add(request)
                }
            }
        }
    }

    override fun toString(): String {
        // Only roles 2 and 10 print their state. Every other role uses the default form.
        return when (LegacySimpleYamlDecoder){

            2 -> "${super.toString()}{numRequests=${
                (ConstraintWidgetContainer as Set<*>)
                    .size
            }, isPaused=$flag}"
            10 -> (ConstraintWidgetContainer as Map<*, *>).toString()
            else -> {
                super.toString()
            }
        }
    }
}
