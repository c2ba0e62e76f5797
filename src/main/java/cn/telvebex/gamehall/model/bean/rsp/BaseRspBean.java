/*
 * Generic response envelope that subclasses bind to a concrete resultData type, for example
 * DoudizhiResponse binds it to DoudizhuBean.
 */
package cn.telvebex.gamehall.model.bean.rsp;

/**
 * 大厅服务端通用返回：resultCode 为 "0" 表示成功，resultData 为业务数据
 */
public class BaseRspBean<T> {

    public static final String SUCCESS = "0";

    public String resultCode;
    public String resultMsg;
    public T resultData;

    /**
     * True only when resultCode is exactly "0"; a null code gives false.
     */
    public boolean isSuccess() {
        return SUCCESS.equals(resultCode);
    }
}
