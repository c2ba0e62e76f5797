/*
 * Carries a single integer gender value as the whole body of a request object.
 */
package cn.telvebex.gamehall.model.bean.req.login;

public class UpdateGenderReq {

    public int gender;

    public UpdateGenderReq(int gender) {
        this.gender = gender;
    }
}
