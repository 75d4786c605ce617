/*
 * Maps a SubscriptionModel to a pair of an enabled flag and a status. The flag is true only when
 * optedIn is true, status is SUBSCRIBED and address is not empty. Otherwise the model's status is
 * returned unchanged when opted in, or UNSUBSCRIBE when not.
 */
package app.subscription

object SubscriptionStateResolver {
    fun getSubscriptionEnabledAndStatus(
        subscriptionModel:SubscriptionModel
    ):Pair<Boolean, SubscriptionStatus> {

        var isEnabled = false
        lateinit var status : SubscriptionStatus
        if (subscriptionModel.optedIn) {
            when (subscriptionModel.status) {
                SubscriptionStatus.SUBSCRIBED -> {
                    // For example, optedIn true with SUBSCRIBED and an empty address gives (false,
                    // SUBSCRIBED).
                    if (subscriptionModel.address.isNotEmpty()){
                        status = SubscriptionStatus.SUBSCRIBED
                        isEnabled = true
                    }else{
                        status = if (!subscriptionModel.optedIn) {
                            SubscriptionStatus.UNSUBSCRIBE
                        } else {
                            subscriptionModel.status
                        }
                        isEnabled = false
                    }
                }
                else -> {
                    status = if (!subscriptionModel.optedIn) {
                        SubscriptionStatus.UNSUBSCRIBE
                    } else {
                        subscriptionModel.status
                    }
                }
            }

        } else {
            // optedIn is false in this branch, so status is always UNSUBSCRIBE here.
            status = if (!subscriptionModel.optedIn) {
                SubscriptionStatus.UNSUBSCRIBE
            } else {
                subscriptionModel.status
            }
        }

        return Pair(isEnabled, status)
    }
}
