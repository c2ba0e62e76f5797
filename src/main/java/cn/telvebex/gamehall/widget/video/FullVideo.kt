/*
 * A video player view built on StandardGSYVideoPlayer that swaps in its own layout, start icon,
 * cover handling and touch handling. A touch is timed from down to up: if the finger moved less
 * than 5 pixels it counts as a tap and runs clickStartIcon, otherwise the seek callback fires. The
 * mute choice is stored in AppSettings, so prepareVideo can reapply it. The changeUiTo methods set
 * the cover and start button visibility for each player state. Every tap sets two global flags in
 * AppConstants, and changeUiToNormal reads them to decide whether the start button shows.
 */
package cn.telvebex.gamehall.widget.video

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import cn.telvebex.gamehall.R

import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import lib.app.core.config.AppSettings
import lib.app.core.constant.AppConstants
import lib.app.core.util.Logger
import lib.app.core.util.NetworkUtil

import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 精彩视频播放器
 */
class FullVideo : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context) {
        // GSYVideoType's show type is a global setting, so creating this view changes it for every
        // player.
        setupShowType(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupShowType(context, attrs)
    }
    /**
     * Found in init, so updateStartImage does nothing until the layout has been inflated.
     */
    var startIcon: ImageView? = null
    /**
     * A value of 1 makes the cover view fill its parent in resolveThumbImage.
     */
    private var portrait:Int=0

    internal var touchDownX = 0.0
    internal var touchDownY = 0.0
    internal var touchUpX = 0.0
    internal var touchUpY = 0.0

    override fun init(context: Context) {
        super.init(context)
        // This looks up the ImageView in the layout returned by getLayoutId.
        startIcon = findViewById<ImageView>(R.id.start)
        val spinner = findViewById<ProgressBar>(R.id.loadingView)
    }

    fun setupShowType(context: Context, attrs: AttributeSet?) {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
    }

    /**
     * 延时隐藏封面布局
     */
    private class DelayedHideTask(private val mvideo: FullVideo) : Runnable {
        override fun run() {
            // Runs on the looper of the thread that posted it and keeps the player reachable until
            // it runs.
            mvideo.mThumbImageViewLayout.visibility = View.GONE
        }
    }

    /**
     * 触发作用于封面布局的延时任务
     */
    fun delayHideThumb() {
        // 当播放器的图片布局已经隐藏时，直接返回
        if (this.mThumbImageViewLayout.visibility == View.GONE) {
            return
        }
        // Handler() with no argument binds to the calling thread's looper, so this must be called
        // on a thread that has one, such as the UI thread.
        val handler = Handler()
        handler.postDelayed(DelayedHideTask(this), 200)
    }

    /**
     * 静音按钮
     * @param isMute
     * @param muteImage
     */
    fun setMute(isMute: Boolean, muteImage: ImageView?) {
        // The value is stored first so that later prepareVideo calls pick up the same choice.
        AppSettings.getInstance().isMute = isMute
        if (isMute) {
            muteImage?.setImageResource(R.mipmap.vocal_off)
            GSYVideoManager.instance().setNeedMute(true)
        } else {
            muteImage?.setImageResource(R.mipmap.vocal_on)
            GSYVideoManager.instance().setNeedMute(false)
        }
    }

