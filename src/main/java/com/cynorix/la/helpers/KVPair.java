package com.cynorix.la.helpers;

/**
 * An immutable key and value, as the level lists hold them: a list keeps its order and may repeat
 * a key.
 */
public class KVPair {

    private final String key;
    private final String value;

    public KVPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
