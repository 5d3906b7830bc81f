package T4;

import java.io.Closeable;
import java.nio.charset.Charset;
import j5.i_2;

public abstract class d0_2 implements Closeable {
	public static final Companion Companion = new Companion(0);

	public abstract M_2 e();

	public abstract long b();

	public abstract i_2 j();

	/**
	 * Reads the whole source into a string and always closes it, passing along any read error
	 * before it is rethrown.
	 */
	public final String m() {
		i_2 source = j();
		String cr;
		try {
			M_2 contentType = e();
			// Fall back to the default charset when the content type gives none
			Charset charset;
			// A missing content type or charset falls back to the default.
			if (contentType == null || (charset = contentType.a(kotlin.text.c_2.b)) == null) {
				charset = kotlin.text.c_2.b;
			}
			cr = source.d0(U4.c_2.r(source, charset));
		} catch (Throwable e) {
			try {
				throw e;
			} catch (Throwable f) {
				androidx.activity.F_2.t(source, e);
				throw f;
			}
		}
		androidx.activity.F_2.t(source, null);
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
		U4.c_2.c(j());
	}
}
