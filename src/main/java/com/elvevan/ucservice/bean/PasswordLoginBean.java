/*
 * Request holder for a password login: account phone, device number, password and token. Values
 * are stored as given, with no validation. The fields are public, so the setters and getters are
 * not the only way to reach them.
 */
package com.elvevan.ucservice.bean;

public class PasswordLoginBean implements ApiBean{
    public String phone;//账号
    public String deviceNo;
    public String password;//登录密码
    public String token;

    public PasswordLoginBean() {
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
