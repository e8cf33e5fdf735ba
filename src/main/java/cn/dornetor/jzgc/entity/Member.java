/*
 * Extends User with the list of bound vehicles, and AppContext treats the first entry as the
 * default vehicle.
 */
package cn.dornetor.jzgc.entity;

import java.util.List;

/**
 * 会员：登录的用户和他绑定的车辆
 */
public class Member extends User {
    private List<MemberVehicle> memberVehicles;

    public List<MemberVehicle> getMemberVehicles() {
        return memberVehicles;
    }

    public void setMemberVehicles(List<MemberVehicle> memberVehicles) {
        this.memberVehicles = memberVehicles;
    }
}
