/*
 * Puts two name-to-id entries into a data-binding lookup map; if both keys are equal, id2 wins.
 */
package app.format;

import java.util.Map;

/** Map-filling helper of the data-binding tables. */
public final class StringFormats {
    private StringFormats() {
    }

    public static void putPair(int id1, Map<String, Integer> map, String key1, int id2, String key2) {
        map.put(key1, id1);
        map.put(key2, id2);
    }
}
