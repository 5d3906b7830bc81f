package managers

import android.content.Context
import com.dorvatec.sattamatka.ApplicationComponent
import util.ValueHolder

/** Makes the ApplicationComponent once, for the application its holder carries. */
class ApplicationComponentHolder(private val application: ValueHolder) {
    private val component by lazy { ApplicationComponent(application.value as Context) }

    fun get(): Any = component
}
