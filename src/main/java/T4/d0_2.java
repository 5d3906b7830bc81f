/*
 * Reads a whole body as a String: m takes the source from j, gets the charset from e's MediaType,
 * lets a leading byte order mark override that charset, and closes the source whether or not the
 * read succeeds.
 */
package T4;

import java.io.Closeable;
import java.nio.charset.Charset;
import okhttp3.MediaType;
import okio.BufferedSource;

public abstract class d0_2 implements Closeable {
	public static final Companion Companion = new Companion(0);

	public abstract MediaType e();

	public abstract long b();

	public abstract BufferedSource j();

	public final String m() throws java.io.IOException {
		BufferedSource source = j();
		String cr;
		try {
			MediaType contentType = e();
			// Fall back to the default charset when the content type gives none
			Charset charset;
			if (contentType == null || (charset = contentType.charset(kotlin.text.Charsets.UTF_8)) == null) {
				charset = kotlin.text.Charsets.UTF_8;
			}
			cr = source.readString(okhttp3.internal.Util.readBomAsCharset(source, charset));
		} catch (Throwable e) {
			try {
				throw e;
			} catch (Throwable f) {
				// Closes the source before rethrowing, and a failure while closing is attached to
				// the original error rather than replacing it.
				kotlin.io.CloseableKt.closeFinally(source, e);
				throw f;
			}
		}
		kotlin.io.CloseableKt.closeFinally(source, null);
		return cr;
	}

	public static final class Companion {
		public Companion(int i) {
			this();
		}

		private Companion() {
		}
	}

	@Override
	public void close() {
		// Any failure from closing j()'s source is swallowed.
		okhttp3.internal.Util.closeQuietly(j());
	}
}
