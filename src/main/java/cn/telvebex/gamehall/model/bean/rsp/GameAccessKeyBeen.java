/*
 * Response type whose payload, given through BaseRspBean's type parameter, is a Data object
 * carrying one access key string.
 */
package cn.telvebex.gamehall.model.bean.rsp;

public class GameAccessKeyBeen extends BaseRspBean<GameAccessKeyBeen.Data> {

    public static class Data {

        public String accessKey;

        public String getAccessKey() {
            return accessKey;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }
    }
}
