package com.elvevan.optimal.component.newexperience;

/**
 * 空的标记类
 */
public class SyntheticConstructorTag {
}
