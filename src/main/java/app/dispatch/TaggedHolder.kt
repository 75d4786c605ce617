/*
 * Packs many unrelated roles into one object: a Glide request tracker, a Gson instance-creator
 * factory, a network connectivity monitor, a Glide registry supplier, Play Billing setup
 * callbacks, a Firebase write-record filter, a serial operation queue and several ad-library
 * callbacks. Each constructor sets kind and fills the untyped slots target, extra and flag for one
 * role, and each method casts those slots back to the types that role stored. The companion lazily
 * builds one process-wide instance from the application context with kind 0, which takes the
 * connectivity branch. State is plain mutable fields; enqueue, drain, disconnect, reportError and
 * publish are the methods that take locks.
 */
package app.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.os.Binder
import android.util.Log

import androidx.tracing.Trace

import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.util.client.zzb
import com.google.android.gms.internal.ads.K6
import com.google.android.gms.internal.ads.Tv
import com.google.android.gms.internal.ads.Wv
import com.google.android.gms.internal.ads.c8
import com.google.android.gms.internal.ads.kB
import com.google.android.gms.internal.ads.lB
import com.google.android.gms.internal.ads.lD
import com.google.android.gms.internal.ads.qf
import com.google.android.gms.internal.ads.r4
import com.google.android.gms.internal.ads.x4
import com.google.android.gms.internal.ads.xq
import com.google.android.gms.internal.ads.y4_2
import com.google.android.gms.internal.ads.zzedj
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.UserWriteRecord
import com.google.firebase.database.core.utilities.Predicate

import com.bumptech.glide.module.AppGlideModule
import app.billing.BillingManager
import app.billing.BillingResultHandler
import app.billing.PurchaseListener
import app.checks.Checks
import app.glide.RegistryBuilder
import com.bumptech.glide.Glide
import app.memo.MemoizingSupplier
import app.operations.OperationRequester
import app.operations.QueuedOperation
import com.google.gson.reflect.TypeToken
import app.reflection.ReflectionSupport
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier
import app.tasks.ContextTask
import app.vpn.NativeAdCallback
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.request.Request
import com.bumptech.glide.util.Util
import com.google.gson.internal.ObjectConstructor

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
 * One holder plays many roles, picked by kind, and target,
 * extra and flag are cast to a different type in each role. Call only the methods that match the
 * constructor used, or the casts fail.
 */
class TaggedHolder : GlideSupplier<Any?>, kB<Any?>, Predicate<Any?>, BillingClientStateListener {
    /**
     * Primary slot; depending on kind it holds a weak request set, a creator map, a lock object, a
     * Glide instance, a billing manager, a list of excluded write ids or a connectivity holder.
     */
    @JvmField
    var target: Any? = null

    // Selects which role this instance plays
    @JvmField
    val kind: Int

    /**
     * Role-dependent switch: the paused state for requests, permission for the unsafe fallback in
     * newInstanceCreator, registration done for connectivity, the reentrancy guard in get, drain
     * in progress for the queue, and already reported in reportError.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Secondary slot; for the request tracker it holds requests parked while paused, and for the
     * queue it stays null until the first enqueue.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kinds 2, 6 and 9 get role-specific slots; every other kind gets a fresh Any() as target,
     * which enqueue and drain can lock on.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            2 -> {
                // Tracked requests are held weakly, so ones nobody else references drop out.
                // Requests waiting to restart are held strongly in extra.
                this.target = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                this.extra = HashSet<Any?>()
            }
            6 -> {
                this.extra = zzb.zzb
            }
            9 -> {
                this.target = ArrayList<Any?>()
                this.extra = lD.b
                flag = false
            }
            else -> {
                this.target = Any()
            }
        }
    }

    /**
     * Kind 5 gets a fresh Any() in extra, which disconnect can lock on; kind 6 starts work on the
     * executor during construction; every other kind becomes a connectivity monitor.
     */
    constructor(app: Context, type: Int) {
        kind = type
        when (type) {
            5 -> {
                this.extra = Any()
            }
            6 -> {
                val executor: Executor = zzb.zzb
                this.extra = executor
                // The lB task, built with 6, receives this holder and the context.
                executor.execute(lB(6, this, app))
            }
            else -> {
                // An empty extra set keeps registerNetworkCallback from doing anything until a
                // listener is added.
                this.extra = HashSet<Any?>()
                // The memoized supplier is read later by registerNetworkCallback, which casts its
                // result to ConnectivityManager.
                val task = ContextTask(app, 9, false)
                val supplier = MemoizingSupplier(task)
                // The listener gets this holder, so network events can reach the same object that
                // owns the listener set in extra.
                val listener = ConnectivityListener(this)

                this.target = UserMetadataHolder(supplier, listener)
            }
        }
    }

