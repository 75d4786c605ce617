/*
 * Builds a value on each call, with type choosing what. Type 0 only logs, 10 builds a Gson
 * Retrofit from a decrypted remote-config value, and 11 creates an ApiService from
 * ApiClient.retrofit. The other types return new MutableLiveData or MutableStateFlow holders with
 * fixed start values. Nothing is cached here, so each call returns a new object.
 */
package app.handlers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.api.ApiService
import app.result.Idle
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import speedtest.state.Testing
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.ArrayList

class LazyProvider(
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {

            0 -> {
                Log.d("ReviewFlow", "Review flow completed.")
                Unit
            }

            10 -> {
                try {
                    // The base URL is decrypted again on every call, and trim drops whitespace
                    // around the decrypted text.
                    val baseUrl = AESEncryptionUtil.decrypt(
                        RemoteConfigManager.configKeySecret
                    ).trim()

                    Log.d("retrofit_url", "Base Url: $baseUrl")

                    Retrofit.Builder().apply {
                        // Retrofit's baseUrl throws IllegalArgumentException for a malformed URL
                        // or for a path that does not end in '/'. The catch below handles that.
                        this.baseUrl(baseUrl)
                        val gson = Gson()
                        addConverterFactory(GsonConverterFactory.create(gson))
                    }.build()

                } catch (e: Exception) {
                    Log.d("retrofit_error", "Failed to create Retrofit instance: ${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // The failure is logged and sent to Crashlytics, then rethrown wrapped, so a
                    // caller never gets null here.
                    throw RuntimeException("Retrofit initialization failed", e)
                }
            }

            // Throws ClassCastException unless ApiClient.retrofit holds a Retrofit.
            11 -> {
                (ApiClient.retrofit.value as Retrofit).create(ApiService::class.java) as ApiService
            }

            12 -> {
                // Types 12, 14, 17 and 18 each return a separate MutableLiveData that starts at
                // null. Their equal start values do not make them share state.
                MutableLiveData<Any?>(null)
            }

            13 -> {
                MutableStateFlow<Any?>(Idle)
            }

            14 -> {
                MutableLiveData<Any?>(null)
            }

            15 -> {
                MutableStateFlow(Testing(false, ""))
            }

            16 -> {
                // This flow holds a Double that starts at 0.0. Type 19 and any unknown type
                // instead start an Int flow at 0.
                MutableStateFlow(0.0)
            }

            17 -> {
                MutableLiveData<Any?>(null)
            }

            18 -> {
                MutableLiveData<Any?>(null)
            }

            19 -> {
                MutableStateFlow(0)
            }

            else -> {
                MutableStateFlow(0)
            }
        }
    }
}
