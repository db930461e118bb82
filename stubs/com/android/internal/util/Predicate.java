/*
 * Replacement for the framework's internal Predicate, which Android SDK 35 no longer holds: the one
 * member that app.ui.CollectionUtils calls.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
