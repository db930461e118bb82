package app.ui;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils
{
    /**
     * Does the {@code Collection} contain anything at all ?
     * 
     * @param collection
     *            to test
     * @param <E>
     *            type of items in collection
     * @return {@code true} if the {@code Collection} is null or empty {@code false} otherwise
     */
    public static <E> boolean isNullOrEmpty(Collection<E> collection)
    {
        return collection == null || collection.isEmpty();
    }

    /**
     * Maps every element of {@code fromCollection} with the given {@code function}.
     */
    public static <A, B> Collection<B> transform(final Collection<A> fromCollection, Transformer<A, B> function)
    {
        // A null filter keeps every mapped result.
        return transformFiltered(fromCollection, function, null);
    }

    /**
     * Maps every element of {@code fromCollection} with the given {@code transformer}, keeping only the results
     * accepted by {@code filter} when one is given.
     */
    public static <A, B> Collection<B> transformFiltered(Collection<A> fromCollection, Transformer<A, B> transformer,
            Predicate<B> filter)
    {
        // Always a new list, empty for a null input, never null.
        List<B> result = new ArrayList<>();

        if (fromCollection != null)
        {
            for (A obj : fromCollection)
            {
                // The transformer runs for every element, even ones the filter then drops. The
                // filter sees the mapped value, not the source.
                B item = transformer.apply(obj);

                if (filter != null && !filter.apply(item))
                {
                    continue;
                }

                result.add(item);
            }
        }

        return result;
    }
}
