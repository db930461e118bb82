/*
 * Turns strings into typed values, falling back to the caller's default when the string is null or
 * empty or fails to parse. Each anonymous parser forwards parseValue to its own parse, which calls
 * the wrapper type's static parse method. The shared parseOrDefault in ValueParser handles the
 * empty check, the exception and the logging.
 */
package app.ui;

import android.text.TextUtils;
import timber.log.Timber;

public class Parsers {

    private static final ValueParser<Integer> intParser = new ValueParser<Integer>() {
        @Override
        protected Integer parseValue(final String value) {
            return parse(value);
        }

        protected Integer parse(final String value) {
            return Integer.parseInt(value);
        }
    };

    private static final ValueParser<Long> longParser = new ValueParser<Long>() {
        @Override
        protected Long parseValue(final String value) {
            return parse(value);
        }

        protected Long parse(final String value) {
            return Long.parseLong(value);
        }
    };

    private static final ValueParser<Double> doubleParser = new ValueParser<Double>() {
        @Override
        protected Double parseValue(final String value) {
            return parse(value);
        }

        protected Double parse(final String value) {
            return Double.parseDouble(value);
        }
    };

    private static final ValueParser<Boolean> booleanParser = new ValueParser<Boolean>() {
        @Override
        protected Boolean parseValue(final String value) {
            return parse(value);
        }

        protected Boolean parse(final String value) {
            return Boolean.parseBoolean(value);
        }
    };

    /**
     * Boolean.parseBoolean never throws and returns true only for "true" in any letter case, so
     * the default applies only to null or empty input. For example, parseBoolean("yes", true)
     * gives false, while parseBoolean("", true) gives true.
     */
    public static Boolean parseBoolean(final String value, final Boolean defaultValue) {
        return booleanParser.parseOrDefault(value, defaultValue);
    }

    private static abstract class ValueParser<T> {
        T parseOrDefault(final String value, final T defaultValue) {
            T result = defaultValue;
            if (!TextUtils.isEmpty(value)) {
                try {
                    result = parseValue(value);
                }
                catch (NumberFormatException e) {
                    Timber.e(e, "failed to parse string=%s", value);
                }
            }

            return result;
        }

        protected abstract T parseValue(final String value);
    }
}
