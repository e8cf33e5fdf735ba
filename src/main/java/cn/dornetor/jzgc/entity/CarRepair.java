/*
 * Holds a repair solution's title and content, which CarRepairActivity passes to the detail
 * screen.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 维修解决方案
 */
public class CarRepair extends Bean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
