package com.elvevan.component.basecomponent.bean;

/***
 *  封装Bean的公共属性
 */
public interface BaseBean {

}
