/*
 * Collects string predicates in the order they are added and hands them out as an immutable
 * snapshot, so filters added later never appear in a list already returned.
 */
package com.lorbevia.im.api;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * @FileName：com.lorbevia.im.api.ProcessOpts
 * @Description：各类过滤器
 */
public final class ProcessOpts {

    private List<Predicate<String>> filters = new ArrayList<>();

    public ProcessOpts addFilter(Predicate<String> filter) {
        filters.add(filter);
        return this;
    }

    public List<Predicate<String>> getFilters() {
        // Guava's ImmutableList.copyOf throws NullPointerException if a null filter was ever
        // added.
        return ImmutableList.copyOf(filters);
    }
}
