/*
 * Holds the two strings sBeforImg and sAfterImg. Both are set by the only constructor and can be
 * changed later through setters; there is no no-argument constructor.
 */
package cn.telvebex.gamehall.model.bean.rsp.home;

public class NavigationBean {
    public NavigationBean(String sBeforImg, String sAfterImg) {
        this.sBeforImg = sBeforImg;
        this.sAfterImg = sAfterImg;
    }

    public String sBeforImg;

    public String sAfterImg;

    public String getsAfterImg() {
        return sAfterImg;
    }

    public String getsBeforImg() {
        return sBeforImg;
    }

    public void setsAfterImg(String sAfterImg) {
        this.sAfterImg = sAfterImg;
    }

    public void setsBeforImg(String sBeforImg) {
        this.sBeforImg = sBeforImg;
    }
}
