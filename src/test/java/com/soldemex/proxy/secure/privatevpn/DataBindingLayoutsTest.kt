/*
 * Inflates the start and main layouts through DataBindingUtil. It checks that every public view or
 * binding field of the resulting bindings, and of the bindings they include, is non-null, and
 * compares the binding classes met with an expected list.
 */
package com.soldemex.proxy.secure.privatevpn

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    /** Asserts every public view/binding field down the include chain is set; returns the binding classes met. */
    private fun checked(binding: ViewDataBinding): List<String> {
        val met = mutableListOf(binding.javaClass.simpleName)
        var type: Class<*> = binding.javaClass
        // Walks from the generated class up to ViewDataBinding, so fields declared on the abstract
        // binding and on its implementation are both checked.
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                if (!Modifier.isPublic(field.modifiers) || Modifier.isStatic(field.modifiers)) continue
                if (!View::class.java.isAssignableFrom(field.type) && !ViewDataBinding::class.java.isAssignableFrom(field.type)) continue
                val value = field.get(binding)
                // The message names the class and field, so a failure points at the view that was
                // left unbound.
                assertNotNull("${type.simpleName}.${field.name}", value)
                // Included bindings are checked recursively, and their classes are appended after
                // their parent's, which gives a depth-first list.
                if (value is ViewDataBinding) met += checked(value)
            }
            type = type.superclass
        }
        return met
    }

    @Test
    fun launcherAndMainLayoutsInflateIntoMappedBindingsWithAllViews() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create so the layouts inflate under AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val start = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.activity_start, null, false)
        assertEquals(listOf("OnboardingBindingImpl"), checked(start))
        val main = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.activity_main, null, false)
        // The main layout's own binding comes first, followed by the bindings it includes. The
        // start layout has no includes.
        assertEquals(listOf("MainActivityBinding", "ActivityMainBindingImpl", "PlayerControlsBindingImpl"), checked(main))
    }
}
