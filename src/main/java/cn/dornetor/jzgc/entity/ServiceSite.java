/*
 * Holds one service site from the sites endpoint, passed whole to the map screen, which reads
 * name, address, phone, lat and lon. Coordinates are boxed Doubles, unboxed when the map builds
 * its LatLng.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 服务网点
 */
public class ServiceSite extends Bean {
    private String name;
    private String address;
    private String phone;
    private Double star;
    private Double distance;
    private Double lat;
    private Double lon;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Double getStar() {
        return star;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
