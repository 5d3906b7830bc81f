/*
 * Packs many small function values into one class. Each instance fixes a kind code when it is
 * built, and invoke casts its single argument to the receiver type that code expects. It then
 * either configures that receiver and returns Unit, or it returns a value such as a transition, a
 * grid span, a list key or an encoded string. A kind paired with the wrong argument type ends in
 * ClassCastException. Kind 11 builds its nested popUpTo block from a kind-12 instance, and any
 * code with no branch falls into the two-column span.
 */
package app.ui.lambdas

import app.funds.ui.FundsItems
import app.funds.ui.TransactionEntry
import app.funds.ui.TransactionLog
import app.funds.ui.TransactionRecord
import app.funds.ui.TransactionRow
import app.funds.ui.TransactionStatusItem
import app.ui.settings.SettingsListContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.dorvatec.sattamatka.data.remote.dto.BidHistoryItem as BetHistoryItem
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URLEncoder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * kind selects the branch of invoke and never changes for the instance.
 */
internal class LambdaDispatcher(
    val kind: Int,
) :
    (Any?) -> Any? {
    /**
     * Casts to generic types such as Map.Entry<String, JsonElement> check only the raw type at
     * runtime, so a wrong element type fails later, where the key or value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Empty descriptor builder block
                p1 as ClassSerialDescriptorBuilder
                // The cast is the only work, so the descriptor ends with no elements.
                return Unit
            }

            1 -> {
                // JsonElement descriptor: one element per JSON kind
                val receiver = p1 as ClassSerialDescriptorBuilder
                // The element names and their order set the descriptor's element indices, so
                // inserting or reordering lines shifts every later index.
                receiver.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                receiver.element("JsonNull", JsonNull.serializer().descriptor)
                receiver.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                receiver.element("JsonObject", JsonObject.serializer().descriptor)
                receiver.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }

            2 -> {
                // Formats a JSON object entry as "key":value
                val receiver = p1 as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                // Wrapping the key in JsonPrimitive prints it as a quoted, escaped JSON string, so
                // key a with value 1 gives "a":1.
                builder.append(JsonPrimitive(receiver.key))
                return builder.append(':').append(receiver.value).toString()
            }

            3 -> {
                // 1dp divider line along the top edge
                val receiver = p1 as DrawScope
                // The line runs from the left edge to the right edge at y = 0, and 1dp is
                // converted with the scope's density, so at density 2 the stroke is 2 px.
                receiver.drawLine(start = Offset(x = 0f, y = 0f), end = Offset(x = receiver.size.width, y = 0f), color = Color(color = 4292927712L), strokeWidth = with(receiver) { 1.dp.toPx() })
                return Unit
            }

            4 -> {
                // Keep the state of popped destinations
                val receiver = p1 as PopUpToBuilder
                receiver.saveState = true
                return Unit
            }

            5 -> {
                // No enter transition
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }

            6 -> {
                // No exit transition
                p1 as AnimatedContentTransitionScope<*>
                return ExitTransition.None
            }

            // Kinds 7 and 8 repeat 5 and 6.
            7 -> {
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }

            8 -> {
                p1 as AnimatedContentTransitionScope<*>
                return ExitTransition.None
            }

            9 -> {
                // Pop up to and including the splash route
                val receiver = p1 as NavOptionsBuilder
                // inclusive also removes the splash entry itself, so back navigation cannot return
                // to it.
                receiver.popUpTo("splash") {
                    this.inclusive = true
                }
                return Unit
            }

            // Same as kind 9.
            10 -> {
                val receiver = p1 as NavOptionsBuilder
                receiver.popUpTo("splash") {
                    this.inclusive = true
                }
                return Unit
            }

            11 -> {
                // Pop up to destination id 0 using the inclusive builder below
                val receiver = p1 as NavOptionsBuilder
                // The cast succeeds because a function type with a receiver is an ordinary
                // one-argument function at runtime. Changing kind 12 changes whether destination 0
                // itself is popped.
                receiver.popUpTo(0, LambdaDispatcher(12) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            12 -> {
                val receiver = p1 as PopUpToBuilder
                receiver.inclusive = true
                return Unit
            }

            13 -> {
                // URL-encoded form field "key=value"
                val receiver = p1 as Map.Entry<String, String>
                val key = receiver.key
                val value = receiver.value
                // Key and value are encoded separately, so an '=' or '&' inside either cannot
                // split the pair. Spaces become '+', so key "a b" with value "x=y" gives
                // a+b=x%3Dy.
                val encodedKey = URLEncoder.encode(key, "UTF-8")
                return encodedKey + "=" + URLEncoder.encode(value, "UTF-8")
            }

            14 -> {
                // Grid item spanning the full line
                val receiver = p1 as LazyGridItemSpanScope
                // maxLineSpan is the column count of the line, so in a three-column grid the span
                // is 3.
                return GridItemSpan(currentLineSpan = receiver.maxLineSpan)
            }

            // Same as kind 14.
            15 -> {
                val receiver = p1 as LazyGridItemSpanScope
                return GridItemSpan(currentLineSpan = receiver.maxLineSpan)
            }

            16 -> {
                // List item keys
                val receiver = p1 as FundsItems
                // The key joins id and status, so one transaction id with two statuses yields two
                // distinct keys; for example, id 42 with status PAID gives 42_PAID.
                return "${receiver.transactionId}_${receiver.status}"
            }

            // Kinds 17 to 25 return an id field or the argument itself, so each returned value
            // must be unique within its list if it serves as a key.
            17 -> {
                val receiver = p1 as TransactionRecord
                return receiver.transactionId
            }

            18 -> {
                val receiver = p1 as TransactionEntry
                return receiver.transactionId
            }

            19 -> {
                val receiver = p1 as TransactionRow
                return receiver.transactionId
            }

            20 -> {
                val receiver = p1 as String
                return receiver
            }

            21 -> {
                // The Int comes back boxed as Any?.
                val receiver = p1 as Int
                return receiver
            }

            22 -> {
                val receiver = p1 as TransactionStatusItem
                return "${receiver.transactionId}_${receiver.status}"
            }

            23 -> {
                val receiver = p1 as String
                return receiver
            }

            24 -> {
                val receiver = p1 as TransactionLog
                return receiver.transactionId
            }

            25 -> {
                val receiver = p1 as BetHistoryItem
                return receiver.id
            }

            26 -> {
                // Placeholder list: one header item followed by six rows
                val receiver = p1 as LazyListScope
                // One header item comes first, then the same placeholder row content is called six
                // times with indices 0 through 5.
                receiver.item(content = SettingsListContent.headerItem)
                receiver.items(count = 6, itemContent = SettingsListContent.placeholderRow)
                return Unit
            }

            27 -> {
                // Grid item spanning two columns
                p1 as LazyGridItemSpanScope
                // The span is fixed at 2 whatever the grid's column count.
                return GridItemSpan(currentLineSpan = 2)
            }

            28 -> {
                p1 as LazyGridItemSpanScope
                return GridItemSpan(currentLineSpan = 2)
            }

            else -> {
                // Any kind above 28, and any negative kind, lands here.
                p1 as LazyGridItemSpanScope
                return GridItemSpan(currentLineSpan = 2)
            }
        }
    }
}
