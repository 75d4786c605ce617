/*
 * Routes many unrelated callback interfaces through one object whose untyped target is cast,
 * inside each callback, to the single receiver that callback needs. Because of this, an instance
 * built with the wrong target fails with ClassCastException on its first callback rather than at
 * construction. The companion object keeps a lazily created shared instance and a review flag. It
 * also offers static helpers for opening links and the store page, analytics events, feedback
 * email, toasts, a connectivity check that gates a retry dialog, speed formatting and a blocking
 * IP lookup.
 */
package app.concurrent

import app.appset.AppSetClient
import app.appset.AppSetRequest
import app.appset.ClientCall
import app.appsetlocal.LocalAppSetClient
import app.appsetservice.AppSetServiceClient
import app.appsetservice.AppSetServiceProxy
import app.common.MapBuilder
import app.common.StatusResult
import retrofit2.Converter
import app.database.ResultCallback
import app.database.StatusListener
import app.delegate.DelegateFactory
import app.delegate.DelegateHolder
import app.delegate.DelegateValue
import app.delegate.DelegateWrapper
import app.encoding.JsonEncoderContext
import app.helpers.BillingCallback
import okhttp3.ResponseBody
import app.pending.PendingTask
import app.remote.RemoteClient
import app.remote.RemoteService
import app.status.RefreshCallback
import app.status.StatusCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import app.ads.listener.AdClosedListener
import app.ads.AppOpenAdManager
import app.billing.AdDismissListener
import app.binding.ButtonRowBindingBase
import okhttp3.OkHttpClient
import app.billing.BillingManager
import app.billing.DialogCloseClickListener
import app.billing.AdDialogManager
import app.helpers.PingTask
import app.billing.VibrateClickListener
import app.language.LanguagePicker
import okhttp3.Request
import app.result.Error
import app.result.Success
import app.network.MainViewModel
import app.servers.fetchServers
import app.support.FirebaseServerHelper
import app.support.RemoteConfigManager
import listeners.ServerStatusListener
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.activities.LanguageSelectionActivity
import com.soldemex.proxy.secure.privatevpn.activities.MoreOptionsActivity
import com.soldemex.proxy.secure.privatevpn.activities.PremiumActivity
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity
import com.soldemex.proxy.secure.privatevpn.model.IpInfo
import com.soldemex.proxy.secure.privatevpn.network_call.viewmodel.ServerDataViewModel
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.gson.Gson
import de.blinkt.openvpn.core.Global
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference
import pk.farimarwat.speedtest.models.ServersResponse