    /**
     * flag starts false, so the first reportError publishes and any later call returns early.
     */
    constructor(source: xq?, ec: qf?) {
        kind = 7
        this.target = source
        this.extra = ec
        this.flag = false
    }

    /**
     * finish decides whether a and j also call h() on the Wv after handing it the Tv.
     */
    constructor(instance: Wv?, logger: Tv?, finish: Boolean) {
        kind = 8
        target = instance
        this.extra = logger
        this.flag = finish
    }

    constructor(config: r4) {
        kind = 4
        this.target = config.C()
        this.flag = config.F()
        this.extra = config.A()
        config.B()
    }

    constructor(str: String?) {
        kind = 4
        this.target = str
        flag = false

        extra = x4.A()
        y4_2.zza
    }

    /**
     * target is the map newInstanceCreator looks up by type and raw type, list is the filter list
     * given to ReflectionAccessFilterHelper, and flag starts true so the last fallback is the
     * unsafe creator rather than an error.
     */
    constructor(list: List<*>?, map: Map<*, *>?) {
        kind = 10
        this.target = map
        flag = true
        this.extra = list
    }

    /**
     * Kind 3 backs get(): glide and modules are passed to RegistryBuilder.build, and flag stays
     * false until get runs.
     */
    constructor(glide: Glide?, modules: ArrayList<*>?, module: AppGlideModule?) {
        kind = 3
        this.target = glide
        this.extra = modules
    }

    /**
     * finish and token are forwarded to both BillingResultHandler instances that
     * onBillingSetupFinished creates.
     */
    constructor(manager: BillingManager?, finish: Boolean, token: String?) {
        kind = 12
        this.target = manager
        flag = finish
        this.extra = token
    }

