package cn.telvebex.gamehall.model.bean.req.web;

/**
 * 网页注册回传的账号信息
 */
public class RegistData {
}
