/*
 * Sends the app's requests through one Retrofit service, built from the server_url string resource
 * and held in a singleton created on first use. Each public method passes the ApiService call for
 * its endpoint to toSubscribe, which runs it through unwrap and subscribes the caller's
 * Subscriber. getOwner instead returns the unwrapped Observable, so nothing is sent until its
 * caller subscribes. unwrap turns the server's Result envelope into either its data or an error
 * carrying its msg, runs the call on an io thread and delivers every callback on the Android main
 * thread.
 */
package cn.dornetor.jzgc.net;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求：结果在主线程交给 Subscriber；服务器拒绝时 onError 收到服务器的 msg
 */
public class HttpRequest {

    /**
     * Set by the first getInstance call; the base URL is then fixed for the life of the process.
     */
    private static HttpRequest INSTANCE;
    private final ApiService mApiService;

    private HttpRequest(String baseUrl) {
        // Gson maps each reply body onto Result, and the RxJava adapter lets ApiService methods
        // return Observable; Retrofit rejects a base URL whose path does not end in '/'.
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized HttpRequest getInstance() {
        // getInstance is synchronized, so two threads calling it at once cannot build two
        // services.
        if (INSTANCE == null) {
            INSTANCE = new HttpRequest(AppContext.getInstance().getString(R.string.server_url));
        }
        return INSTANCE;
    }

    /**
     * 拆开服务器回答，在 io 线程请求，在主线程回调
     */
    private <T> Observable<T> unwrap(Observable<Result<T>> observable) {
        // A reply with code 0 becomes its data. Any other code, for example 1 with msg "x",
        // becomes onError with a RuntimeException whose message is "x". Network and parsing
        // failures reach onError through flatMap unchanged.
        return observable
                .flatMap(result -> result.code == 0
                        ? Observable.just(result.data)
                        : Observable.<T>error(new RuntimeException(result.msg)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request goes out when subscribe is called here. No Subscription is kept, so a caller
     * that wants to stop the callbacks must unsubscribe the Subscriber it passed in.
     */
    private <T> void toSubscribe(Observable<Result<T>> observable, Subscriber<T> subscriber) {
        unwrap(observable).subscribe(subscriber);
    }

    /**
     * 获取短信验证码
     *
     * @param type 1: 注册, 2: 找回密码
     */
    public void smsCaptcha(Subscriber<String> subscriber, int type, String mobile) {
        toSubscribe(mApiService.smsCaptcha(type, mobile), subscriber);
    }

    public void smsCaptchaCheck(Subscriber<String> subscriber, String mobile, String code) {
        toSubscribe(mApiService.smsCaptchaCheck(mobile, code), subscriber);
    }

    public void register(Subscriber<Member> subscriber, String mobile, String name, String nickName, String password) {
        toSubscribe(mApiService.register(mobile, name, nickName, password), subscriber);
    }

    public void resetPasswd(Subscriber<String> subscriber, String mobile, String password) {
        toSubscribe(mApiService.resetPasswd(mobile, password), subscriber);
    }

    public void changePasswd(Subscriber<Boolean> subscriber, String mobile, String password) {
        toSubscribe(mApiService.changePasswd(mobile, password), subscriber);
    }

    /**
     * 登录的会员
     */
    public Observable<Member> getOwner() {
        // Each subscription to the returned Observable sends the request again.
        return unwrap(mApiService.getOwner());
    }

    public void vehicleBinds(Subscriber<List<MemberVehicle>> subscriber, String userId) {
        toSubscribe(mApiService.vehicleBinds(userId), subscriber);
    }

    public void vehicleInfo(Subscriber<VehicleInfo> subscriber, String sn) {
        toSubscribe(mApiService.vehicleInfo(sn), subscriber);
    }

    public void vehicleNameSet(Subscriber<String> subscriber, String userId, String sn, String name) {
        toSubscribe(mApiService.vehicleNameSet(userId, sn, name), subscriber);
    }

    public void vehicleUnbind(Subscriber<String> subscriber, String userId, String sn) {
        toSubscribe(mApiService.vehicleUnbind(userId, sn), subscriber);
    }

    public void getVehicleGPSInfo(Subscriber<GpsInfo> subscriber, String sn) {
        toSubscribe(mApiService.getVehicleGPSInfo(sn), subscriber);
    }

    /**
     * pageIndex goes to the server as given; which value names the first page is up to the server.
     */
    public void getCarMessages(Subscriber<List<CarMessage>> subscriber, String sn, int pageIndex) {
        toSubscribe(mApiService.getCarMessages(sn, pageIndex), subscriber);
    }

    public void getWeather(Subscriber<Weather> subscriber, String city) {
        toSubscribe(mApiService.getWeather(city), subscriber);
    }

    /**
     * Longitude comes before latitude, here and in the ApiService call.
     */
    public void getServicesSites(Subscriber<List<ServiceSite>> subscriber, Double lon, Double lat, int pageIndex) {
        toSubscribe(mApiService.getServicesSites(lon, lat, pageIndex), subscriber);
    }

    public void getNotices(Subscriber<List<Notice>> subscriber, int pageIndex) {
        toSubscribe(mApiService.getNotices(pageIndex), subscriber);
    }

    public void getCarTips(Subscriber<List<CarTips>> subscriber, int pageIndex) {
        toSubscribe(mApiService.getCarTips(pageIndex), subscriber);
    }

    public void getCarRepairs(Subscriber<List<CarRepair>> subscriber, int pageIndex) {
        toSubscribe(mApiService.getCarRepairs(pageIndex), subscriber);
    }
}