    /**
     * Kind 11 backs the record predicate k.
     */
    constructor(includeHidden: Boolean, excluded: List<*>?, path: Path?) {
        kind = 11
        flag = includeHidden
        target = excluded
        extra = path
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedHolder? = null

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
            if (instance == null) {
                synchronized(
                    TaggedHolder::class.java
                ) {
                    if (instance == null) {
                        instance = TaggedHolder(
                            app.applicationContext,
                            0
                        )
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun disconnect(holder: TaggedHolder) {
            // extra must be non-null here. Clearing the client inside the lock makes a second
            // disconnect do nothing.
            synchronized(holder.extra!!) {
                val client: K6? = holder.target as K6?
                if (client != null) {
                    client.disconnect()
                    holder.target = null

                    // Pending binder commands from this thread are flushed once the client is
                    // disconnected.
                    Binder.flushPendingCommands()
                    return
                }
            }
        }
    }

    /**
     * Success path: calls f(true) on the Tv, passes it to the Wv, and calls h() only when the
     * holder was built with finish true.
     */
    override fun a(n: Any?) {
        val tv = this.extra as Tv
        tv.f(true)
        val wv = this.target as Wv
        wv.a(tv)
        if (this.flag) {
            wv.h()
        }
    }

    /**
     * Removes the request from the tracked set and from the parked set, and clears it only if it
     * was in at least one. Both removals run before the test, so a request in both sets leaves
     * both. Example: a request held only in extra is removed, cleared and reports true; one in
     * neither is left alone and reports false; null reports true.
     */
    fun removeTask(request: Request?): Boolean {
        var remove = true
        request ?: return true
        val requests = target as MutableSet<Any?>
        val removedFromRequests = requests.remove(request)
        if (!(extra as HashSet<Any?>).remove(request) && !removedFromRequests) {
            remove = false
        }
        if (remove) {
            request.clear()
        }
        return remove
    }

    fun newInstanceCreator(typeToken: TypeToken<*>, allowUnsafe: Boolean): ObjectConstructor<*> {
        val type: Type = typeToken.type
        val creators = target as Map<Any?, Any?>
        Checks.verify(creators[type])
        val rawType: Class<*> = typeToken.rawType
        Checks.verify(creators[rawType])

        // EnumSet subtypes and EnumMap exactly are handed to a fresh ConstructorConstructor with
        // no creators and no filters.
        val createFunc: ObjectConstructor<*>? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            com.google.gson.internal.ConstructorConstructor(emptyMap(), false, emptyList()).get(typeToken as TypeToken<Any>)
        } else if (rawType == EnumMap::class.java) {
            com.google.gson.internal.ConstructorConstructor(emptyMap(), false, emptyList()).get(typeToken as TypeToken<Any>)
        } else {
            null
        }

        if (createFunc != null) {
            return createFunc
        }

        com.google.gson.internal.ReflectionAccessFilterHelper.getFilterResult(extra as List<com.google.gson.ReflectionAccessFilter>, rawType)
        val creator: ObjectConstructor<*>? = run creatorBlock@{
            // Abstract types skip the no-arg constructor attempt, and a class without one returns
            // null here so the later fallbacks are tried.
            if (!Modifier.isAbstract(rawType.modifiers)) {
                val declaredConstructor: Constructor<*> = try {
                    rawType.getDeclaredConstructor()
                } catch (e: NoSuchMethodException) {
                    return@creatorBlock null
                }
                ReflectionSupport.helper
                // A failure to make the constructor accessible is not thrown here; it goes into a
                // creator that throws JsonIOException only when a value is built.
                val failureMessage: String? = try {
                    declaredConstructor.setAccessible(true)
                    null
                } catch (e: Exception) {
                    ("Failed making constructor '" + ReflectionSupport.constructorToString(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.message + ReflectionSupport.troubleshootingNote(e))
                }
                if (failureMessage != null) {
                    ObjectConstructor<Any?> { throw com.google.gson.JsonIOException(failureMessage) }
                } else {
                    NativeAdCallback(declaredConstructor, 25)
                }
            } else {
                null
            }
        }
        if (creator != null) {
            return creator
        }

        val defaultConstructor: ObjectConstructor<*>? = when {
            // The first listed class the requested type accepts wins: Collection or List gets
            // ArrayList, Set gets LinkedHashSet, SortedSet gets TreeSet and Queue gets ArrayDeque.
            Collection::class.java.isAssignableFrom(rawType) -> when {
                rawType.isAssignableFrom(ArrayList::class.java) -> ObjectConstructor { ArrayList<Any?>() }
                rawType.isAssignableFrom(LinkedHashSet::class.java) -> ObjectConstructor { LinkedHashSet<Any?>() }
                rawType.isAssignableFrom(TreeSet::class.java) -> ObjectConstructor { TreeSet<Any?>() }
                rawType.isAssignableFrom(ArrayDeque::class.java) -> ObjectConstructor { ArrayDeque<Any?>() }
                else -> null
            }
            Map::class.java.isAssignableFrom(rawType) -> {
                val parameterTypes = (type as? ParameterizedType)?.actualTypeArguments
                when {
                    // LinkedTreeMap is used only for raw maps or maps with String keys, so
                    // Map<String, Int> gets LinkedTreeMap while Map<Integer, X> falls to
                    // LinkedHashMap; SortedMap reaches TreeMap, and ConcurrentMap reaches
                    // ConcurrentHashMap.
                    rawType.isAssignableFrom(com.google.gson.internal.LinkedTreeMap::class.java) &&
                            (parameterTypes == null
                                    || (parameterTypes.isNotEmpty()
                                    && com.google.gson.internal.`$Gson$Types`.getRawType(parameterTypes[0]) == String::class.java)) ->
                        ObjectConstructor { com.google.gson.internal.LinkedTreeMap<Any?, Any?>() }
                    rawType.isAssignableFrom(LinkedHashMap::class.java) -> ObjectConstructor { LinkedHashMap<Any?, Any?>() }
                    rawType.isAssignableFrom(TreeMap::class.java) -> ObjectConstructor { TreeMap<Any?, Any?>() }
                    rawType.isAssignableFrom(ConcurrentHashMap::class.java) -> ObjectConstructor { ConcurrentHashMap<Any?, Any?>() }
                    rawType.isAssignableFrom(ConcurrentSkipListMap::class.java) -> ObjectConstructor { ConcurrentSkipListMap<Any?, Any?>() }
                    else -> null
                }
            }
            else -> null
        }

        if (defaultConstructor != null) {
            return defaultConstructor
        }

        // Interfaces and abstract classes that no earlier step handled end here with a creator
        // that throws the explanatory message.
        instantiationError(rawType)?.let {
            return ObjectConstructor<Any?> { throw com.google.gson.JsonIOException(it) }
        }

        // With allowUnsafe false no unsafe creator is built, whatever flag holds.
        if (!allowUnsafe) {
            val message: String =
                "Unable to create instance of $rawType; " +
                        "Register an InstanceCreator or a TypeAdapter for this type."
            return ObjectConstructor<Any?> { throw com.google.gson.JsonIOException(message) }
        }

        val unsafeCreator: ObjectConstructor<*>
        // flag chooses between the NativeAdCallback creator built with 26 and a creator that
        // throws; if the class declares no constructors at all, the message gains the R8 hint.
        if (this.flag) {
            unsafeCreator = NativeAdCallback(rawType, 26)
        } else {
            val exceptionMessage: String =
                "Unable to create instance of $rawType; usage of JDK Unsafe is disabled. Registering an InstanceCreator " +
                        "or a TypeAdapter for this type, adding a no-args constructor, or " +
                        "enabling usage of JDK Unsafe may fix this problem."
            val fullMessage: String = if (rawType.declaredConstructors.isEmpty()) {
                arrayOf(
                    exceptionMessage,
                    " Or adjust your R8 configuration to keep the no-args constructor of the class."
                )
                    .joinToString("")
            } else {
                exceptionMessage
            }
            unsafeCreator = ObjectConstructor<Any?> { throw com.google.gson.JsonIOException(fullMessage) }
        }

        return unsafeCreator
    }

    /** Registers the default network callback for connectivity changes.  */
    fun registerNetworkCallback() {
        // flag records a registration that went through, so repeated calls register once; after a
        // RuntimeException it stays false and the next call tries again.
        if (!this.flag) {
            if ((this.extra as HashSet<*>).isNotEmpty()) {
                val monitor = this.target as UserMetadataHolder?
                val context = (monitor!!.connectivityManager as GlideSupplier<*>?)

                val activeNetwork =
                    (context!!.get() as ConnectivityManager).activeNetwork

                // The connected state is seeded from activeNetwork before the callback starts
                // delivering changes.
                monitor.isConnected = activeNetwork != null

                try {
                    (context.get() as ConnectivityManager).registerDefaultNetworkCallback(
                        monitor.networkCallback as DefaultNetworkCallback
                    )
                    this.flag = true
                } catch (e: RuntimeException) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                        Log.w("ConnectivityMonitor", "Failed to register callback", e)
                    }
                }
            }
        }
    }

    /**
     * On success it sends three separate async requests: product details for the in-app lifetime
     * product (handler tag 0), for the two subscription products (tag 1), and a query of owned
     * subscriptions (PurchaseListener tag 2); nothing here orders their results.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val manager = this.target as BillingManager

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
            // With a null billingClient the safe call skips the request and no callback follows.
            manager.billingClient?.queryProductDetailsAsync(
                params, BillingResultHandler(
                    manager,
                    this.flag,
                    this.extra as String,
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
                    this.extra as String,
                    1
                )
            )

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

    /**
     * flag guards against reentry: a nested get while the registry is being built throws instead
     * of recursing, and the finally block clears flag and ends the trace section even when build
     * throws, so a later get can try again.
     */
    override fun get(): Any? {
        if (this.flag) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and"+" LibraryGlideModules, Make sure you're using the provided Registry"+" rather calling glide.getRegistry()!");
        }
        Trace.beginSection("Glide registry")
        this.flag = true
        return try {
            RegistryBuilder.build(this.target as Glide, this.extra as List<*>)
        } finally {
            this.flag = false
            Trace.endSection()
        }    }

