// Stand-in for the environment-switch SDK (not served): opens its store.
package storage;

import android.content.Context;
import com.galdetix.env.CoreDataStore;

public final class StorageInitializer {
    public static void init(Context context) {
        CoreDataStore.getInstance().attach(context);
    }
}
