/*
 * Holds one notice's creation time and content text, read only through getters.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 通知
 */
public class Notice extends Bean {
    private String createOn;
    private String content;

    public String getCreateOn() {
        return createOn;
    }

    public String getContent() {
        return content;
    }
}
