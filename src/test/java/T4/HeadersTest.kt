/*
 * Unit tests for header checks and body decoding. They pin the exact error messages for bad names
 * and values, the trimming of name-value pairs, and how a body is read in its charset and then
 * closed.
 */
package T4

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HeadersTest {
    @Test
    fun headerNamesAndValuesAreChecked() {
        // The expected message gives the bad character as two hex digits and its zero-based index,
        // here the space at index 1.
        assertEquals("Unexpected char 0x20 at 1 in header name: X Id",
            assertThrows(IllegalArgumentException::class.java) { F_2.a("X Id") }.message)
        // An empty name must be rejected as well.
        assertThrows(IllegalArgumentException::class.java) { F_2.a("") }
        // A tab and a space inside a value must be accepted.
        F_2.b("a\tb c", "X-Id")
        assertEquals("Unexpected char 0x0a at 1 in X-Id value: a\nb",
            assertThrows(IllegalArgumentException::class.java) { F_2.b("a\nb", "X-Id") }.message)
        // a sensitive header's value stays out of the message
        assertEquals("Unexpected char 0x7f at 0 in Authorization value",
            assertThrows(IllegalArgumentException::class.java) { F_2.b("\u007f", "Authorization") }.message)
    }

    @Test
    fun headersAreBuiltFromTrimmedPairs() {
        val input = arrayOf(" X-Id ", " 7 ", "Accept", "text/plain")
        val headers = F_2.c(*input)
        assertEquals("7", headers["X-Id"])
        assertEquals("text/plain", headers["Accept"])
        // Trimming must leave the caller's array unchanged.
        assertEquals(" X-Id ", input[0])
        // An odd number of strings cannot form name-value pairs.
        assertTrue(assertThrows(IllegalArgumentException::class.java) { F_2.c("X-Id") }.message!!.contains("alternating"))
        assertThrows(IllegalArgumentException::class.java) { F_2.c("X Id", "1") }
    }

    /**
     * A fixed body: e answers the given media type, b the byte count and j a single buffered
     * source over the bytes. The source is kept in a field so the test can check later whether it
     * was closed.
     */
    private fun body(bytes: ByteArray, type: MediaType?) = object : d0_2() {
        val source = (Buffer().write(bytes) as Source).buffer()
        override fun e() = type
        override fun b() = bytes.size.toLong()
        override fun j(): BufferedSource = source
    }

    @Test
    fun bodyIsReadInItsCharsetOrUtf8() {
        val text = "₹ 100 é"
        assertEquals(text, body(text.toByteArray(), null).m())
        // The charset parameter decides the decoding; the single ISO-8859-1 byte read as UTF-8
        // would not give é.
        assertEquals("é", body("é".toByteArray(Charsets.ISO_8859_1), "text/plain; charset=iso-8859-1".toMediaType()).m())
        // A media type with no charset parameter falls back to UTF-8.
        assertEquals("é", body("é".toByteArray(Charsets.UTF_8), "application/json".toMediaType()).m())
        val closed = body(ByteArray(0), null)
        // Even an empty body must leave its source closed after m().
        closed.m()
        assertTrue(!closed.source.isOpen)
    }
}
