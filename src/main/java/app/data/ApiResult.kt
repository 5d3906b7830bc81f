/*
 * Wraps a suspend server call so callers get a value instead of an exception: Success with the
 * result, or Error with the text to show.
 */
package app.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Outcome of one server call: its data, or the message to show. */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val message: String) : ApiResult<Nothing>()
}

/**
 * Runs one call of the ApiService. An HTTP error gives the "message" of its JSON body (or the
 * status line); any other failure gives the exception's message.
 */
suspend fun <T> apiCall(call: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(call())
} catch (e: HttpException) {
    // An error body such as {"message":"Low balance"} gives Error("Low balance").
    val body = e.response()?.errorBody()?.string().orEmpty()
    // A body that is not a JSON object, or has no message, falls back to the status, for example
    // "Error 400: Bad Request".
    val message = runCatching { Json.parseToJsonElement(body) as JsonObject }.getOrNull()
        ?.get("message")?.jsonPrimitive?.content
    ApiResult.Error(message ?: "Error ${e.code()}: ${e.message()}")
} catch (e: kotlinx.coroutines.CancellationException) {
    // This must stay before the generic catch, so that cancelling the calling coroutine propagates
    // instead of becoming an Error.
    throw e
} catch (e: Exception) {
    // An exception with no message is shown through its toString.
    ApiResult.Error(e.message ?: e.toString())
}
