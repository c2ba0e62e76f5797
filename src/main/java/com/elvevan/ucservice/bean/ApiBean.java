package com.elvevan.ucservice.bean;

/**
 * 功　　能：所有api 实体类，
 * 均实现此接口
 */
public interface ApiBean {
}
