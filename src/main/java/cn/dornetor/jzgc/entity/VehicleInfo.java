/*
 * Holds a vehicle's serial number and motor number as returned by the vehicle info endpoint.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 车辆信息
 */
public class VehicleInfo extends Bean {
    private String sn;
    private String motorNumber;

    public String getSn() {
        return sn;
    }

    public String getMotorNumber() {
        return motorNumber;
    }
}
