/*
 * Tree visitor that, for each visited node, calls b on the CompoundWrite accumulator with the
 * stored path's e applied to the visited path, and returns the resulting write.
 */
package app.callbacks;

import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.Node;

public final class WriteTreeMerger implements ImmutableTree.TreeVisitor {
    public final Path path;

    public WriteTreeMerger(Path path) {
        this.path = path;
    }

    @Override
    public Object a(Path path, Object value, Object accum) {
        Node node = (Node) value;
        return ((CompoundWrite) accum).b(this.path.e(path), node);
    }
}
