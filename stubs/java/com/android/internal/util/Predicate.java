// Stand-in for Android's internal Predicate (gone since API 28), which Fresco 0.14.1 still uses.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
