/*
 * Holds the latest GPS record of one vehicle, as CarStatesActivity shows it. Coordinates are kept
 * as strings, battery as an Integer, mileages as Doubles and lock as a primitive boolean.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 车辆最新状态
 */
public class GpsInfo extends Bean {
    private String vehicleSn;
    private String lat;
    private String lon;
    private String location;
    /**
     * CarStatesActivity swaps a T in this value for a space before parsing it.
     */
    private String createOn;
    private Integer bat;
    private Double estimatedMileage;
    private Double mileageToday;
    private boolean lock;

    public String getVehicleSn() {
        return vehicleSn;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLocation() {
        return location;
    }

    public String getCreateOn() {
        return createOn;
    }

    public Integer getBat() {
        return bat;
    }

    public Double getEstimatedMileage() {
        return estimatedMileage;
    }

    public Double getMileageToday() {
        return mileageToday;
    }

    public boolean getLock() {
        return lock;
    }
}
