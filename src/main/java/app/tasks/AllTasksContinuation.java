/*
 * Continuation that ignores the task it is chained to, copies the held task collection into a new
 * ArrayList, and returns whatever OooO00o_2.OooO0oO produces from that list.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OooO00o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AllTasksContinuation implements Continuation {

    public final Collection tasks;


    public AllTasksContinuation(Collection tasks_) {
        this.tasks = tasks_;
    }


    @Override
    public final Object then(@NonNull Task task_) throws Exception {
        List list = new ArrayList();
        list.addAll(this.tasks);
        return OooO00o_2.OooO0oO(list);
    }
}