    /**
     * * 触摸整个view触发
     * @param thiz
     * @param event
     */
    override fun onTouch(thiz: View?, event: MotionEvent?): Boolean {
        // Returning true consumes every event, including MOVE events that are ignored here.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = (event!!.x).toDouble()
                touchDownY = (event.y).toDouble()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchUpX = (event!!.x).toDouble()
                touchUpY = (event.y).toDouble()
                // Example: a down at (10,10) and an up at (12,12) gives about 2.83, which counts
                // as a tap; an up at (13,14) gives exactly 5, which is not below 5, so it counts
                // as a seek.
                val length = Math.hypot(touchUpX - touchDownX, touchUpY - touchDownY)
                if (length < 5) {
                    onClickUiToggle()
                } else {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this)
                    }
                }
            }
        }
        return true
    }

    /**
     * * 单击中心区域
     */
    override fun onClickUiToggle() {
        Logger.d("bugs", "onClickUiToggle")

        clickStartIcon()
    }

    override fun clickStartIcon() {
        super.clickStartIcon()
        // Both flags stay true after the first tap and keep changeUiToNormal hiding the start
        // button.
        AppConstants.fullVideoStarted = true
        AppConstants.videoStartClicked = true
    }

    /**
     * * 开始准备播放
     */
    override fun prepareVideo() {
        super.prepareVideo()
        val isMute = AppSettings.getInstance().isMute
        // Null is passed because there is no mute icon to update here.
        setMute(isMute, null)
        mThumbImageViewLayout.visibility = View.VISIBLE
    }

    override fun resolveThumbImage(fullView: View?) {
        if (mThumbImageViewLayout != null && fullView != null) {
            // 清除布局中所有的视图,以保证放入的是最新的视图
            mThumbImageViewLayout.removeAllViews()
            mThumbImageViewLayout.addView(fullView)
            // Tapping the cover behaves the same as tapping the center of the player.
            mThumbImageViewLayout.setOnClickListener(ThumbClickListener(this));
            // 显示图片在中央
            val layoutParams = fullView.layoutParams as RelativeLayout.LayoutParams
            // 竖屏加载浮层图宽高要铺满，不然变形
            if (portrait == 1) {
                // -1 is MATCH_PARENT in both dimensions.
                layoutParams.width = -1
                layoutParams.height = -1
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            fullView.layoutParams = layoutParams
        }
    }

    internal class ThumbClickListener(var fullView: FullVideo) : View.OnClickListener {
        override fun onClick(v: View?) {
            fullView.onClickUiToggle()
        }
    }

    /**
     * * 修改播放按钮的图片
     */
    override fun updateStartImage() {
        val currentState = mCurrentState
        if (startIcon == null) {
            return
        }
        // Only the playing state gets the play image; the error state and every other state show
        // the pause image.
        if (currentState == CURRENT_STATE_PLAYING) {
            startIcon?.setImageResource(R.mipmap.recommend_video_play)
        } else if (currentState == CURRENT_STATE_ERROR) {
            startIcon?.setImageResource(R.mipmap.recommend_video_pause)
        } else {
            startIcon?.setImageResource(R.mipmap.recommend_video_pause)
        }
    }

    override fun changeUiToNormal() {
        // 开始准备播放状态
        mThumbImageViewLayout.visibility = View.VISIBLE
        // The button is hidden when listen-play is on and the network is connected, or once any
        // start has been clicked.
        mStartButton.visibility = if ((AppSettings.getInstance().isListenPlay && NetworkUtil.isConnected()) || AppConstants.fullVideoStarted || AppConstants.videoStartClicked) View.GONE else View.VISIBLE
        updateStartImage()
    }

    override fun changeUiToPlayingShow() {
        // 准备完成播放状态
        delayHideThumb()

        mStartButton.visibility = View.GONE
        updateStartImage()
    }

    override fun changeUiToPauseShow() {
        // 播放暂停状态
        mStartButton.visibility = View.VISIBLE
        updateStartImage()
    }

    override fun changeUiToError() {
        // 错误状态
        mThumbImageViewLayout.visibility = View.VISIBLE
        mStartButton.visibility = View.VISIBLE
        // The error is reported to the callback before the icon is refreshed.
        mVideoAllCallBack?.onPlayError(mOriginUrl, mTitle, this)
        updateStartImage()
    }

    override fun getLayoutId(): Int {
        return R.layout.migu_full_video
    }

    fun setPortrait(portrait: Int) {
        // Has no effect on a cover that resolveThumbImage has already placed.
        this.portrait = portrait
    }
}
