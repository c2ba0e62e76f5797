/*
 * Holds one device's identity, session timing and streaming settings as a serializable value
 * object. The integer setters for compression type, picture quality and resolution translate
 * numeric codes into PlaySdkManager enum values, and setSound maps 0 and 1 to a boolean. The
 * getters return those translated values rather than the raw codes. toString lists every field,
 * including ones with no setter, for logging.
 */
package elvetia.gamebox;

import java.io.Serializable;

import elvetia.gamebox.PlaySdkManager.EncoderType;
import elvetia.gamebox.PlaySdkManager.GradeLevel;
import elvetia.gamebox.PlaySdkManager.ResolutionLevel;

/**
 * 设备信息类
 */
public class DeviceInfo2 implements Serializable {
	public int status;//设备状态

    /********************设备型号***********************/
    public enum DeviceType{
        PHONE(1),//手机
        GAME(0);//游戏机

        DeviceType(int code){
            this.code = code;
        }

        public int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * There is no setter for id, so it is only assigned by direct field access; toString prints
     * it.
     */
    public int id;
	public String deviceId;//设备ID
	public String token;//token串
	/**
	 * Stored as a plain int rather than a DeviceType, and setType accepts any value without
	 * checking it against the enum codes.
	 */
	public int type;//0 游戏机  1 手机



    /********************设备信息***********************/

    public int totalTime;

    public int usedTime;

    /**
     * There is no setter for updateTime, so it is only assigned by direct field access.
     */
    public long updateTime;


    public int gop;//视频码流关键帧间隔

	public int bitRate;//视频码流码率

	public EncoderType compressionType;//视频压缩模式。0为X264编码，1为VPU编码

	public int maxDescentFrame;//	最大降帧数

	public int maxFrameRate;//最大帧率   FPS

	public int minDescentFrame;//	最小降帧数

	public int minFrameRate;//最小帧率

	public GradeLevel picQuality;//画面质量级别。0高清，1普清，2高速，3流畅   4.自动

	public ResolutionLevel resolution;//分辨率。0 288x512，1 368x652，2 480x856，3 720x1280，其他为默认

	public boolean sound;//开启声音。0不开启，1开启

    public RankInfo queueInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * Only codes 0 and 1 select a specific encoder. Any other value, for example 7, selects
     * EncoderType.DEFAULT, so the field is never null after this setter runs.
     */
    public void setCompressionType(int compressionType) {
        switch (compressionType){
            case 0:
                this.compressionType=EncoderType.X264;
                break;
            case 1:
                this.compressionType=EncoderType.VPU;
                break;
            default:
                this.compressionType=EncoderType.DEFAULT;
        }
    }

    public void setMaxDescentFrame(int maxDescentFrame) {
        this.maxDescentFrame = maxDescentFrame;
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public void setMinDescentFrame(int minDescentFrame) {
        this.minDescentFrame = minDescentFrame;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    /**
     * Codes 0 to 4 map in the order given at the field, with 4 selecting automatic. Any other
     * value falls back to GRADE_LEVEL_HD, the same result as code 0, so a value such as 9 cannot
     * be told apart from an explicit HD request.
     */
    public void setPicQuality(int picQuality) {
        switch (picQuality){
            case 0:
                this.picQuality=GradeLevel.GRADE_LEVEL_HD;
                break;
            case 1:
                this.picQuality=GradeLevel.GRADE_LEVEL_ORDINARY;
                break;
            case 2:
                this.picQuality=GradeLevel.GRADE_LEVEL_HS;
                break;
            case 3:
                this.picQuality=GradeLevel.GRADE_LEVEL_LS;
                break;
            case 4:
                this.picQuality=GradeLevel.GRADE_LEVEL_AUTO;
                break;
            default:
                this.picQuality=GradeLevel.GRADE_LEVEL_HD;
        }
    }

    /**
     * Codes 0 to 3 select the fixed sizes listed at the field. Any other value, including
     * negatives, selects LEVEL_DEFAULT.
     */
    public void setResolution(int resolution) {
        switch (resolution){
            case 0:
                this.resolution=ResolutionLevel.LEVEL_288_512;
                break;
            case 1:
                this.resolution=ResolutionLevel.LEVEL_368_652;
                break;
            case 2:
                this.resolution=ResolutionLevel.LEVEL_480_856;
                break;
            case 3:
                this.resolution=ResolutionLevel.LEVEL_720_1280;
                break;
            default:
                this.resolution=ResolutionLevel.LEVEL_DEFAULT;
        }
    }

    /**
     * Only 0 and 1 change the flag. Any other code leaves sound at its previous value, which is
     * false on a new instance.
     */
    public void setSound(int sound) {
	    switch (sound){
            case 0:
                this.sound=false;
                break;
            case 1:
                this.sound=true;
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getGop() {
        return gop;
    }

    public int getBitRate() {
        return bitRate;
    }

    public EncoderType getCompressionType() {
        return compressionType;
    }

    public int getMaxFrameRate() {
        return maxFrameRate;
    }

    public GradeLevel getPicQuality() {
        return picQuality;
    }

    public ResolutionLevel getResolution() {
        return resolution;
    }

    public boolean getSound() {
        return sound;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setQueueInfo(RankInfo queueInfo) {
        this.queueInfo = queueInfo;
    }

    public RankInfo getQueueInfo() {
        return queueInfo;
    }

    /**
     * Null strings, enums and queueInfo print as null. The prefix is written out literally rather
     * than taken from the class name.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DeviceInfo{");
        sb.append("id=").append(id);
        sb.append(", status=").append(status);
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", type=").append(type);
        sb.append(", usedTime=").append(usedTime);
        sb.append(", totalTime=").append(totalTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", gop=").append(gop);
        sb.append(", bitRate=").append(bitRate);
        sb.append(", compressionType=").append(compressionType);
        sb.append(", maxDescentFrame=").append(maxDescentFrame);
        sb.append(", maxFrameRate=").append(maxFrameRate);
        sb.append(", minDescentFrame=").append(minDescentFrame);
        sb.append(", minFrameRate=").append(minFrameRate);
        sb.append(", picQuality=").append(picQuality);
        sb.append(", resolution=").append(resolution);
        sb.append(", sound=").append(sound);
        sb.append(", queueInfo=").append(queueInfo);
        sb.append('}');
        return sb.toString();
    }
}
