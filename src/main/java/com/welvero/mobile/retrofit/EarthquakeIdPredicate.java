/*
 * Matches an earthquake against the one stored at a fixed position of a list, by comparing their
 * data ids with ==, for use as a stream or collection filter.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.EarthquakeModel;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * The list and index are read again on every test call, so changes to the list between calls
 * change which entry is compared.
 */
public final class EarthquakeIdPredicate implements Predicate {
    public final ArrayList list;
    public final int index;

    public EarthquakeIdPredicate(ArrayList arrayList, int index) {
        this.list = arrayList;
        this.index = index;
    }

    @Override
    public final boolean test(Object obj) {
        // Casts both sides to EarthquakeModel, so any other element type throws
        // ClassCastException; an index outside the list throws IndexOutOfBoundsException.
        return ((EarthquakeModel) obj).getData_id() == ((EarthquakeModel) this.list.get(this.index)).getData_id();
    }
}
