/*
 * Child visitor that runs ServerValues.d on each child, together with the matching child of an
 * AppUtils tree and the values map. Only changed children are written into a shared
 * SnapshotHolder.
 */
package app.callbacks;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.ServerValues;
import com.google.firebase.database.core.SnapshotHolder;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.ChildrenNode;
import com.google.firebase.database.snapshot.Node;

import app.util.AppUtils;

import java.util.Map;

public final class ServerValueResolver extends ChildrenNode.ChildVisitor {
    public final AppUtils tree;
    public final Map values;
    public final SnapshotHolder holder;

    public ServerValueResolver(AppUtils utils, Map map, SnapshotHolder snapshotHolder) {
        this.tree = utils;
        this.values = map;
        this.holder = snapshotHolder;
    }

    @Override
    public final void b(ChildKey childKey, Node node) {
        Node resolvedNode = ServerValues.d(node, this.tree.getChild(childKey), this.values);
        // The check is by identity: an unchanged child comes back as the same instance and causes
        // no write, so the holder's node is rebuilt only for children that differ.
        if (resolvedNode == node) {
            return;
        }
        this.holder.a = this.holder.a.i(new Path(childKey.y), resolvedNode);
    }
}
