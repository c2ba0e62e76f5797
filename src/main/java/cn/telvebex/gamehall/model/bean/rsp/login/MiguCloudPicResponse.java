/*
 * Holds a return code and a message. isSuccess is true only when ret equals SUCCESS, and a null
 * ret gives false instead of throwing.
 */
package cn.telvebex.gamehall.model.bean.rsp.login;

/**
 * 咪咕云图玩加交互返回实体
 * <p>
 * 0：成功
 *
 */

public class MiguCloudPicResponse {
    public static final String SUCCESS = "0";
    public String msg;
    public String ret;

    public boolean isSuccess() {
        return SUCCESS.equals(ret);
    }
}
