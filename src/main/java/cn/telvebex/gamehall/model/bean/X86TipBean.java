/*
 * Plain holder of three string fields, all null until filled.
 */
package cn.telvebex.gamehall.model.bean;

/**
 * x86 云游戏页面回传的提示：code 为提示类型，param 为附带参数（如分辨率 id）
 */
public class X86TipBean {
    public String code;
    public String msg;
    public String param;
}
