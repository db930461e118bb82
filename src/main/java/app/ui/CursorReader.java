package app.ui;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to read the values from a {@link Cursor Cursor}. You need to define what T is by providing an implementation
 * of the {@link CursorReader.RowMapper RowMapper} class. The
 * {@link CursorReader.RowMapper#map(Cursor cursor) map(Cursor)}
 * method defines the mapping from the Cursor to the definition of T which you specify.
 */
public class CursorReader
{
    /**
     * All logic to read row values from the Cursor and use them to create your Object.
     *
     * @param <T>
     *            The type to read/map from the row.
     */
    public interface RowMapper<T>
    {
        /**
         * Do all the magic to read from the Cursor and create your T.
         *
         * @param cursor
         *            The cursor to read from.
         * @return A T object from the row.
         */
        T map(Cursor cursor);
    }

    private final Cursor cursor;

    /**
     * Init the reader with a Cursor.
     *
     * @param cursor
     *            The cursor to read from.
     */
    public CursorReader(Cursor cursor)
    {
        // Fails at construction rather than later, inside a read.
        if (cursor == null)
        {
            throw new NullPointerException("Must provide a cursor");
        }

        this.cursor = cursor;
    }

    /**
     * Read the first row of the Cursor. If you call this is will close the underlying Cursor.
     *
     * @param mapper
     *            The mapper that defines how to create your object.
     * @return The first T from the Cursor or {@code null} if the cursor is empty.
     */
    public <T> T readFirst(RowMapper<T> mapper)
    {
        try
        {
            if (moveToFirstRow())
            {
                // Only the first row is mapped; any remaining rows are ignored.
                return mapper.map(cursor);
            }
        }
        finally
        {
            // Closes the cursor even when the mapper throws.
            closeCursor();
        }

        // Reached for an empty cursor.
        return null;
    }

    /**
     * Read all the rows from the cursor and close it. Uses the given {@code mapper} to map {@link Cursor Cursor} to
     * specified resulting {@code List}.
     *
     * @param mapper
     *            The mapper that defines how to create your object.
     * @return The list of T's.
     */
    public <T> List<T> readAll(RowMapper<T> mapper)
    {
        List<T> result = new ArrayList<T>();

        try
        {
            // moveToFirst is false for an empty cursor, which gives an empty list.
            if (moveToFirstRow())
            {
                // do-while because moveToFirst already sits on row one; a plain while on
                // moveToNext would skip it.
                do
                {
                    result.add(mapper.map(cursor));
                } while (cursor.moveToNext());
            }
        }
        finally
        {
            closeCursor();
        }

        return result;
    }

    private boolean moveToFirstRow()
    {
        return cursor.moveToFirst();
    }

    private void closeCursor()
    {
        cursor.close();
    }
}
