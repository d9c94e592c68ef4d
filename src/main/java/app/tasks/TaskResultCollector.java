/*
 * Continuation that ignores the task it is given and returns a new list of the stored tasks'
 * results, in the collection's iteration order. An empty collection gives an empty list.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class TaskResultCollector implements Continuation {
    public final Collection<? extends Task<?>> tasks;

    public TaskResultCollector(Collection<? extends Task<?>> collection) {
        // The caller's collection is kept itself, not copied, so changes made to it before then
        // runs are seen.
        tasks = collection;
    }

    @Override final public List<Object> then(@NonNull Task task) throws Exception {
        List<Object> result = new ArrayList<>();
        for (Task<?> t : tasks) {
            result.add(t.getResult());
        }
        return result;
    }
}
