/*
 * Serves two unrelated callbacks, each casting the same five Object fields differently. onComplete
 * settles a TaskCompletionSource for a database query. On failure it falls back to a held snapshot
 * or to the error; on success it feeds the node built from the result into the sync tree, then
 * returns a snapshot. then runs a remote config fetch after both installation tasks finish, and
 * chains a further task only when the response's a field is zero.
 */
package app.callbacks;

import com.google.android.gms.internal.ads.O6;
import com.google.android.gms.internal.ads.Um;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Index;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import continuations.IndexedContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * For onComplete the fields hold an O6, a TaskCompletionSource, a fallback DataSnapshot, a Query
 * and a Repo; for then they hold a ConfigFetchHandler, the ID task, the token task, a Date and a
 * HashMap.
 */
public final class QueryTaskHandler implements OnCompleteListener, Continuation {
    public final Object context;
    public final Object task;
    public final Object installationTask;
    public final Object query;
    public final Object repo;

    public QueryTaskHandler(Object context, Object task, Object installationTask, Object query, Object repo) {
        this.context = context;
        this.task = task;
        this.installationTask = installationTask;
        this.query = query;
        this.repo = repo;
    }

    @Override
    public void onComplete(Task taskResult) {
        Node nodeToCheck;
        O6 context = (O6) this.context;
        context.getClass();
        TaskCompletionSource task = (TaskCompletionSource) this.task;
        // Returns early if the source is already settled, since settling a TaskCompletionSource
        // twice throws IllegalStateException.
        if (task.getTask().isComplete()) {
            return;
        }
        if (!taskResult.isSuccessful()) {
            DataSnapshot dataSnapshot = (DataSnapshot) this.installationTask;
            // A held snapshot with a non-empty a.y is delivered instead of the error; a failed
            // task with a null exception throws NullPointerException further down.
            if (!dataSnapshot.a.y.isEmpty()) {
                task.setResult(dataSnapshot);
                return;
            }
            Exception e = taskResult.getException();
            Objects.requireNonNull(e);
            task.setException(e);
            return;
        }
        nodeToCheck = NodeUtilities.a(taskResult.getResult(), EmptyNode.C);
        Query query = (Query) this.query;
        final QuerySpec spec = query.a();
        Repo repo = (Repo) context.C;
        // This l call and the one with false after setResult bracket the update; the second is
        // skipped if anything between them throws.
        repo.l(spec, true, true);
        List events;
        boolean isDefault = spec.b.d();
        Path path = spec.a;
        // When spec.b.d() is true the node goes straight to the tree's g; otherwise the spec's tag
        // drives a Um job run through tree.g.g.
        if (isDefault) {
            SyncTree tree = repo.m;
            events = tree.g(path, nodeToCheck);
        } else {
            SyncTree tree = repo.m;
            final Tag tag = tree.m(spec);
            Um um = new Um(tree, tag, path, nodeToCheck, 3);
            events = (List) tree.g.g(um);
        }
        ((Repo) this.repo).n(events);

        DatabaseReference reference = new DatabaseReference(query.a, query.b);
        Index index = query.a().b.e;

        IndexedNode snapshotNode = new IndexedNode(nodeToCheck, index);

        task.setResult(new DataSnapshot(reference, snapshotNode));

        repo.l(spec, false, true);
    }

    @Override
    public Object then(Task taskResult) {
        Date date = (Date) this.query;
        Map map = (Map) this.repo;
        int[] k = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.k;
        ConfigFetchHandler context = (ConfigFetchHandler) this.context;
        context.getClass();
        Task task = (Task) this.task;
        // The ID task is checked first, so when both tasks failed only its error is reported,
        // wrapped as the cause.
        if (!task.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task.getException()));
        }
        Task installationTask = (Task) this.installationTask;
        if (!installationTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", installationTask.getException()));
        }
        String installationId = (String) task.getResult();
        String authToken = ((InstallationTokenResult) installationTask.getResult()).a();
        // A FirebaseRemoteConfigException from the fetch becomes a failed task instead of
        // propagating.
        try {
            ConfigFetchHandler.FetchResponse fetchResponse = context.a(installationId, authToken, date, (HashMap) map);
            // A non-zero a returns the response at once; zero chains context.f.d on its b,
            // continuing on executor context.c.
            if (fetchResponse.a != 0) {
                return Tasks.forResult(fetchResponse);
            }
            IndexedContinuation continuation = new IndexedContinuation(fetchResponse, 4);

            return context.f.d(fetchResponse.b).onSuccessTask(context.c, continuation);
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
    }
}
