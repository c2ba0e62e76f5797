/*
 * Builds a game error log record stamped at the moment it is created. The three constructors
 * differ only in whether they take ext and errorDomain. Each one formats the current time into
 * opTime and fills userId from UserManager only when a user is logged in. toString prints a subset
 * of the fields.
 */
package cn.telvebex.gamehall.model.bean.req.game;

import lib.app.core.util.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameErrorLogInfo {
    public String opTime;//操作时间
    public String errorCode;//异常编码
    public String errorMsg;//异常描述
    public String userId;//userId
    public String ext;//扩展字段
    public String errorDomain;//错误来源域
    public String path;//错误URL


    public GameErrorLogInfo(String errorCode, String errorMsg, String path) {
        // Millisecond precision with a fixed China locale; a fresh SimpleDateFormat per call means
        // no formatter instance is shared between threads.
        this.opTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.path = path;
        // This form sets ext to an empty string, while errorDomain stays null.
        this.ext = "";
        // Both checks must pass, or userId stays null; the + "" turns whatever getUserId returns
        // into a String.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser() != null) {
            this.userId = UserManager.getInstance().getUser().getUserId() + "";
        }
    }

    /**
     * @param ext   扩展字段
     */
    public GameErrorLogInfo(String errorCode, String errorMsg, String path, String ext) {
        this.opTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.path = path;
        // ext is stored as given, so a null argument stays null here.
        this.ext = ext;
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser() != null) {
            this.userId = UserManager.getInstance().getUser().getUserId() + "";
        }
    }

    /**
     *
     * @param errorCode  异常编码
     * @param errorMsg   异常描述
     * @param path       错误URL
     * @param ext        扩展字段
     * @param errorDomain 错误来源域
     */
    public GameErrorLogInfo(String errorCode, String errorMsg, String path, String ext,String errorDomain) {
        this.opTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.path = path;
        this.ext = ext;
        // This is the only constructor that sets errorDomain.
        this.errorDomain = errorDomain;
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser() != null) {
            this.userId = UserManager.getInstance().getUser().getUserId() + "";
        }
    }

    @Override
    public String toString() {
        // userId, ext and errorDomain are not included in this text.
        return "GameErrorLogInfo{" +
                "opTime='" + opTime + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
