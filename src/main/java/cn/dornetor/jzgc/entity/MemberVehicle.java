/*
 * Holds a bound vehicle's serial number, name and model; the serial number is what the vehicle
 * screens pass on as their vehicleSn extra.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 会员绑定的车辆
 */
public class MemberVehicle extends Bean {
    private String vehicleSn;
    private String vehicleName;
    private String vehicleModel;

    public String getVehicleSn() {
        return vehicleSn;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }
}
