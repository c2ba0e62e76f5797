/*
 * Adds nothing to BaseActivity, so subclasses inherit its setup and abstract hooks unchanged.
 */
package cn.telvebex.gamehall.base;

public abstract class BaseKotlinActivity extends BaseActivity{
}
