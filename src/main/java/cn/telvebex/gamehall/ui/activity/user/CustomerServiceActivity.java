// SKELETON
package cn.telvebex.gamehall.ui.activity.user;

public class CustomerServiceActivity {
}
