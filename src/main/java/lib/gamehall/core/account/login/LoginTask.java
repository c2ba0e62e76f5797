// SKELETON
package lib.gamehall.core.account.login;

public class LoginTask {
}
