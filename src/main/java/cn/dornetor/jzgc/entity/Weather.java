/*
 * Wraps the weather endpoint's payload, whose current temperature and weather name sit one level
 * down in the nested weatherinfo object.
 */
package cn.dornetor.jzgc.entity;

import cn.dornetor.jzgc.data.base.Bean;

/**
 * 城市天气
 */
public class Weather extends Bean {
    private Weatherinfo weatherinfo;

    public Weatherinfo getWeatherinfo() {
        return weatherinfo;
    }

    /**
     * 当前温度（如 23℃）和天气名称（如 sunny）
     */
    public static class Weatherinfo extends Bean {
        private String current_temp;
        private String current_weather;

        public String getCurrent_temp() {
            return current_temp;
        }

        public String getCurrent_weather() {
            return current_weather;
        }
    }
}
