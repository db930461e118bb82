package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import timber.log.Timber;

/**
 * A simple convenience class for Drawable using methods
 */
public final class DrawableUtils
{
    public static Drawable getTintedDrawable(Context context, int drawableId, int colorId)
    {
        int color = ContextCompat.getColor(context, colorId);
        return loadTinted(context, drawableId, color);
    }

    /**
     * Despite its name, colorId here is a resolved colour value, as getTintedDrawable passes it.
     */
    public static Drawable loadTinted(Context context, int drawableId, int colorId)
    {
        Drawable defaultDrawable = loadDrawable(context, drawableId);
        return tint(defaultDrawable, colorId);
    }

    public static Drawable tint(Drawable drawable, int colorId)
    {
        if (drawable == null)
        {
            return null;
        }

        // mutate() keeps the tint from leaking into other drawables loaded from the same resource.
        Drawable newDrawable = DrawableCompat.wrap(drawable).mutate();

        // Before Lollipop the tint is emulated with an SRC_IN colour filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            DrawableCompat.setTint(newDrawable, colorId);
        }
        else
        {
            newDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }

        return newDrawable;
    }

    private static Drawable loadDrawable(Context context, int drawableId)
    {
        Drawable defaultDrawable = null;
        try
        {
            defaultDrawable = ContextCompat.getDrawable(context, drawableId);
        }
        catch (Throwable ignore)
        {
            Timber.e(ignore);
        }

        return defaultDrawable;
    }
}