    /** The billing service dropped the connection: a later startConnection connects again. */
    override fun onBillingServiceDisconnected() {
        val manager = this.target as BillingManager
        // Handled the same way as a failed setup.
        manager.isConnecting = false
        manager.reportPurchase("unavailable")
    }

    /**
     * Restarts every tracked request that is neither complete nor cleared, working on a snapshot
     * so clear and begin cannot disturb the loop over the live set.
     */
    fun clearPending() {
        for (request in Util.getSnapshot(this.target as Set<Request>)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear()
                // While paused, cleared requests are parked in extra so they can be restarted
                // later instead of being started now.
                if (!this.flag) {
                    request.begin()
                } else {
                    (extra as HashSet<Request>).add(request)
                }
            }
        }
    }

    /**
     * Shares its monitor with publish and calls it while holding the lock. Example: reportError(3)
     * then reportError(5) publishes one zze with code 3 and message "Error from: <a of the xq>,
     * code: 3", and the second call returns at once.
     */
    @Synchronized
    fun reportError(code: Int) {
        if (this.flag) {
            return
        }
        this.flag = true
        var source = (this.target as xq).a
        val publishable =
            zze(code, "Error from: $source, code: $code", "undefined", null, null)
        this.publish(publishable)
        return
    }


    /**
     * Failure path: only when zzk() on the Tv returns true does it pass the error to e, call
     * f(false), hand the Tv to the Wv and, with finish set, call h(); otherwise the error is
     * dropped.
     */
    override fun j(error: Throwable?) {
        val tv = this.extra as Tv
        if (tv.zzk()) {
            tv.e(error)
            tv.f(false)
            val wv = this.target as Wv
            wv.a(tv)
            if (this.flag) {
                wv.h()
            }
        }
    }

    override fun k(candidate: Any?): Boolean {
        val record = candidate as UserWriteRecord
        // A record that is not e passes only when flag is set. Write ids listed in
        // target are always rejected.
        if (record.e || this.flag) {
            val writeId = record.a
            if (!(target as List<Any?>).contains(writeId)) {
                val recordPath = record.b
                val path = extra as Path
                // t is tried in both directions, so the record passes if either path gives true
                // with the other as argument.
                if (recordPath.t(path) || path.t(recordPath)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Adds the operation to the queue.
     */
    fun enqueue(operation: QueuedOperation) {
        // target must be non-null, because it is the lock shared by enqueue and
        // drain.
        synchronized(this.target!!) {
            if (this.extra == null) {
                // The queue is created on the first enqueue, so a drain before any enqueue finds
                // extra null and returns at once.
                this.extra = ArrayDeque<Any>();
            }

            (this.extra as ArrayDeque<QueuedOperation>).add(operation)
        }
    }

    /**
     * Runs the queued operations until the queue is empty. Only one drain runs at a time.
     */
    fun drain(operationRequester: OperationRequester) {
        // We can only perform one drain at a time
        synchronized(this.target!!) {
            if (this.extra == null || this.flag) {
                return
            }
            // flag is set inside the lock so a concurrent drain sees it and returns; operations
            // then run outside the lock, so enqueue is not blocked while one runs and work it adds
            // is picked up by this same loop.
            this.flag = true
        }

        while (true) {
            val operation: QueuedOperation = synchronized(this.target!!) {
                val next = (this.extra as ArrayDeque<QueuedOperation>).poll()
                if (next == null) {
                    // flag is cleared in the same lock hold that finds the queue empty, so an
                    // enqueue after that point starts a fresh drain instead of leaving an item
                    // with no one to run it.
                    this.flag = false
                    return
                }
                next
            }
            operation.run(operationRequester)
        }
    }

    @Synchronized
    fun publish(error: zze?) {
        val publishable: zzedj =
            zzedj(
                if (zzbd.zzc().a(c8.L5) as Boolean) 3 else 1,
                error
            )
        (this.extra as qf).c(publishable)
    }

    /**
     * Kind 2 prints the tracked-request count and the pause flag, for example "...{numRequests=3,
     * isPaused=false}"; kind 10 prints the creator map; every other kind uses the default
     * Any.toString.
     */
    override fun toString(): String {
        return when (kind){

            2 -> "${super.toString()}{numRequests=${
                (target as Set<*>)
                    .size
            }, isPaused=$flag}"
            10 -> (target as Map<*, *>).toString()
            else -> {
                super.toString()
            }
        }
    }
}
