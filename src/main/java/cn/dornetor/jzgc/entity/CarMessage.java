/*
 * Holds one vehicle message as read-only fields: creation time, alarm type, plate number and imei,
 * with no setters in the class.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 车辆消息
 */
public class CarMessage extends Bean {
    private String createOn;
    private String alarmType;
    private String plateNumber;
    private String imei;

    public String getCreateOn() {
        return createOn;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getImei() {
        return imei;
    }
}
