/*
 * Checks FeedbackActivity's send button. With no reason checked it only shows a toast. With one
 * checked it starts an ACTION_SENDTO mailto: intent whose recipient and subject come from string
 * resources and whose body is the checked radio button's label. Cancel finishes the screen.
 */
package com.soldemex.proxy.secure.privatevpn.activities

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.RadioButton
import app.concurrent.AppHelper
import app.remote.PreferenceStore
import com.soldemex.proxy.secure.privatevpn.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The checked reason goes to a mail app addressed to the feedback recipient. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Before
    fun fresh() {
        PreferenceStore.instance = null
        AppHelper.instance = null
    }

    @Test
    fun checkedReasonIsMailedAndNoneCheckedAsksForOne() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = activity.mActivityBinding
        binding.sendEmailButton.performClick() // send with nothing checked
        // Null means no intent was started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.feedback_select_option), ShadowToast.getTextOfLatestToast())

        // a mail app that takes mailto: links
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } }
        // Registers the mail package as the handler for a SENDTO mailto: intent, so the package
        // manager can resolve it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mail)
        // The second reason in the group is checked, and its label is what the mail body must
        // carry.
        val reason = binding.optionGroup.getChildAt(1) as RadioButton
        reason.isChecked = true
        binding.sendEmailButton.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto:", sent.dataString)
        // EXTRA_EMAIL is a string array even for a single recipient.
        assertArrayEquals(arrayOf(activity.getString(R.string.recipient_email)), sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(activity.getString(R.string.feedback_email_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(reason.text.toString(), sent.getStringExtra(Intent.EXTRA_TEXT))
        binding.cancelButton.performClick() // cancel
        assertTrue(activity.isFinishing)
    }
}
