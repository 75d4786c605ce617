/*
 * Checks ZoomPageTransformer on one shared View. Each transformPage call overwrites the page's
 * scale and alpha, so every assertion reads the result of the call just before it.
 */
package app.billing

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The onboarding pager's page transform (StartActivity on first install). */
@RunWith(RobolectricTestRunner::class)
class ZoomPageTransformerTest {
    private val page = View(RuntimeEnvironment.getApplication())

    @Test
    fun pagesOffScreenAreHiddenAndTheCurrentOneIsWhole() {
        val transformer = ZoomPageTransformer()
        // Offsets -1.5 and 2 both lie more than one page away from the centre, and at both the
        // page is fully transparent.
        transformer.transformPage(page, -1.5f)
        assertEquals(0f, page.alpha)
        transformer.transformPage(page, 2f)
        assertEquals(0f, page.alpha)
        transformer.transformPage(page, 0f)
        assertEquals(1f, page.scaleX)
        assertEquals(1f, page.alpha)
    }

    @Test
    fun scaleStopsAtTheMinimumAndAlphaFollowsIt() {
        val transformer = ZoomPageTransformer()
        transformer.transformPage(page, 0.1f)
        assertEquals(0.9f, page.scaleY, 1e-5f)
        // At offset 0.1 the scale is 0.9. Alpha maps the 0.85..1 scale range onto 0.5..1, giving
        // (0.9 - 0.85) / 0.15 * 0.5 + 0.5 ≈ 0.667. At -0.9 the scale is held at the 0.85 floor,
        // which gives the lowest alpha, 0.5.
        assertEquals(0.5f + (0.9f - 0.85f) / 0.15f * 0.5f, page.alpha, 1e-5f)
        transformer.transformPage(page, -0.9f)
        assertEquals(0.85f, page.scaleX, 1e-5f)
        assertEquals(0.5f, page.alpha, 1e-5f)
    }
}
