package app.handlers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.api.ApiService
import app.converter.gson.JsonConverterFactory
import app.di.ApiModule
import app.rest.RestClient
import speedtest.state.TestingResult
import app.speedtest.state.SpeedTestStage
import app.support.RemoteConfigManager
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.google.android.gms.internal.ads.Me
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.ArrayList

/**
 * Each instance returns one value, chosen by type, each time it is invoked.
 */
class LazyProvider(
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {

            0 -> {
                Log.d("ReviewFlow", "Review flow completed.")
                Unit
            }

            1 -> {
                ViewModelLazy.a()
            }

            2 -> {
                TriggerBasedInvalidationTracker.e()
            }

            3 -> {
                TriggerBasedInvalidationTracker.b()
            }
            4 -> {
                TriggerBasedInvalidationTracker.a()
            }

            5 -> {
                TriggerBasedInvalidationTracker.f()
            }
            6 -> {
                TriggerBasedInvalidationTracker.d()
            }

            7 -> {
                SavedStateRegistryImpl.b()
            }

            8 -> {
                FrameworkSQLiteDatabase.m()
            }

            9 -> {
                FrameworkSQLiteDatabase.c()
            }

            // The base URL is decrypted from remote config and trimmed before use. Any failure is
            // logged, recorded to Crashlytics and rethrown, so callers never receive a partly
            // built instance.
            10 -> {
                try {
                    val baseUrl = AESEncryptionUtil.decrypt(
                        RemoteConfigManager.configKeySecret
                    ).trim()

                    Log.d("retrofit_url", "Base Url: $baseUrl")

                    Me(1).apply {
                        f(baseUrl)
                        val gson = Gson()
                        (B as ArrayList<Any?>).add(JsonConverterFactory(gson))
                    }.g()

                } catch (e: Exception) {
                    Log.d("retrofit_error", "Failed to create Retrofit instance: ${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    throw RuntimeException("Retrofit initialization failed", e)
                }
            }

            // Throws ClassCastException unless ApiModule.retrofitLazy holds a RestClient.
            11 -> {
                (ApiModule.retrofitLazy.value as RestClient).create(ApiService::class.java) as ApiService
            }

            // Types 12, 14, 17 and 18 each return a new empty LiveData. Types 13, 15, 16 and 19
            // return new state flows with their starting values.
            12 -> {
                MutableLiveData<Any?>(null)
            }

            13 -> {
                MutableStateFlow(SpeedTestStage.DEFAULT)
            }

            14 -> {
                MutableLiveData<Any?>(null)
            }

            15 -> {
                MutableStateFlow(TestingResult(false, ""))
            }

            16 -> {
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
