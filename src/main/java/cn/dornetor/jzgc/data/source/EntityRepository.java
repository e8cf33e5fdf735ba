/*
 * Resolves the owner User from three tiers behind a process-wide singleton: an in-memory field,
 * then a local data source, then a remote one. getOwner returns the cached owner at once when it
 * is set. Otherwise it chains the local and remote sources so that the first user found wins. Each
 * user found is written into the cache, and a remote user is also saved locally. saveOwner
 * replaces the cache without touching either data source.
 */
package cn.dornetor.jzgc.data.source;

import android.support.annotation.NonNull;

import cn.dornetor.jzgc.entity.User;
import cn.dornetor.jzgc.util.Preconditions;

import rx.Observable;

/**
 * 管理多持久层实例
 */
public class EntityRepository implements EntityDataSource {

    private static EntityRepository INSTANCE = null;
    private final EntityDataSource mLocalDataSource;
    private final EntityDataSource mRemoteDataSource;

    /**
     * 缓存拥有者对象，避免多次文件查询
     */
    private User mOwner;

    // Prevent direct instantiation.
    private EntityRepository(@NonNull EntityDataSource localDataSource,
                                @NonNull EntityDataSource remoteDataSource) {
        Preconditions.checkNotNull(localDataSource);
        Preconditions.checkNotNull(remoteDataSource);
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * 获取单例
     *
     * @param localDataSource  本地持久层
     * @param remoteDataSource 远程持久层
     * @return the EntityRepository instance
     */
    public static synchronized EntityRepository getInstance(EntityDataSource localDataSource,
                                                                    EntityDataSource remoteDataSource) {
        // The arguments are used on the first call; later calls return the existing instance and
        // ignore them.
        if (INSTANCE == null) {
            INSTANCE = new EntityRepository(localDataSource, remoteDataSource);
        }
        return INSTANCE;
    }

    @Override
    public Observable<User> getOwner() {
        // 加载数据来源
        Observable<User> owner = null;
        if (mOwner != null) {
            owner = Observable.just(mOwner);
        } else {
            final Observable<User> diskOwner = mLocalDataSource.getOwner().doOnNext(this::saveOwner);
            final Observable<User> networkOwner = mRemoteDataSource.getOwner().doOnNext(user -> {
                saveOwner(user);
                mLocalDataSource.saveOwner(user);
            });

            // concat subscribes to the remote source only after the local one completes without
            // emitting. first() takes the first user and unsubscribes, so a local hit never
            // reaches the network. If neither source emits, first() signals an error.
            owner = Observable.concat(diskOwner, networkOwner).first();
        }
        return owner;
    }

    @Override
    public void saveOwner(User owner) {
        // Sets the in-memory cache only; a null here clears it, so the next getOwner reloads from
        // the data sources.
        mOwner = owner;
    }
}
