/*
 * Tree visitor that copies each visited entry into a map supplied by the caller. Each key is the
 * path's z() string and each value is the node's q() result.
 */
package app.callbacks;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.Node;

import java.util.HashMap;
import java.util.Map;

public final class PathValueMapCollector implements ImmutableTree.TreeVisitor {
    public final Map map;
    public final boolean includeNull; // always true, assigned in constructor

    public PathValueMapCollector(HashMap map) {
        this.map = map;
        this.includeNull = true;
    }

    /**
     * The map is shared, so a later path with the same string overwrites the earlier entry;
     * returning null leaves the map as the only result.
     */
    @Override
    public Object a(Path path, Object value, Object accum) {
        Node node = (Node) value;
        String pathString = path.z();
        Object nodeValue = node.q(includeNull);
        map.put(pathString, nodeValue);

        return null;
    }
}
