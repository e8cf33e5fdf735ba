package cn.dornetor.jzgc.data.source;

import cn.dornetor.jzgc.entity.User;

import rx.Observable;

/**
 * 实体数据层抽象
 */
public interface EntityDataSource {

    /**
     * 获取拥有者对象
     *
     * @return 用户对象
     */
    Observable<User> getOwner();

    /**
     * 保存拥有者对象
     *
     * @param user 用户对象
     */
    void saveOwner(User user);
}
