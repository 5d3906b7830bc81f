/*
 * Starts the real MainActivity against a local BackendStub, as a user would, and records what the
 * first screen shows. The stub's address reaches the app only through the backend.url system
 * property, which is set before the activity launches. The test waits for the "Sign In" text,
 * prints every text on screen and saves a PNG of the window.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dorvatec.sattamatka.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub

/**
 * Starts the app as its users start it here: the stub server, then MainActivity pointed at it
 * (backend.url); prints the texts of the first screen and saves it as target/start-app.png.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule val ui = createEmptyComposeRule()

    @Test fun start(): Unit = BackendStub().use { backend ->
        System.setProperty("backend.url", backend.url)
        ActivityScenario.launch(MainActivity::class.java).use { app ->
            ui.waitUntil(10_000) { ui.onAllNodes(hasText("Sign In")).fetchSemanticsNodes().isNotEmpty() }
            // The unmerged tree is read so that each text is listed on its own, even where parent
            // nodes merge their children's texts.
            val texts = ui.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
            println("First screen (stub server at ${backend.url}):\n" + texts.joinToString("\n") { "  $it" })
            app.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap takes the decor view's size, so the whole window is captured at the
                // configured 411x891 dp.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File("target/start-app.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Saved ${file.absolutePath}")
            }
        }
    }
}
