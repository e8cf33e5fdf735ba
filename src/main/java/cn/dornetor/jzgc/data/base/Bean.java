package cn.dornetor.jzgc.data.base;

import java.io.Serializable;

/**
 * 实体基类
 */
public abstract class Bean implements Serializable {

}
