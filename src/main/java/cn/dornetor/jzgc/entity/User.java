/*
 * Holds a user's id, mobile, name and nick name, but only id and mobile have getters.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 用户
 */
public class User extends Bean {
    private String id;
    private String mobile;
    private String name;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }
}
