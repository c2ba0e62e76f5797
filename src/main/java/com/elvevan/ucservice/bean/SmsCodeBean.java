/*
 * Request holder for SMS-code verification: phone number, timestamp and signature as strings, the
 * code the user received, and a session id. No constructor is declared, so every field starts
 * null. Setters store values unchecked, and the fields are also public.
 */
package com.elvevan.ucservice.bean;

/**
 * 功　　能：请求体
 */
public class SmsCodeBean implements ApiBean {
  public String phone;//手机号码
  public String timestamp;//时间戳
  public String signature;//签名
  public String smsCode;//获取的验证码
  public String sessionId;

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setSmsCode(String smsCode) {
    this.smsCode = smsCode;
  }

  public String getPhone() {
    return phone;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String getSignature() {
    return signature;
  }

  public String getSmsCode() {
    return smsCode;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionId() {
    return sessionId;
  }
}
