/*
 * Checks HTTP header names and values, and builds okhttp3.Headers from an alternating name/value
 * array that c copies, trims and validates pair by pair through a and b.
 */
package T4;

public final class F_2 {
	private F_2() {
	}

	public F_2(int i) {
		this();
	}

	public static void a(final String name) {
		if (name.length() <= 0) {
			throw new IllegalArgumentException("name is empty");
		}

		int length = name.length();
		for (int i = 0; i < length; i++) {
			char charAt = name.charAt(i);
			// Only 0x21 through 0x7e pass, so a space fails: "Content Type" has 0x20 at index 7,
			// giving "Unexpected char 0x20 at 7 in header name: Content Type".
			if ('!' > charAt || charAt >= '\u007f') {
				Object[] args = {Integer.valueOf(charAt), Integer.valueOf(i), name};
				String formatted = okhttp3.internal.Util.format("Unexpected char %#04x at %d in header name: %s", args);
				throw new IllegalArgumentException(formatted.toString());
			}
		}
	}

	public static void b(String value, String name) {
		int length = value.length();
		for (int i = 0; i < length; i++) {
			char charAt = value.charAt(i);
			// Tab and 0x20 through 0x7e pass; for name "X-Id" and value "a\nb" the message starts
			// "Unexpected char 0x0a at 1 in X-Id value".
			if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
				final StringBuilder message = new StringBuilder();
				final Object[] args = {Integer.valueOf(charAt), Integer.valueOf(i), name};
				message.append(okhttp3.internal.Util.format("Unexpected char %#04x at %d in %s value", args));
				// The raw value is appended only when okhttp does not treat the name as a
				// sensitive header, which keeps such values out of the exception text.
				message.append(okhttp3.internal.Util.isSensitiveHeader(name) ? "" : ": ".concat(value));
				throw new IllegalArgumentException(message.toString());
			}
		}
	}

    public static okhttp3.Headers c(String... namesAndValues) {
		if (namesAndValues.length % 2 != 0) {
			throw new IllegalArgumentException("Expected alternating header names and values");
		} else {
			// Cloning keeps the trimming below from writing into the caller's array.
			namesAndValues = (String[]) namesAndValues.clone();

			for(int i = 0; i < namesAndValues.length; ++i) {
				if (namesAndValues[i] == null) {
					throw new IllegalArgumentException("Headers cannot be null");
				}

				namesAndValues[i] = kotlin.text.StringsKt.trim((CharSequence) namesAndValues[i]).toString();
			}

			// Walk the array in name/value pairs, validating each pair
			int lastNameIndex = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, namesAndValues.length - 1, 2);
			if (lastNameIndex >= 0) {
				int nameIndex, valueIndex;
				for(nameIndex = 0; true; nameIndex += 2) {
					valueIndex = nameIndex + 1;
					String name = namesAndValues[nameIndex];
					String value = namesAndValues[valueIndex];
					a(name);
					b(value, name);
					if (nameIndex == lastNameIndex) {
						break;
					}
				}
			}

			return okhttp3.Headers.of(namesAndValues);
		}
	}
}
