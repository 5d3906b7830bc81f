package app.testing

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.dorvatec.sattamatka.SattaComponent
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * A screen's test host: the server stand-in, the app's component pointed at it, and a
 * ComponentActivity (registered with Robolectric's package manager) to draw the screen in.
 */
class Host : ExternalResource() {
    lateinit var backend: BackendStub
    lateinit var component: SattaComponent
    val compose = createAndroidComposeRule<ComponentActivity>()
    val rules: RuleChain = RuleChain.outerRule(this).around(compose)

    override fun before() {
        backend = BackendStub()
        System.setProperty("backend.url", backend.url)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        component = SattaComponent(context)
    }

    override fun after() = backend.close()
}
