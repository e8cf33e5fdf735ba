/*
 * Holds app-wide constants, here the broadcast action for user changes.
 */
package cn.dornetor.jzgc.common;

public class Constants {

    // Business
    /**
     * 用户改变通知Action
     */
    public static final String INTENT_ACTION_USER_CHANGE = "cn.dornetor.action.USER_CHANGE";
}
