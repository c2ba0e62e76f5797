/*
 * Plain request holder for a mobile authentication call, with public fields and matching
 * accessors. It carries phone number, device identifier, signature and token, the same values
 * LoginCallback.requestCmicAuth places in its request JSON.
 */
package com.elvevan.ucservice.bean;

public class CmicAuthBean implements ApiBean {
  public String mobile;//手机号码
  public String deviceNo;//设备唯一标识
  public String signature;//签名字段
  public String token;

  public CmicAuthBean() {
  }

  public String getMobile() {
    return mobile;
  }

  public String getDeviceNo() {
    return deviceNo;
  }

  public String getSignature() {
    return signature;
  }

  public String getToken() {
    return token;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setDeviceNo(String deviceNo) {
    this.deviceNo = deviceNo;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
