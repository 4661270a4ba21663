package com.elrevia.app.Utils;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders maps by the text of the value under one key, ignoring case, so contacts sort by name
 * alphabetically. A missing or null value counts as "" and sorts first. Values need not be
 * Strings; they are compared by their String.valueOf form.
 */
public class MapComparator implements Comparator<Map<String, ?>> {

    private final String key;

    public MapComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(Map<String, ?> first, Map<String, ?> second) {
        Object firstValue = first.get(key);
        Object secondValue = second.get(key);
        String firstText = firstValue == null ? "" : String.valueOf(firstValue);
        String secondText = secondValue == null ? "" : String.valueOf(secondValue);
        return firstText.compareToIgnoreCase(secondText);
    }
}
