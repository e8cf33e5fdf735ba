package cn.dornetor.jzgc.net;

/**
 * 服务器回答：code 为 0 时成功，data 是结果；否则 msg 说明原因
 */
public class Result<T> {
    int code;
    String msg;
    T data;
}
