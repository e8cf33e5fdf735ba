/*
 * Holds one tip's title, description and title image value, read only through getters, since the
 * class has no setters.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 用车贴士
 */
public class CarTips extends Bean {
    private String title;
    private String desc;
    private String titleImage;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitleImage() {
        return titleImage;
    }
}
