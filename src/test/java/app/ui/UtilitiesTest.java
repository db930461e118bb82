/*
 * Each test builds its own inputs and checks one rule of a small helper from app.ui or app.scope:
 * boolean parsing, cursor reading and closing, filtered transforms, grid spacing, progress bar
 * sizing and single-call providers, with no state shared between tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.scope.DoubleCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

/**
 * The rules in app.ui and app.scope that loading, sharing, settings and the component rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void parseBooleanFallsBackOnlyForMissingText() {
        assertTrue(Parsers.parseBoolean(null, true));
        // Empty text counts as missing and gets the fallback; other text is parsed, so TRUE gives
        // true whatever the case and yes gives false.
        assertTrue(Parsers.parseBoolean("", true));
        assertTrue(Parsers.parseBoolean("TRUE", false));
        assertFalse(Parsers.parseBoolean("yes", true));
    }

    @Test
    public void cursorReaderReadsEveryRowOrTheFirstAndClosesTheCursor() {
        MatrixCursor rows = new MatrixCursor(new String[]{"n"});
        rows.addRow(new Object[]{1});
        rows.addRow(new Object[]{2});
        CursorReader.RowMapper<Integer> mapper = cursor -> cursor.getInt(0);

        assertEquals(Arrays.asList(1, 2), new CursorReader(rows).readAll(mapper));
        // readAll closes the cursor once it has read every row.
        assertTrue(rows.isClosed());

        MatrixCursor empty = new MatrixCursor(new String[]{"n"});
        // readFirst on a cursor with no rows returns null and still closes it.
        assertNull(new CursorReader(empty).readFirst(mapper));
        assertTrue(empty.isClosed());
    }

    @Test
    public void transformFilteredKeepsOnlyWhatTheFilterAccepts() {
        assertEquals(Arrays.asList(2, 4), CollectionUtils.transformFiltered(Arrays.asList(1, 2, 3, 4),
                (Transformer<Integer, Integer>) n -> n, n -> n % 2 == 0));
        // A null collection transforms to an empty list rather than failing.
        assertTrue(CollectionUtils.transform(null, (Transformer<Integer, Integer>) n -> n).isEmpty());
    }

    @Test
    public void spacingGoesAroundTheGridWithoutDoublingBetweenCells() {
        // Overriding getChildAdapterPosition to read the tag lets one bare View pose as any
        // position without an adapter.
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (Integer) child.getTag();
            }
        };
        Decorations.SpacingItemDecoration spacing = new Decorations.SpacingItemDecoration(6, 3);
        View cell = new View(RuntimeEnvironment.getApplication());
        // Every cell gets right and bottom spacing; left only in the first column and top only in
        // the first row, so neighbours share one gap. With 3 columns, position 4 is row 1 column 1
        // and gets 0 left and 0 top.
        int[][] expected = {{6, 6, 6, 6}, {0, 6, 6, 6}, {6, 0, 6, 6}, {0, 0, 6, 6}};
        int[] positions = {0, 1, 3, 4};

        for (int i = 0; i < positions.length; i++) {
            Rect offsets = new Rect();
            cell.setTag(positions[i]);
            spacing.getItemOffsets(offsets, cell, grid, null);
            assertEquals(Arrays.toString(expected[i]),
                    Arrays.toString(new int[]{offsets.left, offsets.top, offsets.right, offsets.bottom}));
        }
    }

    @Test
    public void showIndeterminateSizesABarThatALayoutHoldsAndTheLayoutStillMeasuresIt() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication());
        layout.addView(bar);

        ProgressBarUtils.wrap(bar).showIndeterminate();
        // The layout measures the bar after the call, so the size must survive a parent's measure
        // pass.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        assertTrue(bar.isIndeterminate());
        assertEquals(bar.getResources().getDimensionPixelSize(ResourceIds.DimenIds.menu_item_size), bar.getMeasuredWidth());
    }

    @Test
    public void doubleCheckAsksItsDelegateOnceAndIsNotWrappedTwice() {
        AtomicInteger calls = new AtomicInteger();
        // The delegate gives null on its first call and a string after, so a second null proves
        // the null result was cached rather than asked for again.
        Provider<Object> once = DoubleCheck.of((Provider<Object>) () -> calls.incrementAndGet() == 1 ? null : "again");

        assertNull(once.get());
        assertNull(once.get());
        assertEquals(1, calls.get());
        // Wrapping an already wrapped provider returns that same provider.
        assertSame(once, DoubleCheck.of(once));
    }
}
