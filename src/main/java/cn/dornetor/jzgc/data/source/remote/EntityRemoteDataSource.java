package cn.dornetor.jzgc.data.source.remote;

import cn.dornetor.jzgc.data.source.EntityDataSource;
import cn.dornetor.jzgc.entity.User;
import cn.dornetor.jzgc.net.HttpRequest;

import rx.Observable;

/**
 * 远程持久层：向服务器查询登录的会员
 */
public class EntityRemoteDataSource implements EntityDataSource {

    @Override
    public Observable<User> getOwner() {
        return HttpRequest.getInstance().getOwner().cast(User.class);
    }

    /**
     * The server keeps the owner itself; nothing is sent back.
     */
    @Override
    public void saveOwner(User user) {
    }
}
