/*
 * Checks two arguments for null, naming the missing one in the IllegalStateException, before
 * returning the changed flags.
 */
package app.compose

/** What a compiled composable lambda does first: null checks of its parameters, then its `changed` flags as an int. */
object ComposeNodeFunctions {
    @JvmStatic
    fun checkedIntValue(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String): Int {
        checkNotNull(scope) { "Parameter specified as non-null is null: parameter $scopeName" }
        checkNotNull(entry) { "Parameter specified as non-null is null: parameter $entryName" }
        // toInt narrows any Number, so 5L gives 5 and 2.9 gives 2.
        return changed.toInt()
    }
}
