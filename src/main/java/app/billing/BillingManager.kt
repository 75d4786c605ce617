/*
 * Wraps a Play Billing client tied to one activity: it connects, launches purchase flows, reads
 * formatted prices from cached product details and turns purchase results into stored entitlement
 * flags. Results come back through PurchaseListener instances created here, which call
 * handlePurchase, savePurchase and clearPurchases. Those methods write IS_SUBSCRIBED,
 * IS_AD_REMOVED and PURCHASED_SUBSCRIPTION_ID through PreferenceStore and then call
 * reportPurchase. An activity must be attached first, because connecting, showing dialogs,
 * reporting and launching a flow each return early or do nothing while activity is null.
 * purchaseType is shared state: it is set before a flow or an acknowledgement and read back when
 * the asynchronous result arrives.
 */
package app.billing

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.concurrent.AppHelper
import app.dispatch.TaggedHolder
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingManager {
    companion object {
        /**
         * Process-wide slot for one shared manager; nothing in this class assigns it.
         */
        var instance: BillingManager? = null
    }
    var activity: Activity? = null
    var billingClient: BillingClient? = null
    /**
     * One-time product read by getPriceText; it must carry oneTimePurchaseOfferDetails or the !!
     * there throws.
     */
    var priceDetails: ProductDetails? = null
    /**
     * altDetails and productDetails are subscription products read by getAltPriceText and
     * getProductPriceText; each needs at least one subscription offer with a non-empty pricing
     * phase list.
     */
    var altDetails: ProductDetails? = null
    var productDetails: ProductDetails? = null
    var listener: AdDismissListener? = null
    /**
     * Stops startConnection from building a second client while an attempt is in progress; it is
     * cleared by reset and when a purchase query stage finishes in PurchaseListener.
     */
    var isConnecting: Boolean = false
    /**
     * Kind of purchase in progress, such as "inapp" or "subscription", set before a flow or
     * acknowledgement and read back by the listeners to decide what savePurchase records.
     */
    var purchaseType: String = ""
    /**
     * First product id of the last purchase handled, stored as PURCHASED_SUBSCRIPTION_ID when a
     * subscription is saved.
     */
    var purchaseId: String = ""
    /**
     * startConnection skips reconnecting only while both flags are true; in this class they are
     * only cleared, in reset.
     */
    var isSetUp: Boolean = false
    var isReady: Boolean = false

    /**
     * Detaches the activity and listener and clears the connection flags so the next attach builds
     * a fresh client. The old client's connection is ended last, and any exception there is only
     * printed.
     */
    fun reset() {
        try {
            activity = null
            listener = null
            isConnecting = false
            isSetUp = false
            isReady = false
            billingClient?.endConnection()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kind 0 instance handed to the BillingClient as its purchase update callback; the kind 1
     * instance below receives acknowledgement results, and both route back to this manager.
     */
    val purchaseListener: PurchasesUpdatedListener = PurchaseListener(this, 0)


    val acknowledgeListener: AcknowledgePurchaseResponseListener =
        PurchaseListener(this, 1)

    /**
     * Returns the one-time product's formatted price with HTML entities decoded to plain text, or
     * the placeholder when no details are cached; a product without a one-time offer throws on the
     * !!.
     */
    fun getPriceText(): String {
        return if (priceDetails != null) {
            val details = priceDetails!!.oneTimePurchaseOfferDetails!!
            if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
            val s = details.formattedPrice
            Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString()
        } else
            "$--/-"
    }


    fun getProductPriceText(): String {
        return if (productDetails != null) {
            // IntRange(0, size - 1).count() equals the list size, so this branch runs for exactly
            // two pricing phases and shows the second phase's price. For example, two phases give
            // index 1, while one or three phases fall to index 0.
            if (IntRange(
                    0,
                    productDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.size - 1
                ).count() == 2
            ) {
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                val details = productDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[1]
                Html.fromHtml(details.formattedPrice, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                val details = productDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
                Html.fromHtml(details.formattedPrice, Html.FROM_HTML_MODE_LEGACY).toString()
            }
        } else
            "$--/-"
    }

    /**
     * Same selection as getProductPriceText, applied to altDetails: two pricing phases show the
     * second price, any other count shows the first, and null details give the placeholder.
     */
    fun getAltPriceText(): String {
        return if (altDetails != null) {
            if (IntRange(
                    0,
                    altDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.size - 1
                ).count() == 2
            ) {
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                val details = altDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[1]
                Html.fromHtml(details.formattedPrice, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                val details = altDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
                Html.fromHtml(details.formattedPrice, Html.FROM_HTML_MODE_LEGACY).toString()
            }
        } else
            "$--/-"
    }

    /**
     * Applies one purchase by recording its first product id and then acting on its state. An
     * unacknowledged purchased item is acknowledged and saved later by the acknowledgement
     * callback. An already acknowledged one is saved at once. Pending and unspecified purchases
     * clear the stored flags.
     */
    fun handlePurchase(purchase: Purchase, type: String) {
        try {
            // An empty products list throws here, which returns before any state is touched.
            if (purchase.products[0] != null){
                purchaseId = purchase.products[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            val state = purchase.purchaseState
            if (state == Purchase.PurchaseState.PURCHASED) {
                val acknowledged = purchase.isAcknowledged
                // type is kept in purchaseType because acknowledgePurchase answers asynchronously,
                // and onAcknowledgePurchaseResponse passes that value to savePurchase.
                if (!acknowledged) {
                    purchaseType = type
                    val purchaseToken = purchase.purchaseToken
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    acknowledgeParams.setPurchaseToken(purchaseToken)
                    val ackPurchase = acknowledgeParams.build()
                    billingClient?.acknowledgePurchase(ackPurchase, acknowledgeListener)
                    // The loading dialog stays up until onAcknowledgePurchaseResponse dismisses
                    // it, whatever the response code.
                    showLoadingDialog()
                } else {
                    savePurchase(type)
                }
            } else {
                var state1 = purchase.purchaseState
                // A pending payment shows the confirm dialog and resets the stored flags to not
                // subscribed and ads not removed.
                if (state1 == Purchase.PurchaseState.PENDING) {
                    showConfirmDialog()
                    clearPurchases()
                } else {
                    state1 = purchase.purchaseState
                    if (state1 == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        clearPurchases()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the manager to an activity and then always tries to connect. The activity and listener
     * are replaced together, and only when the activity differs from the stored one, so
     * re-attaching the same activity keeps its existing listener.
     */
    fun attach(activity: Activity, listener: AdDismissListener?) {
        Log.d("ab_inapp", "initActivityListeners: ")
        if (this.activity == null || this.activity !== activity) {
            Log.d("ab_inapp", "initActivityListeners: "+activity.componentName.className)
            this.activity = activity
            this.listener = listener
        }
        // An empty product type and checkSub set to false are passed through to the connection
        // callback holder.
        startConnection("",false)
    }

    /**
     * Builds a new BillingClient and starts connecting only when an activity is attached, setup is
     * not complete, and no attempt is running. TaggedHolder receives the connection state
     * callbacks together with checkSub and productType.
     */
    fun startConnection(productType: String,checkSub:Boolean) {
        if (activity != null && (!isSetUp || !isReady)) {
            if (!isConnecting) {
                // Set before the client is built, so a second call during the handshake returns
                // without creating another client.
                isConnecting = true
                val builder = BillingClient.newBuilder(activity!!)
                // Pending one-time purchases are enabled here, which lets PENDING states reach
                // handlePurchase.
                builder.enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                builder.setListener(purchaseListener)
                billingClient = builder.build()
                billingClient!!.startConnection(TaggedHolder(this,checkSub,productType))
            }
        }
    }

    /**
     * Resets the three stored entitlement values to not subscribed, ads not removed and an empty
     * subscription id. It then reports the change with source "remove"; failures are only printed.
     */
    fun clearPurchases() {
        try {
            if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
            PreferenceStore.instance!!.putBoolean("IS_SUBSCRIBED", false)
            if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
            PreferenceStore.instance!!.putBoolean("IS_AD_REMOVED", false)
            if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
            PreferenceStore.instance!!.putString("PURCHASED_SUBSCRIPTION_ID", "")
            reportPurchase("remove")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Records an entitlement and reports it with source "case_save". A "subscription" type also
     * sets IS_SUBSCRIBED and the subscription id, while every type, "inapp" included, sets
     * IS_AD_REMOVED.
     */
    fun savePurchase(type: String) {
        try {
            if (type == "subscription") {
                Log.d("ab_inapp", "savePurchase: in subscription")
                if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
                PreferenceStore.instance!!.putBoolean("IS_SUBSCRIBED", true)
                if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
                PreferenceStore.instance!!.putString("PURCHASED_SUBSCRIPTION_ID", purchaseId)
            }
            if (PreferenceStore.instance == null) PreferenceStore.instance = PreferenceStore()
            PreferenceStore.instance!!.putBoolean("IS_AD_REMOVED", true)
            reportPurchase("case_save")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs reportPurchaseJob with the given source and this manager on a new main-dispatcher
     * coroutine; nothing is launched while no activity is attached.
     */
    fun reportPurchase(source:String) {
        try {
            if (activity != null)
                CoroutineScope(Dispatchers.Main).launch {
                    reportPurchaseJob(source, this@BillingManager)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a non-cancelable dialog for a pending purchase, with its title tinted in the primary
     * color. The message is empty, so the isEmpty check skips it, and both buttons run the same
     * onAction handler.
     */
    fun showConfirmDialog() {
        if (activity == null)
            return

        if (AdDialogManager.instance == null) AdDialogManager.instance = AdDialogManager()
        val title = activity?.resources!!.getString(R.string.title_purchase_confirm)
        val message = ""
        val buttonMyOrder = activity?.resources!!.getString(R.string.my_order)
        val buttonOk = activity?.resources!!.getString(R.string.ok)
        val params: MutableMap<String, String> =
            AdDialogManager.createDialogParams(buttonMyOrder, buttonOk, title, message)
        if (AdDialogManager.instance == null) AdDialogManager.instance = AdDialogManager()
        val dialogManager = AdDialogManager.instance!!
        val mContext = activity!!
        val openOrdersListener = AppHelper(this, 22)
        // Any dialog already held by the shared AdDialogManager is dismissed first, so its
        // alertDialog field refers to only one dialog at a time.
        dialogManager.dismissAlertDialog()
        try {
            val dialogTitle = params["dialog_title"]
            val dialogMessage = params["dialog_message"]
            val positiveValue = params["positive_value"]
            val negativeValue = params["negative_value"]
            val alertDialogBuilder =
                AlertDialog.Builder(mContext)
            alertDialogBuilder.setCancelable(false)
            if (!TextUtils.isEmpty(dialogTitle)) {
                val foregroundColorSpan =
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext,
                            R.color.primaryColor
                        )
                    )
                val spannableStringBuilder = SpannableStringBuilder(
                    dialogTitle
                )
                spannableStringBuilder.setSpan(
                    foregroundColorSpan, 0, dialogTitle!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                alertDialogBuilder.setTitle(spannableStringBuilder)
            }
            if (!TextUtils.isEmpty(dialogMessage)) {
                alertDialogBuilder.setMessage(dialogMessage)
            }
            if (!TextUtils.isEmpty(positiveValue)) {
                alertDialogBuilder.setPositiveButton(
                    positiveValue
                ) { dialog, which -> openOrdersListener.onAction() }
            }
            if (!TextUtils.isEmpty(negativeValue)) {
                alertDialogBuilder.setNegativeButton(
                    negativeValue
                ) { dialog, which -> openOrdersListener.onAction() }
            }
            val alertDialog = alertDialogBuilder.create()
            // Kept in the shared manager so that a later dismissAlertDialog, such as the one in
            // onAcknowledgePurchaseResponse, can close it.
            dialogManager.alertDialog = alertDialog
            dialogManager.alertDialog!!.show()
        } catch (unused: WindowManager.BadTokenException) {
            unused.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows a non-cancelable loading dialog built from loading_dialog_layout while an
     * acknowledgement is pending. It is skipped when no activity is attached or when the attached
     * activity's simple class name is StartActivity.
     */
    fun showLoadingDialog() {
        if (activity != null) {
            if (activity!!.javaClass.getSimpleName() != "StartActivity") {
                val title = activity?.resources!!.getString(
                    R.string.loading
                )
                if (AdDialogManager.instance == null) AdDialogManager.instance = AdDialogManager()
                val dialogManager = AdDialogManager.instance!!
                val context = activity!!
                dialogManager.dismissAlertDialog()
                try {
                    val factory = LayoutInflater.from(context)
                    val convertView = factory.inflate(
                        R.layout.loading_dialog_layout,
                        null
                    )
                    val textViewLoadingMsg = convertView.findViewById<TextView>(
                        R.id.textViewLoadingMsg
                    )
                    val alertDialogBuilder =
                        AlertDialog.Builder(context)
                    alertDialogBuilder.setCancelable(false)
                    if (!TextUtils.isEmpty(title)) {
                        textViewLoadingMsg.text = title
                    }
                    alertDialogBuilder.setView(convertView)
                    val alertDialog = alertDialogBuilder.create()
                    dialogManager.alertDialog = alertDialog
                    dialogManager.alertDialog!!.show()
                    // Replaces the dialog window's default background with a transparent one, so
                    // only the inflated layout draws.
                    dialogManager.alertDialog!!.window!!.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                } catch (unused: WindowManager.BadTokenException) {
                    unused.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts the Play purchase screen for one product. One-time products are sent as they are, and
     * any other type needs subscription offers and uses the first offer's token. purchaseType is
     * set before launching so onPurchasesUpdated can pass it to handlePurchase.
     */
    fun launchPurchaseFlow(productDetail: ProductDetails?, type: String) {
        if (activity == null || productDetail == null) {
            return
        }
        // A product of any other type that has no subscription offers makes the method return
        // without feedback.
        if (type == "inapp" || productDetail.subscriptionOfferDetails != null) {
            try {
                purchaseType = type
                val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParamsBuilder.setProductDetails(productDetail)
                if (type != "inapp") {
                    val subscriptionOfferDetails = productDetail.subscriptionOfferDetails
                    val offerToken = subscriptionOfferDetails!![0].offerToken
                    productDetailsParamsBuilder.setOfferToken(offerToken)
                }

                val products = listOf(productDetailsParamsBuilder.build())
                val flowParams = BillingFlowParams.newBuilder()
                flowParams.setProductDetailsParamsList(products)
                billingClient?.launchBillingFlow(activity!!, flowParams.build())
            } catch (e: Exception) {
                e.printStackTrace()
                if (activity != null) {
                    if (AppHelper.instance == null) AppHelper.instance = AppHelper(24)
                    AppHelper.showToast(
                        activity,
                        activity?.resources!!.getString(R.string.something_went_wrong)
                    )
                }
            }

        }
    }
}
