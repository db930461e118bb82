package app.ui;

import android.support.v4.util.ArrayMap;

/**
 * Common utilities to display a description of an object state
 */
public final class ObjectDumps
{
    /**
     * Provides a {@code DebugStringBuilder} instance to describe the contents of {@code o}.
     * <p>
     * The result will be used to trace the state of a specific object e.g. model classes etc.
     * <p>
     * This can be done as a simple representation of the values in the instance variables of provided object.
     *
     * @param o
     *            Provide object to describe
     * @return The {@code DebugStringBuilder} instance containing the object description
     */
    public static DebugStringBuilder describe(Object o)
    {
        return new DebugStringBuilder(o);
    }

    public static class DebugStringBuilder
    {
        private final ArrayMap<String, Object> values;
        private final String typeName;

        /**
         * Package-private constructor.
         *
         * @param o
         *            Provided object to describe.
         */
        DebugStringBuilder(Object o)
        {
            // o must not be null. Only its simple class name is kept.
            typeName = o.getClass().getSimpleName();
            values = new ArrayMap<>();
        }

        public DebugStringBuilder add(String key, Object value)
        {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString()
        {
            // Each entry is followed by ", ", and the last separator is cut afterwards. Two
            // entries give "\nType { p : q, r : s }"; none gives "\nType {  }".
            StringBuilder builder = new StringBuilder("\n" + typeName + " ");
            builder.append("{ ");
            for (int i = 0, l = values.size(); i < l; i++)
            {
                builder.append(String.format("%s : %s", values.keyAt(i), values.valueAt(i)));
                builder.append(", ");
            }

            int index = builder.lastIndexOf(", ");

            // Nothing is found only when no entry was added.
            if (index != -1)
            {
                builder.delete(index, index + ", ".length());
            }

            builder.append(" }");

            return builder.toString();
        }
    }
}
