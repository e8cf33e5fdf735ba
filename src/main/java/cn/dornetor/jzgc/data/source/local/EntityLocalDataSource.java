/*
 * Persists the owner as one Java-serialized object in a file named owner in the app's files
 * directory; getOwner reads it back lazily and saveOwner overwrites it.
 */
package cn.dornetor.jzgc.data.source.local;

import android.content.Context;

import cn.dornetor.jzgc.data.source.EntityDataSource;
import cn.dornetor.jzgc.entity.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import rx.Observable;

/**
 * 本地持久层：拥有者保存在应用 files 目录的文件里
 */
public class EntityLocalDataSource implements EntityDataSource {

    private static final String OWNER_FILE = "owner";
    private final File mOwnerFile;

    public EntityLocalDataSource(Context context) {
        mOwnerFile = new File(context.getFilesDir(), OWNER_FILE);
    }

    /**
     * 没有文件时不发出任何对象
     */
    @Override
    public Observable<User> getOwner() {
        // defer runs the existence check and the read on each subscription, not when getOwner is
        // called, so a save made in between is seen.
        return Observable.defer(() -> {
            if (!mOwnerFile.exists()) {
                return Observable.empty();
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mOwnerFile))) {
                // I/O and unknown-class failures while reading become an error emission instead of
                // a thrown exception.
                return Observable.just((User) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                return Observable.error(e);
            }
        });
    }

    @Override
    public void saveOwner(User user) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mOwnerFile))) {
            out.writeObject(user);
        } catch (IOException e) {
            // Any IOException, including one for an object that cannot be serialized, is rethrown
            // unchecked, so a failed save surfaces at the caller.
            throw new IllegalStateException(e);
        }
    }
}
