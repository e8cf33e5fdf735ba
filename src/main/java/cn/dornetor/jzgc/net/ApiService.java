/*
 * Declares the server endpoints as Retrofit methods that return RxJava Observables, each wrapping
 * its payload in Result. POST methods are form-encoded and send their arguments as fields, while
 * GET methods send them as query parameters. The endpoints cover SMS captcha, member account
 * actions, vehicle binding and state, weather, and paged lists of sites, notices, tips and
 * repairs.
 */
package cn.dornetor.jzgc.net;

import cn.dornetor.jzgc.entity.CarMessage;
import cn.dornetor.jzgc.entity.CarRepair;
import cn.dornetor.jzgc.entity.CarTips;
import cn.dornetor.jzgc.entity.GpsInfo;
import cn.dornetor.jzgc.entity.Member;
import cn.dornetor.jzgc.entity.MemberVehicle;
import cn.dornetor.jzgc.entity.Notice;
import cn.dornetor.jzgc.entity.ServiceSite;
import cn.dornetor.jzgc.entity.VehicleInfo;
import cn.dornetor.jzgc.entity.Weather;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 服务器接口，每个回答都是 {code, msg, data}
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("sms/captcha")
    Observable<Result<String>> smsCaptcha(@Field("type") int type, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("sms/check")
    Observable<Result<String>> smsCaptchaCheck(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("member/register")
    Observable<Result<Member>> register(@Field("mobile") String mobile, @Field("name") String name,
                                        @Field("nickName") String nickName, @Field("password") String password);

    @FormUrlEncoded
    @POST("member/resetPasswd")
    Observable<Result<String>> resetPasswd(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("member/changePasswd")
    Observable<Result<Boolean>> changePasswd(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * The owner is returned as a Member, which carries the bound vehicle list.
     */
    @GET("member/owner")
    Observable<Result<Member>> getOwner();

    @GET("vehicle/binds")
    Observable<Result<List<MemberVehicle>>> vehicleBinds(@Query("userId") String userId);

    @GET("vehicle/info")
    Observable<Result<VehicleInfo>> vehicleInfo(@Query("sn") String sn);

    @FormUrlEncoded
    @POST("vehicle/name")
    Observable<Result<String>> vehicleNameSet(@Field("userId") String userId, @Field("sn") String sn,
                                              @Field("name") String name);

    @FormUrlEncoded
    @POST("vehicle/unbind")
    Observable<Result<String>> vehicleUnbind(@Field("userId") String userId, @Field("sn") String sn);

    @GET("vehicle/gps")
    Observable<Result<GpsInfo>> getVehicleGPSInfo(@Query("sn") String sn);

    /**
     * Paged endpoints take a pageIndex starting at 1, as BaseListActivity counts, and an empty
     * page marks the end of the list.
     */
    @GET("vehicle/messages")
    Observable<Result<List<CarMessage>>> getCarMessages(@Query("sn") String sn, @Query("pageIndex") int pageIndex);

    @GET("weather")
    Observable<Result<Weather>> getWeather(@Query("city") String city);

    /**
     * Coordinates are boxed, so Retrofit leaves a null lon or lat out of the query.
     */
    @GET("sites")
    Observable<Result<List<ServiceSite>>> getServicesSites(@Query("lon") Double lon, @Query("lat") Double lat,
                                                           @Query("pageIndex") int pageIndex);

    @GET("notices")
    Observable<Result<List<Notice>>> getNotices(@Query("pageIndex") int pageIndex);

    @GET("tips")
    Observable<Result<List<CarTips>>> getCarTips(@Query("pageIndex") int pageIndex);

    @GET("repairs")
    Observable<Result<List<CarRepair>>> getCarRepairs(@Query("pageIndex") int pageIndex);
}
