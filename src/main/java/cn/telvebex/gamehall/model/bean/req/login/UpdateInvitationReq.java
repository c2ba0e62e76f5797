/*
 * Request holder for one invitation code string, readable through the public field or through the
 * getter and setter.
 */
package cn.telvebex.gamehall.model.bean.req.login;

/**
 * 填写邀请码
 *
 */
public class UpdateInvitationReq {

    public String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
