package com.elvevan.component.fastGame.net;

/**
 * View层基类
 */
public interface BaseView {

}
