/*
 * A static storage initialisation hook that takes no action on the IRStorage it is given.
 */
package storage;

import com.tencent.raft.standard.storage.IRStorage;

public abstract class StorageUtils {
    public static void initStorage(IRStorage iRStorage) {
    }
}