// One class serving many callbacks; [type] selects the behaviour and [target] holds its receiver.
class AppHelper : ClientCall, RefreshCallback, BillingCallback, StatusCallback, ActionCallback, Converter<Any?, Any?>,
    ValueEventListener, Continuation<Any?, Any>, ResultCallback, DelegateFactory, AdClosedListener, AdDismissListener,
    DataEncoder {

    /**
     * After construction this is read only by onAction, onAdDismissed and onLanguageSelected;
     * every other callback depends only on what target holds.
     */
    @JvmField
    val type: Int

    /**
     * Holds a different class per use; each callback casts it to the one class it expects.
     */
    @JvmField
    var target: Any? = null

    /**
     * The caller pairs a receiver with the type its callback branches on; showNoInternetDialog,
     * for example, pairs a retry lambda with 23 so onAction reaches its default branch and invokes
     * the lambda.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 24, used for the shared instance, leaves target null; every other type starts with an
     * empty HashSet as target.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            24 -> {}
            else -> target = HashSet<Any?>()
        }
    }

    /**
     * The builder's values are copied into a fresh HashMap before wrapping, so later changes to
     * the builder do not show through the unmodifiable map.
     */
    constructor(builder: MapBuilder) {
        type = 9
        target = Collections.unmodifiableMap(HashMap(builder.values))
    }

    /**
     * Type 28 keeps the preferences file as target and empties it on the first construction after
     * the app is restored from a backup.
     */
    constructor(context: Context) {
        type = 28
        val sharedPrefs =
            context.getSharedPreferences("com.google.android.gms.appid",
                Context.MODE_PRIVATE
            )
        target = sharedPrefs
        val noBackupDirectory =
            ContextCompat.getNoBackupFilesDir(context)
        // The marker file lives outside backups, so it is missing after a restore
        val marker = File(noBackupDirectory, "com.google.android.gms.appid-no-backup")
        if (!marker.exists()) {
            try {
                // createNewFile returns true only when this call created the file, so the clearing
                // below runs at most once until the marker is lost again.
                if (marker.createNewFile()) {
                    // Preferences present while the marker is new came from a backup
                    val empty = synchronized(this) { sharedPrefs.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        // commit writes synchronously, so the cleared state is on disk before the
                        // constructor returns.
                        synchronized(this) { sharedPrefs.edit().clear().commit() }
                    }
                }
            } catch (e: IOException) {
                // On an IOException the marker stays absent, so the same check runs again on the
                // next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }

    /**
     * Turns a server-list failure into an Error state carrying the localized no-internet text; the
     * error string passed in is not used in the state.
     */
    fun onServersError(error: String) {
        val repository = target as MainViewModel
        @Suppress("UNCHECKED_CAST")
        val state = repository.serversState.value as MutableStateFlow<Any?>
        val message = repository.app.getString(R.string.no_internet_toast)
        // Assigning the value replaces whatever state the collectors of serversState last saw.
        state.value = Error(message)
    }

    /**
     * Called on the main thread (ProductLoader): the provider is set at once, so the Success state's
     * collector reads it.
     */
    fun onServersResponse(response: ServersResponse) {
        val repository = target as MainViewModel
        @Suppress("UNCHECKED_CAST")
        (repository.speedTestProvider.value as MutableLiveData<Any?>).value = response.provider
        // A null server list leaves serversState unchanged, even though the provider above has
        // already been updated.
        val servers = response.servers
        if (servers != null) {
            @Suppress("UNCHECKED_CAST")
            val state = repository.serversState.value as MutableStateFlow<Any?>
            state.value = Success(servers)
        }
    }

    @Throws(DeadObjectException::class)
    fun getRemoteService(): RemoteService {
        return (target as RemoteClient).service as RemoteService
    }

    override fun onCancelled(error: DatabaseError) {
        val message = "Database read failed: " + error.message
        Log.e("DB_ERROR", message)
    }

    /**
     * Builds a binder call to the app set service: the interface token, then a presence flag,
     * which is 0 for a null request or 1 followed by the request's parcel form.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val serviceClient = client as AppSetServiceClient
        val taskSource = completionSource as TaskCompletionSource<Any?>
        val service = serviceClient.service as AppSetServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        val request = target as AppSetRequest?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
            // without waiting; the task is then resolved with null, not with anything sent back by
            // the service.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The pooled parcel is recycled even when transact throws; in that case setResult is
            // skipped and the exception propagates to the caller.
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    override fun onRefresh() {
        val viewModel = target as ServerDataViewModel
        // Launched in viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { fetchServers(viewModel) }
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // A null result from the wrapped converter becomes an empty Optional, so this method never
        // returns null itself.
        return Optional.ofNullable((target as Converter<Any?, Any?>).convert(body))
    }

    override fun onComplete() {}

    override fun onError(message: String?) {}

    override fun onResult(result: StatusResult?) {
        (target as StatusListener).onStatus(result)
    }


    /**
     * Type 2 creates the shared instance if needed and opens the store page for the activity's
     * package. Type 22 connects billing. Any other type, including 23 from the no-internet dialog,
     * invokes [target] as a function.
     */
    override fun onAction() {
        when (type) {
            2 -> {
                if (instance == null) {
                    instance = AppHelper(24)
                }
                val activity = target as MoreOptionsActivity
                // A null context or an empty package name makes openPlayStore return without doing
                // anything.
                val context = activity.baseActivity
                val packageName = activity.packageName
                openPlayStore(context, packageName)
            }

            22 -> (target as BillingManager).startConnection("", false)
            else -> (target as () -> Any?).invoke()
        }
    }

    /**
     * Fills the three price labels from the shared BillingManager, creating it if it is absent;
     * the null check repeats before each read, so every getter runs on a non-null instance.
     */
    override fun onProductsLoaded() {
        val premium = target as PremiumActivity
        val firstBinding = premium.binding
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        val firstPrice = BillingManager.instance!!.getPriceText()
        firstBinding.yearlyPriceText.text = firstPrice
        val secondBinding = premium.binding
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        val secondPrice = BillingManager.instance!!.getAltPriceText()
        secondBinding.weeklyPriceText.text = secondPrice
        val thirdBinding = premium.binding
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        val thirdPrice = BillingManager.instance!!.getProductPriceText()
        thirdBinding.monthlyPriceText.text = thirdPrice
    }

    override fun onValue(value: DelegateValue?) {
        // Publishes the value through the AtomicReference, so a reader on another thread sees the
        // latest set.
        @Suppress("UNCHECKED_CAST")
        (target as AtomicReference<DelegateValue?>).set(value)
    }

    /**
     * Together with onAdClosed this toggles the manager's isShowing flag around the ad's display.
     */
    override fun onAdShown() {
        (target as AppOpenAdManager).isShowing = true
    }

    /**
     * Maps each server key to true when its active_users count is at or above
     * RemoteConfigManager.serverUserLimit; a missing count is treated as 0. With a limit of 50, a
     * server with 50 users maps to true, and one without the field maps to false.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        // LinkedHashMap keeps the snapshot's child order in the map handed to listeners.
        val statusMap = LinkedHashMap<String, Boolean>()
        for (child in snapshot.children) {
            val key = child.key ?: continue
            val activeUsers = child.child("active_users").getValue(Long::class.java)
            statusMap[key] = (activeUsers ?: 0L) >= RemoteConfigManager.serverUserLimit
        }
        // Every registered listener receives the same map instance.
        @Suppress("UNCHECKED_CAST")
        for (listener in (target as FirebaseServerHelper).pendingRegistrations as ArrayList<ServerStatusListener>) {
            listener.onServerStatusChanged(statusMap)
        }
    }

    override fun onAdClosed() {
        (target as AppOpenAdManager).isShowing = false
    }

    override fun onAdLoaded() {}

    /** Type 3: the billing report arrived, so the premium screen shows the prices. */
    override fun onAdDismissed() {
        if (type == 3) onProductsLoaded()
    }

    fun onLanguageSelected(position: Int, code: String) {
        // Type 1 writes to the language selection screen; every other type writes to a
        // LanguagePicker target.
        when (type) {
            1 -> {
                val activity = target as LanguageSelectionActivity
                activity.selectedPosition = position
                activity.selectedLanguageCode = code
            }

            else -> {
                val picker = target as LanguagePicker
                picker.selectedPosition = position
                picker.selectedLanguageCode = code
            }
        }
    }

    /**
     * Serializes value as JSON into a StringWriter through a context built from the builder's
     * fields; on an IOException the text written so far is returned.
     */
    override fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val builder = target as JsonDataEncoderBuilder
            val context = JsonEncoderContext(writer, builder.a, builder.b, builder.c, builder.d)
            context.add(value)
            context.close()
            // Flushing pushes any buffered output into the StringWriter before toString reads it.
            context.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        return writer.toString()
    }

    /**
     * Continuation on the app set ID task. Successes and cancellations pass through unchanged. An
     * ApiException with code 43001, 43002, 43003 or 17 is replaced by the local client's task, and
     * codes 43000 and 15 become tasks failing with a readable message. Any other failure is
     * returned as the original task, so code 8 would pass through as it came.
     */
    override fun then(task: Task<Any?>): Any {
        var result = task
        val client = target as AppSetClient
        if (!result.isSuccessful() && !result.isCanceled) {
            val e = result.exception
            if (e is ApiException) {
                val statusCode = e.statusCode
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        result = Tasks.forException(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (statusCode == 15) {
                        result = Tasks.forException(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    // These errors fall back to the local client
                    result = (client.localClient as LocalAppSetClient).getAppSetIdInfo()
                }
            }
        }
        return result
    }

    /**
     * Loading hides the list and shows both the animation and the empty text; when loading ends,
     * all three views flip back.
     */
    fun setLoading(loading: Boolean) {
        val activity = target as ServerListActivity
        if (loading) {
            activity.mActivityBinding.list.visibility = View.GONE
            activity.mActivityBinding.loadingAnimation.visibility = View.VISIBLE
            activity.mActivityBinding.emptyText.visibility = View.VISIBLE
        } else {
            activity.mActivityBinding.list.visibility = View.VISIBLE
            activity.mActivityBinding.loadingAnimation.visibility = View.GONE
            activity.mActivityBinding.emptyText.visibility = View.GONE
        }
    }

    /**
     * Installs the client as the holder's delegate, then runs the tasks queued before it existed,
     * in insertion order. It then empties the queue and drops the saved state. The clear happens
     * after the loop, so if a task throws, every task stays queued, including those already run.
     */
    fun attachClient(client: AppSetClient) {
        val holder = target as DelegateHolder
        holder.delegate = client
        val iterator = (holder.pendingTasks as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingTask).execute()
        }
        (holder.pendingTasks as LinkedList<*>).clear()
        holder.savedState = null
    }

    override fun create(): Any {
        // The delegate is read at call time, so the wrapper holds whatever attachClient last
        // installed.
        return DelegateWrapper((target as DelegateHolder).delegate as DelegateHolder)
    }

    companion object {

        /**
         * Created lazily with type 24, so its target is null.
         */
        @JvmField
        var instance: AppHelper? = null

        /** Whether the in-app review flow has run. */
        @JvmField
        var reviewSubmitted: Boolean = false

        /**
         * Creates the type-24 instance on the first call and returns that same instance
         * afterwards.
         */
        @JvmStatic
        fun getInstance(): AppHelper? {
            if (instance == null) {
                instance = AppHelper(24)
            }
            return instance
        }

        @JvmStatic
        fun setReviewSubmitted(submitted: Boolean) {
            reviewSubmitted = submitted
        }

        @JvmStatic
        suspend fun pingHost(
            handler: AppHelper,
            host: String
        ): Long {
            // Suspends the caller while PingTask runs on the IO dispatcher with the host, port 80
            // and the fixed 5000 argument; the Long it produces is returned.
            return withContext(Dispatchers.IO, PingTask(host, 80, 5000, null))
        }

        /**
         * A null context or a null or empty url does nothing; a missing handler or any other start
         * failure is printed, not thrown.
         */
        @JvmStatic
        fun openUrl(context: Context?, url: String?) {
            if (context != null && !TextUtils.isEmpty(url)) {
                val webpage: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun openPlayStore(context: Context?, packageName: String?) {
            // Tries the store app's market URI first and falls back to the web page only on
            // ActivityNotFoundException; any other exception from the first attempt is printed
            // with no fallback.
            if (context != null && !TextUtils.isEmpty(packageName)) {
                val webUrl = "http://play.google.com/store/apps/details?id=$packageName"
                val appUrl = "market://details?id=$packageName"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun openLink(context: Context?, link: String) {
            // Uses the same guards as openUrl; link cannot be null here, so only the empty string
            // is skipped.
            if (context != null && !TextUtils.isEmpty(link)){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The event name doubles as the ITEM_NAME parameter; nothing is logged while
         * Global.instance or its analytics is null.
         */
        @JvmStatic
        fun logEvent(event: String) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event)
            val global = Global.instance
            if (global != null) {
                val analytics = global.firebaseAnalytics
                if (analytics != null) {
                    analytics.logEvent(event, bundle)
                }
            }
        }

        /**
         * Always logs under view_item, with item as the ITEM_NAME parameter; a null item is stored
         * as a null string in the bundle.
         */
        @JvmStatic
        fun logViewItem(item: String?) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item)
            val global = Global.instance
            if (global != null) {
                val analytics = global.firebaseAnalytics
                if (analytics != null) {
                    analytics.logEvent("view_item", bundle)
                }
            }
        }

        @JvmStatic
        fun sendFeedbackEmail(context: Context, selectedText: String, subject: String?) {
            // Any exception, including one from reading the recipient resource, is printed and no
            // app is opened.
            try {
                val recipient = context.getString(R.string.recipient_email)
                val recipients = arrayOf(recipient)

                // Try ACTION_SENDTO first
                val sendto = Intent(Intent.ACTION_SENDTO).apply {
                    data = "mailto:".toUri()   // email-only filter
                    putExtra(Intent.EXTRA_EMAIL, recipients)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, selectedText)
                }

                if (sendto.resolveActivity(context.packageManager) != null) {
                    context.startActivity(sendto)
                    return
                }

                // Fallback: ACTION_SEND
                val send = Intent(Intent.ACTION_SEND).apply {
                    // ACTION_SEND with text/plain matches any app that accepts shared text, so a
                    // non-mail app may be the one that opens.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, selectedText)
                }

                if (send.resolveActivity(context.packageManager) != null) {
                    context.startActivity(send)
                    return
                }

                // If we reach here, no app could handle the send
                Log.d("ab_feedback", "sendFeedBack: error, no compatible apps found")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun showToast(context: Context?, message: String?) {
            if (context != null && !TextUtils.isEmpty(message))
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * When connected, retryHandler runs at once and no dialog is shown. Otherwise any open
         * dialog is replaced by a non-cancelable one. Its positive button's listener receives
         * retryHandler wrapped in a type-23 AppHelper, and its negative button closes the dialog.
         */
        @JvmStatic
        fun showNoInternetDialog(
            context: Context,
            retryHandler: () -> Any?
        ) {
            if (!isNetworkConnected(context)) {
                if (AdDialogManager.instance == null) {
                    AdDialogManager.instance = AdDialogManager()
                }
                val dialogManager = AdDialogManager.instance!!
                val defaultTitle =
                    context.getString(R.string.no_internet_dialog_title)
                val defaultMessage =
                    context.getString(R.string.no_internet_dialog_message)
                val defaultPositive =
                    context.getString(R.string.no_internet_dialog_retry)
                val defaultNegative =
                    context.getString(R.string.no_internet_dialog_quit)
                val noInternetModel =
                    AdDialogManager.createDialogParams(
                        defaultPositive,
                        defaultNegative, defaultTitle, defaultMessage
                    )
                val retryCallback = AppHelper(retryHandler, 23)
                // Dismissing first keeps the manager holding at most the one dialog built here.
                dialogManager.dismissAlertDialog()
                try {
                    val title = noInternetModel["dialog_title"] as String?
                    val message = noInternetModel["dialog_message"] as String?
                    val positive = noInternetModel["positive_value"] as String?
                    val negative = noInternetModel["negative_value"] as String?
                    if (TextUtils.isEmpty(negative) || TextUtils.isEmpty(positive)) return
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.no_internet_dialog, null)
                    val binding = ButtonRowBindingBase.bind(view)
                    val titleTextView = binding.titleText
                    // The icon view acts as the negative button, so its label becomes a content
                    // description rather than visible text.
                    val negativeBtn = binding.iconView
                    val positiveBtn = binding.actionButton

                    // set texts
                    titleTextView.text = title
                    binding.subtitleText.text = message
                    positiveBtn.text = positive
                    negativeBtn.contentDescription = negative
                    positiveBtn.setOnClickListener(VibrateClickListener(context, retryCallback, dialogManager, binding))
                    negativeBtn.setOnClickListener(DialogCloseClickListener(dialogManager, 1))
                    val builder =
                        AlertDialog.Builder(context)
                    // A non-cancelable dialog ignores back presses and outside taps, so only the
                    // two buttons can close it.
                    builder.setCancelable(false)
                    builder.setView(view)
                    val dialog = builder.create()
                    // The dialog is stored in the manager before it is shown, so
                    // dismissAlertDialog can later close this one.
                    dialogManager.alertDialog = dialog
                    dialog.show()
                    val window =
                        dialogManager.alertDialog!!.window
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                retryHandler.invoke()
            }
        }

        /**
         * Picks the largest unit, in steps of 1024, whose value is at least 1, and prints it with
         * two decimals in the US locale. For example, 1536 gives 1.50 KBps, 1048576 gives 1.00
         * MBps and 1000 gives 1000 Bps; negative input always lands in the Bps branch.
         */
        @JvmStatic
        fun formatSpeed(bytesPerSec: Long): String {
            val kb = bytesPerSec / 1024.0
            val mb = kb / 1024.0
            val gb = mb / 1024.0
            val tb = gb / 1024.0
            return when {
                tb >= 1.0 -> String.format(Locale.US, "%.2f TBps", tb)
                gb >= 1.0 -> String.format(Locale.US, "%.2f GBps", gb)
                mb >= 1.0 -> String.format(Locale.US, "%.2f MBps", mb)
                kb >= 1.0 -> String.format(Locale.US, "%.2f KBps", kb)
                else -> "$bytesPerSec Bps"
            }
        }

        /**
         * Uses the same unit choice as formatSpeed but splits number and unit into two views;
         * 3221225472, for example, sets 3.00 and GBps.
         */
        @JvmStatic
        fun setSpeedText(
            bytesPerSec: Long,
            numberTextView: TextView,
            unitTextView: TextView
        ) {
            val kb = bytesPerSec / 1024.0
            val mb = kb / 1024.0
            val gb = mb / 1024.0
            val tb = gb / 1024.0
            val number: String
            val unit: String
            when {
                tb >= 1.0 -> {
                    number = String.format(Locale.US, "%.2f", tb)
                    unit = "TBps"
                }

                gb >= 1.0 -> {
                    number = String.format(Locale.US, "%.2f", gb)
                    unit = "GBps"
                }

                mb >= 1.0 -> {
                    number = String.format(Locale.US, "%.2f", mb)
                    unit = "MBps"
                }

                kb >= 1.0 -> {
                    number = String.format(Locale.US, "%.2f", kb)
                    unit = "KBps"
                }

                else -> {
                    number = bytesPerSec.toString()
                    unit = "Bps"
                }
            }
            numberTextView.text = number
            unitTextView.text = unit
        }

        /**
         * Runs a blocking request on the calling thread, so it must not be called on the main
         * thread. The base address can be overridden by the ipinfo.url system property, and the ip
         * followed by /json is appended to it.
         */
        @JvmStatic
        fun fetchIpInfo(ip: String): IpInfo? {
            val url = System.getProperty("ipinfo.url", "https://ipinfo.io/") + "$ip/json"
            val client = OkHttpClient()
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            val request = requestBuilder.build()
            var ipInfo: IpInfo? = null
            try {
                val response = client.newCall(request).execute()
                // A non-2xx response is turned into an exception here, so it ends in the catch
                // below and the method returns null.
                if (!response.isSuccessful) throw IOException("Unexpected code $response")
                val result = response.body?.string()
                // A null body leaves the result null; malformed JSON throws, is printed, and also
                // yields null.
                if (result != null) ipInfo = Gson().fromJson(result, IpInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ipInfo
        }

        /**
         * True only when the active network reports cellular, Wi-Fi or VPN transport; any other
         * transport counts as offline, as do a null context, a missing service and any exception.
         */
        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            if (context == null) return false
            return try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val caps = connectivityManager.getNetworkCapabilities(network)
                        caps != null &&
                                (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    } else false
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    }
}
