/*
 * Shows an article's images, GIFs and videos in a full-screen swipeable pager, with praise and
 * collect buttons, saving of the current image, and an animated enter and exit. initBeforeLayout
 * copies the intent extras into fields. initViews then starts the enter transition, binds the
 * views and builds one page view per media item through createPageView, and gives that list to
 * Adapter on the DragViewPager. Page changes go through showPage, which keeps currentPosition,
 * stops or starts video and switches the overlay with setTitleVisible. Praise and collect go to
 * ArticlePresenter and return through onArticleInfoChanged. Every exit goes through
 * finishWithTransition, which reads transitionDescs and the drawableCache filled by the loaders.
 */
package cn.telvebex.gamehall.ui.activity.article

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import lib.app.core.event.NetChangeEvent
import lib.app.core.glide.GlideApp
import lib.app.core.presenter.ArticleActionReporter
import lib.app.core.presenter.article.ArticlePresenter
import lib.app.core.presenter.article.ArticleView
import lib.app.core.util.CommonUtil
import lib.app.core.util.FloatUtil
import lib.app.core.util.LogUtil
import lib.app.core.util.NetworkUtil
import lib.app.core.util.SpUtil
import lib.app.core.util.desktop.AddSysDesktopUtil
import lib.app.core.util.image.ImageTransitionHelper
import lib.app.core.util.image.ImageUrlUtil
import lib.app.core.view.dialog.TipDialog
import cn.telvebex.gamehall.R
import cn.telvebex.gamehall.base.BaseActivity
import cn.telvebex.gamehall.bi.SimpleBIInfo
import cn.telvebex.gamehall.model.bean.PictureAndVideoBean
import cn.telvebex.gamehall.model.bean.VideoStateBean
import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean
import cn.telvebex.gamehall.model.bean.media.MediaBaseBean
import cn.telvebex.gamehall.util.imageutil.ImageTransitionDesc
import cn.telvebex.gamehall.widget.DragViewPager
import cn.telvebex.gamehall.widget.FingerViewGroup
import cn.telvebex.gamehall.widget.textview.HtmlTextViewForSingleLines
import cn.telvebex.gamehall.widget.video.AutoPlayShortVideo
import cn.telvebex.gamehall.widget.zoom.PhotoView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap

/**
 * Implements ArticleView so the presenter attached in initBeforeLayout can push updated praise and
 * collect state into onArticleInfoChanged. The public getters and setters further down expose
 * scale, cache, views and flags to any caller holding the activity.
 */
class ArticleMediaDetailActivity : BaseActivity(), ArticleView {

    /**
     * Stays null until initViews builds the pages, so netWorkChanged uses it as a check that
     * pageViews has been filled.
     */
    private var pagerAdapter: Adapter? = null
    private var transitionHelper: ImageTransitionHelper? = null
    private var backView: View? = null
    private var backgroundView: View? = null
    private var viewPager: DragViewPager? = null
    private var countTextView: TextView? = null
    private var saveImageView: ImageView? = null
    private var backRelativeLayout: RelativeLayout? = null
    private var fingerViewGroup: FingerViewGroup? = null
    private var operateLayout: LinearLayout? = null
    private var supportLayout: RelativeLayout? = null
    private var collectLayout: RelativeLayout? = null
    private var supportImageView: ImageView? = null
    private var supportCountTextView: TextView? = null
    private var collectImageView: ImageView? = null
    private var collectCountTextView: TextView? = null
    private var articleContentTextView: HtmlTextViewForSingleLines? = null
    private var articleContentLayout: RelativeLayout? = null
    private var themeContentView: TextView? = null
    private var topLayout: ViewGroup? = null
    private var rootLayout: ViewGroup? = null
    /**
     * Shared index into mediaList, pageViews, photoViews, videoViews and transitionDescs, so all
     * of these must stay in the same order. It starts from the intent and is moved by showPage.
     */
    private var currentPosition: Int = 0
    private val TYPE_IMAGE = 1
    private val TYPE_VIDEO = 2
    private val TYPE_GIF = 3
    /**
     * Seeded from the intent "type" extra, but setTitleVisible overwrites it with TYPE_VIDEO or
     * TYPE_IMAGE every time the overlay switches, so it tracks the overlay state rather than the
     * media type.
     */
    private var displayMode: Int? = 0
    /**
     * Start position for the video when the list holds exactly one item; showPage passes it to
     * setSeekOnStart.
     */
    private var playProgress: Int? = 0
    /**
     * Matched against the tab constants below to choose which analytics event onPageSelected
     * sends. A value that matches none of them sends nothing.
     */
    private var fromPageType: Int? = 0
    private var pictureAndVideoBean: PictureAndVideoBean? = null
    private var mediaList: ArrayList<MediaBaseBean>? = null
    private var presenter: ArticlePresenter? = null

    //来源页面常量定义
    private val tabRecommend = 1
    private val tabConcerned = 2
    private val tabStoryDetail = 3
    private val tabThemeDetail = 4
    private val tabMine = 5
    //来源页面常量定义

    private var defaultPageType = 1
    private var articleId = "0"
    private var themeId = "0"
    /**
     * Records the outcome of the most recent loadImage bitmap load: null before any load, then
     * true or false. gifLoaded does the same for the first-frame load of a GIF.
     */
    private var imageLoaded: Boolean? = null
    private var gifLoaded: Boolean? = null
    private var praised = false
    private var collected = false
    /**
     * Only pageType 0 shows the operate bar and theme title, and only then are browse actions
     * reported. specialPageType keeps the value 6 after initBeforeLayout resets pageType to 0.
     */
    private var pageType = 0
    private var specialPageType = 0
    private var praiseNum: Long? = 0L
    private var collectNum: Long? = 0L
    private var firstEnter = true
    private var contentText: String? = ""
    /**
     * One view per media item, inflated up front in initViews and kept at the same index as
     * mediaList. The Adapter holds this same list, so pages are never rebuilt.
     */
    private var pageViews: ArrayList<View>? = ArrayList()
    private var themeName: String? = ""
    /**
     * Index-to-view maps filled by createPageView, so code working on the current page can reach
     * its PhotoView or video player without searching the page view.
     */
    private var photoViews = HashMap<Int, PhotoView?>()
    private var videoViews = HashMap<Int, AutoPlayShortVideo?>()
    /**
     * Passed to exitTransition as the scale of the current image. It stays 1.0f unless
     * setImageScale is called.
     */
    private var imageScale = 1.0f
    private var transitionDescs: ArrayList<ImageTransitionDesc>? = null
    /**
     * The latest bitmap or drawable per page index, written by every loader. It is handed whole to
     * exitTransition together with currentPosition.
     */
    private var drawableCache = WeakHashMap<Int, Any>()
    /**
     * Gates startPlayLogic in showPage and onResume. It becomes true once the user swipes onto a
     * video in a list of several items, or when setAutoPlayed is called.
     */
    private var autoPlayed = false
    private var layoutsHidden = false

    override fun initBeforeLayout() {
        // The presenter is attached before any extras are read, so it is ready for initData and
        // for the button handlers set up later.
        presenter = ArticlePresenter()
        presenter?.attachView(this)

        if (intent.hasExtra("pictureAndVideoBean")) {
            pictureAndVideoBean = intent.getParcelableExtra("pictureAndVideoBean")
            // The article's own media list takes priority. The bare mediaBaseBeans list is used
            // only when there is no article bean, and mediaList stays null when both are missing.
            if (pictureAndVideoBean?.articleBaseBean != null) {
                mediaList = pictureAndVideoBean?.articleBaseBean?.mediaList
            } else if (pictureAndVideoBean?.mediaBaseBeans != null) {
                mediaList = pictureAndVideoBean?.mediaBaseBeans
            }

            pictureAndVideoBean?.let {
                pageType = it.pageType
                // The value 6 is moved aside into specialPageType and pageType becomes 0, so that
                // page shows the same overlay as type 0 and initData knows to fetch the article
                // detail.
                if (pageType == 6 ) {
                    specialPageType = pageType
                    pageType = 0
                }
            }

            // Both ids fall back to "0" rather than null, because later code calls toLong on
            // articleId without checking it.
            articleId = pictureAndVideoBean?.articleBaseBean?.id?.toString() ?: "0"
            themeId = pictureAndVideoBean?.articleBaseBean?.themeId?.toString() ?: "0"
            praised = pictureAndVideoBean?.articleBaseBean?.praise ?: false
            collected = pictureAndVideoBean?.articleBaseBean?.collect ?: false
            praiseNum = pictureAndVideoBean?.articleBaseBean?.praiseNum
            collectNum = pictureAndVideoBean?.articleBaseBean?.collectNum
            contentText = pictureAndVideoBean?.articleBaseBean?.contentTxt
            themeName = pictureAndVideoBean?.articleBaseBean?.themeName
        }

        if (intent.hasExtra("currentPosition")) {
            currentPosition = intent.getIntExtra("currentPosition", 0)
        }

        if (intent.hasExtra("currentProcess")) {
            playProgress = intent.getIntExtra("currentProcess", 0)
        }


        if (intent.hasExtra("fromPageType")) {
            fromPageType = intent.getIntExtra("fromPageType", 0)
        }

        // When the extra is missing, type defaults to 0, which leaves displayMode at its initial
        // 0.
        val type = if (intent.hasExtra("type")) {
            intent.getIntExtra("type", 0)
        } else {
            0
        }

        if (intent.hasExtra("descList")) {
            transitionDescs = intent.getParcelableArrayListExtra("descList")
        }

        if (type == 2) {
            displayMode = TYPE_GIF
        }

        if (type == 1) {
            // The Elvis operator binds tighter than ==, so a null list compares as size 0. Video
            // mode needs exactly one item, and that item's type must be 2.
            if (mediaList?.size ?: 0 == 1) {
                val mediaBaseBean = mediaList?.get(0)
                mediaBaseBean?.let {
                    if (it.type == 2) {
                        displayMode = TYPE_VIDEO
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_article_pic_detail_layout
    }

    /**
     * The enter transition starts before any view is bound. prepareEnter and then startEnter
     * receive the same URL and the transition desc for currentPosition. If transitionDescs is
     * present, it must hold an entry at that index.
     */
    override fun initViews() {
        transitionHelper = ImageTransitionHelper(this)

        val isImage = isImagePage()

        // A non-video page uses the thumbnail of its cover URL. Otherwise the object URL decides:
        // a "gif" ending selects the GIF URL, and anything else the thumbnail.
        if (isImage) {
            val coverUrl = mediaList?.get(currentPosition)?.coverUrl
            val url = ImageUrlUtil.getThumbUrl(coverUrl)
            transitionHelper?.prepareEnter(url, transitionDescs?.get(currentPosition))

            val s = ImageUrlUtil.getThumbUrl(coverUrl)
            transitionHelper?.startEnter(s, transitionDescs?.get(currentPosition))
        } else {
            val objectUrl = mediaList?.get(currentPosition)?.objectUrl
            // The !! requires a non-null object URL for the current item on this branch.
            if (objectUrl?.toLowerCase()!!.endsWith("gif")) {
                val url = ImageUrlUtil.getGifUrl(objectUrl)
                transitionHelper?.prepareEnter(url, transitionDescs?.get(currentPosition))

                val s = ImageUrlUtil.getGifUrl(objectUrl)
                transitionHelper?.startEnter(s, transitionDescs?.get(currentPosition))
            } else {
                val url = ImageUrlUtil.getThumbUrl(objectUrl)
                transitionHelper?.prepareEnter(url, transitionDescs?.get(currentPosition))

                val s = ImageUrlUtil.getThumbUrl(objectUrl)
                transitionHelper?.startEnter(s, transitionDescs?.get(currentPosition))
            }
        }

        backgroundView = findViewById(R.id.background_view)
        backView = findViewById(R.id.back_view)
        fingerViewGroup = findViewById(R.id.finger)
        viewPager = findViewById(R.id.viewpager)
        countTextView = findViewById(R.id.count_textView)
        saveImageView = findViewById(R.id.save_imageView)
        backRelativeLayout = findViewById(R.id.back_rl)
        articleContentLayout = findViewById(R.id.articleContentLayout)
        val articleContentExpandContentView = findViewById<TextView>(R.id.expandable_text)
        themeContentView = findViewById(R.id.theme_content_tv)
        operateLayout = findViewById(R.id.operate_layout)
        supportLayout = findViewById(R.id.support_rl)
        collectLayout = findViewById(R.id.collect_rl)
        supportImageView = findViewById(R.id.support_imageView)
        supportCountTextView = findViewById(R.id.support_count_textview)
        collectImageView = findViewById(R.id.collect_imageView)
        collectCountTextView = findViewById(R.id.collect_count_textview)
        articleContentTextView = findViewById(R.id.article_content_textView)
        topLayout = findViewById(R.id.top_rl)
        rootLayout = findViewById(R.id.root_rl)

        transitionHelper?.setRootView(rootLayout)
        transitionHelper?.setBackgroundView(backgroundView)

        // Builds the initial praise and collect state from the intent bean. A null or zero count
        // is treated as 0 and hides its label with INVISIBLE, so the layout does not shift.
        if (praised) {
            supportImageView?.setImageResource(R.mipmap.icon_likeed)
        } else {
            supportImageView?.setImageResource(R.mipmap.icon_good)
        }

        if ((praiseNum ?: 0L) > 0) {
            supportCountTextView?.text = praiseNum.toString()
        } else {
            supportCountTextView?.visibility = View.INVISIBLE
        }

        if (collected) {
            collectImageView?.setImageResource(R.mipmap.article_collect)
        } else {
            collectImageView?.setImageResource(R.mipmap.article_uncollect)
        }

        if ((collectNum ?: 0L) > 0) {
            collectCountTextView?.text = collectNum.toString()
            collectCountTextView?.visibility = View.VISIBLE
        } else {
            collectCountTextView?.text = collectNum.toString()
            collectCountTextView?.visibility = View.INVISIBLE
        }

        // Counter text is the 1-based position over the total. For example, currentPosition 1 in a
        // list of 5 shows "2/5". A single item hides the counter.
        if (mediaList?.size ?: 0 > 1) {
            countTextView?.text = (currentPosition + 1).toString() + "/" + (mediaList?.size?.toString() ?: "")
            countTextView?.visibility = View.VISIBLE
        } else {
            countTextView?.visibility = View.GONE
        }

        // Pages are built eagerly, in list order, so each page view's index matches its media
        // item.
        mediaList?.forEachIndexed { index, mediaBaseBean ->
            val pageView = createPageView(mediaBaseBean.type, mediaBaseBean, index)
            pageViews?.add(pageView)
        }

        pagerAdapter = pageViews?.let { Adapter(it) }

        viewPager?.adapter = pagerAdapter
        // Set after the adapter so the pager opens on the tapped item. The page listener is added
        // only further down, so no onPageSelected call arrives for this opening page.
        viewPager?.currentItem = currentPosition

        themeContentView?.text = themeName

        articleContentTextView?.setIsNeedHideFullText(true)
        backRelativeLayout?.visibility = View.VISIBLE

        // Starts with the video overlay on a video page, and with the image overlay (save button
        // visible) otherwise.
        setTitleVisible(isVideoPage())

        fingerViewGroup?.setOnAlphaChangeListener(object : FingerViewGroup.OnDragAlphaListener {
            override fun onDragged(distance: Float) {
            }

            override fun onSwipeFinished(distance: Float) {
                finishWithTransition()
            }

            override fun onAlphaChanged(alpha: Float) {
                // The window background fades while the finger drags the page.
                window.decorView.background?.alpha = (255 * alpha).toInt()
            }
        })

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // With several items, this handler calls showPage only when position equals the list
            // size and the offset is non-zero. With a single item, the first scroll callback runs
            // showPage once for the opening page, and firstEnter then blocks any repeat.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (mediaList?.size ?: 0 > 1) {
                    if (position == mediaList?.size ?: -1) {
                        if (FloatUtil.compare(positionOffset, 0f) != 0) {
                            LogUtil.d("bugs", "onPageScrolled")
                            showPage(position, false)
                        }
                    }
                } else {
                    if (firstEnter) {
                        LogUtil.d("bugs", "onPageScrolledisFirstEnter")
                        showPage(position, false)
                        firstEnter = false
                    }
                }

            }

            // Sends one analytics event chosen by the source page, then shows the page as a user
            // action. The theme-detail source also records a theme browse.
            override fun onPageSelected(position: Int) {
                when (fromPageType) {
                    tabRecommend -> {
                        SimpleBIInfo.Creator("disco_recommend_7", "发现推荐页面")
                                .rese8("滑动 发现推荐-大图-xxx资讯（第n个）")
                                .topicName(articleId)
                                .rese3(themeId)
                                .submit()
                    }
                    tabConcerned -> {
                        SimpleBIInfo.Creator("disco_concerned_10", "发现关注页面")
                                .rese8("滑动 发现关注-大图-xxx资讯（第n个）")
                                .topicName(articleId)
                                .rese3(themeId)
                                .submit()
                    }
                    tabThemeDetail -> {
                        SimpleBIInfo.Creator("themedetail_10", "主题详情页")
                                .rese8("滑动到 主题详情-xxx资讯（第n个）")
                                .topicName(articleId)
                                .rese3(themeId)
                                .rese4("YX_100002")
                                .submit()
                        CommonUtil.recordThemeBrowse(this@ArticleMediaDetailActivity, themeId)
                    }
                    tabStoryDetail -> {
                        SimpleBIInfo.Creator("storydetail_4", "资讯详情页")
                                .rese8("滑动 资讯详情页-大图-xxx资讯")
                                .topicName(articleId)
                                .rese3(themeId)
                                .submit()
                    }
                    tabMine -> {
                        SimpleBIInfo.Creator("mine_36", "我的")
                                .rese8("滑动 我的-收藏-资讯-大图-xxx资讯")
                                .topicName(articleId)
                                .rese3(themeId)
                                .submit()
                    }
                }

                showPage(position, true)
            }
        })

        // An empty or null text hides the caption. The empty click listener makes the caption
        // clickable, so taps on it are consumed instead of passing to the views behind it.
        if (TextUtils.isEmpty(contentText)) {
            articleContentLayout?.visibility = View.GONE
        } else {
            articleContentLayout?.visibility = View.VISIBLE
            articleContentLayout?.setOnClickListener { }
        }

        // On Android 6.0 and above, the image is saved only once storage write permission is
        // granted. Otherwise the request is made with code 1001 and continues in
        // onRequestPermissionsResult, which saves on success.
        saveImageView?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //有权限，保存图片
                    val view = pageViews?.get(currentPosition)
                    val progressBar = view?.findViewById<ProgressBar>(R.id.loadingView1)
                    val objectUrl = mediaList?.get(currentPosition)?.objectUrl
                    objectUrl?.let { loadImageUrl(it, progressBar) }
                } else {
                    //没有权限，申请权限
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
                }
            } else {
                //低于Android 6.0,不需要动态申请权限
                //保存图片
                val view = pageViews?.get(currentPosition)
                val progressBar = view?.findViewById<ProgressBar>(R.id.loadingView1)
                val objectUrl = mediaList?.get(currentPosition)?.objectUrl
                objectUrl?.let { loadImageUrl(it, progressBar) }
            }
        }

        // Runs after the earlier counter setup and overrides it. A single-item list ends with the
        // counter INVISIBLE here instead of GONE.
        if (mediaList?.size ?: 0 > 1) {
            countTextView?.visibility = View.VISIBLE
        } else {
            countTextView?.visibility = View.INVISIBLE
        }

        // The back area, the back view and the theme title all close through the exit animation
        // instead of finishing directly.
        backRelativeLayout?.setOnClickListener { finishWithTransition() }
        backView?.setOnClickListener { finishWithTransition() }
        themeContentView?.setOnClickListener { finishWithTransition() }

        // Acts only when preLoginCheck returns true. The current praised or collected flag is sent
        // along with the article id, and the updated state comes back through
        // onArticleInfoChanged.
        supportLayout?.setOnClickListener {
            if (preLoginCheck()) {
                presenter?.praise(praised, articleId, "mediaGallery")
            }
        }

        collectLayout?.setOnClickListener { _ ->
            if (preLoginCheck()) {
                presenter?.collect(collected, articleId, "mediaGallery")
            }
        }
    }


    /**
     * Fetches the article detail only for the page type moved aside in initBeforeLayout. articleId
     * defaults to "0", so it is never empty, and toLong throws on a non-numeric id.
     */
    override fun initData() {
        if (!TextUtils.isEmpty(articleId) && specialPageType == 6) {
            presenter?.loadArticleDetail(articleId.toLong())
        }
    }

    fun clearState() {

    }

    fun clearViews() {

    }

    fun getImageScale() = imageScale

    fun getFromPageType(): Int? = fromPageType

    fun getCurrentPosition() = currentPosition

    /**
     * Inflates one page holding both a PhotoView and a video player, and registers both under
     * index. Image versus GIF is decided by the URL ending, not by type. A type that is neither
     * image, GIF nor video gets an empty page that still occupies its slot.
     */
    fun createPageView(type: Int, bean: MediaBaseBean, index: Int): View {
        // The page is inflated with a null parent, so the root's layout params from the XML are
        // not applied; the pager sets the page's size.
        val pageView = LayoutInflater.from(this).inflate(R.layout.layout_dailypic, null)

        val image = pageView?.findViewById<PhotoView>(R.id.image)
        val loadFailLayout = pageView?.findViewById<RelativeLayout>(R.id.imageloadfail_layout)

        val video = pageView?.findViewById<AutoPlayShortVideo>(R.id.video)
        val loadingView = pageView?.findViewById<ProgressBar>(R.id.loadingView1)

        photoViews[index] = image
        videoViews[index] = video

        // The transition listener is cleared only while building the page the viewer opened on.
        if (currentPosition == index) {
            transitionHelper?.setTransitionListener(null)
        }

        if (type == TYPE_IMAGE || type == TYPE_GIF) {
            val urlLowercase = bean.objectUrl.toLowerCase()
            if (!urlLowercase.endsWith("gif")) {
                loadImage(bean.objectUrl, image, loadFailLayout, loadingView, index)
            } else {
                loadingView?.visibility = View.VISIBLE
                // The first frame is loaded as a plain bitmap to learn the GIF's width and height.
                // loadGif then decodes the animation at that size, using the frame as a
                // placeholder.
                val load = GlideApp.with(this).asBitmap().load(ImageUrlUtil.getGifUrl(bean.objectUrl))
                load.into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        gifLoaded = true
                        loadGif(ImageUrlUtil.getGifUrl(bean.objectUrl), image, loadingView,
                                resource.width, resource.height, index, resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        gifLoaded = false
                        loadingView?.visibility = View.GONE
                        loadFailLayout?.visibility = View.VISIBLE
                    }
                })
            }

            image?.setOnClickListener { finishWithTransition() }
        } else if (type == TYPE_VIDEO) {
            // The video page shows its cover in the PhotoView first. The player stays INVISIBLE
            // until the cover bitmap arrives, is cached for the exit animation, and is drawn.
            CommonUtil.initVideo(video, this, bean.objectUrl, ImageUrlUtil.getThumbUrl(bean.coverUrl),
                    articleId.toLong(), bean.videoDuration)
            video?.visibility = View.INVISIBLE
            image?.visibility = View.VISIBLE
            GlideApp.with(this).asBitmap().load(ImageUrlUtil.getThumbUrl(bean.coverUrl)).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    drawableCache[index] = resource
                    image?.setImageBitmap(resource)
                    video?.visibility = View.VISIBLE
                }
            })
            video?.setBottomMarginByType(2)
            video?.showTrafficTip(this)
            // Each callback flips the overlay. In video mode it calls setTitleVisible(false),
            // which sets TYPE_IMAGE, so the next callback passes true and restores the video
            // overlay.
            video?.setVideoClickCallBack(object : AutoPlayShortVideo.VideoClickListener {
                override fun onUiVisibilityChanged(on: Boolean, visibility: Boolean) {
                    setTitleVisible(displayMode != TYPE_VIDEO)
                }
            })
        }

        return pageView
    }

    /**
     * Called on user swipes and from scroll callbacks. It does nothing once the activity is
     * finishing or destroyed. It moves currentPosition, updates the counter, and then handles the
     * page as an image or a video.
     */
    fun showPage(position: Int, fromUser: Boolean) {
        if (isDestroyed) {
            return
        }

        if (isFinishing) {
            return
        }

        currentPosition = position

        countTextView?.text = (position + 1).toString() + "/" + mediaList?.size

        // An index beyond the list fails the size test and takes the video branch, where the
        // pageViews size check stops it.
        val isImage = mediaList?.size ?: 0 > position && mediaList?.get(position)?.type != 2

        if (isImage) {
            // Swiping onto an image stops every playing video, switches to the image overlay and,
            // for page type 0, reports a browse action.
            if (fromUser) {
                GSYVideoManager.releaseAllVideos()
                setTitleVisible(false)

                if (pageType == 0 && !TextUtils.isEmpty(articleId)) {
                    ArticleActionReporter.report(articleId.toLong(), ArticleActionReporter.getBrowseType())
                }
            }
        } else {
            if (currentPosition == position) {
                if (pageViews?.size ?: 0 > position) {
                    val pageView = pageViews?.get(position)
                    val video = pageView?.findViewById<View>(R.id.video) as AutoPlayShortVideo

                    // A single video resumes from the position passed in the intent. With several
                    // items, all players are released and the saved progress for this URL is
                    // restored first. Playback starts only when autoPlayed is set, which any user
                    // swipe onto a video in a multi-item list turns on.
                    if (mediaList?.size == 1) {
                        video.setSeekOnStart((playProgress ?: 0).toLong())
                        if (autoPlayed) {
                            video.startPlayLogic()
                        }
                    } else {
                        GSYVideoManager.releaseAllVideos()
                        restoreVideoProgress(video)

                        if (fromUser) {
                            if (isImagePage()) {
                                videoViews[currentPosition]?.visibility = View.VISIBLE
                            }
                            autoPlayed = true
                        }

                        if (autoPlayed) {
                            video.startPlayLogic()
                        }
                    }
                    if (fromUser) {
                        setTitleVisible(true)
                    }
                }
            }
        }

        // After a swipe, the helper is pointed at the new page's PhotoView so the exit animation
        // starts from what is on screen.
        if (fromUser) {
            transitionHelper?.setPhotoView(photoViews[currentPosition])
        }
    }


    /**
     * Fades over 800 ms from opaque to transparent, then sets the view GONE in the end callback.
     * Any earlier animation is cleared before this one is attached.
     */
    fun fadeOutView(view: View?) {
        val alphaAnimation = AlphaAnimation(1.0f, 0f)
        alphaAnimation.duration = 800
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view?.clearAnimation()
        view?.animation = alphaAnimation
    }

    /**
     * Progress is stored in SpUtil under "VIDEO_SP", keyed by the video URL, as JSON for
     * VideoStateBean. A missing or empty entry leaves the seek position unchanged.
     */
    fun restoreVideoProgress(video: AutoPlayShortVideo) {
        val urlStr = mediaList?.get(currentPosition)?.objectUrl
        val json = SpUtil.getString("VIDEO_SP", urlStr)
        if (!TextUtils.isEmpty(json)) {
            val videoState = Gson().fromJson(json, VideoStateBean::class.java)
            if (videoState != null) {
                video.setSeekOnStart(videoState.progress)
            }
        }
    }

    /**
     * Mirrors the presenter's latest article state into the buttons and fields. Unlike initViews,
     * a zero count hides the label with GONE. A null bean clears the counts and resets both flags
     * to false.
     */
    override fun onArticleInfoChanged(isPraised: Boolean?, bean: ArticleBaseBean?) {
        if (isDestroyed) {
            return
        }
        supportCountTextView?.text = bean?.praiseNum?.toString()
        collectCountTextView?.text = bean?.collectNum?.toString()


        collectNum = bean?.collectNum
        praiseNum = bean?.praiseNum

        if ((collectNum ?: 0L) > 0) {
            collectCountTextView?.visibility = View.VISIBLE
        } else {
            collectCountTextView?.visibility = View.GONE
        }

        if ((praiseNum ?: 0L) > 0) {
            supportCountTextView?.visibility = View.VISIBLE
        } else {
            supportCountTextView?.visibility = View.GONE
        }

        if (bean?.collect == true) {
            collectImageView?.setImageResource(R.mipmap.article_collect)
        } else {
            collectImageView?.setImageResource(R.mipmap.article_uncollect)
        }

        if (bean?.praise == true) {
            supportImageView?.setImageResource(R.mipmap.icon_likeed)
        } else {
            supportImageView?.setImageResource(R.mipmap.icon_good)
        }

        praised = bean?.praise ?: false
        collected = bean?.collect ?: false
    }

    /**
     * Reports a save action, then downloads the current item's object URL through
     * AddSysDesktopUtil. The spinner stays visible until the download callback reports success or
     * error. The file name is the text after the last slash, so ".../a/b.jpg" gives "b.jpg".
     */
    fun loadImageUrl(url: String, progressBar: ProgressBar?) {
        if (!TextUtils.isEmpty(articleId)) {
            ArticleActionReporter.report(articleId.toLong(), ArticleActionReporter.getSaveType())
        }
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val imagePath = AddSysDesktopUtil.getImagePath(fileName)
        progressBar?.visibility = View.VISIBLE
        val objectUrl = mediaList?.get(currentPosition)?.objectUrl
        AddSysDesktopUtil.downloadImage(objectUrl, object : AddSysDesktopUtil.DeskTopImageCreateCallback {
            override fun onCreated(resource: File) {
                progressBar?.visibility = View.GONE
            }

            override fun error() {
                progressBar?.visibility = View.GONE
            }

        })
    }

    /**
     * Loads the animated GIF into image, which must not be null, at the given size. If a
     * first-frame bitmap is passed, it is wrapped, cached and used as the placeholder, and the
     * GifDrawable replaces it in drawableCache once ready. Both listeners return false, so Glide
     * still sets the result into the view.
     */
    fun loadGif(url: String?, image: PhotoView?, loadingView: ProgressBar?, width: Int, height: Int, index: Int, bitmap: Bitmap?) {
        loadingView?.visibility = View.VISIBLE
        if (bitmap != null) {
            val drawable = BitmapDrawable(bitmap)
            drawableCache[index] = drawable
            val request = GlideApp.with(this).asGif()
            request.override(width, height)
            val loadRequest = request.load(url)
            loadRequest.placeholder(drawable)
            loadRequest.listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                    loadingView?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    loadingView?.visibility = View.GONE
                    if (resource != null) {
                        drawableCache[index] = resource
                    }
                    return false
                }
            }).into(image!!)
        } else {
            val request = GlideApp.with(this).asGif()
            request.override(width, height)
            request.load(url).listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                    loadingView?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    loadingView?.visibility = View.GONE
                    if (resource != null) {
                        drawableCache[index] = resource
                    }
                    return false
                }
            }).into(image!!)
        }
    }

    /**
     * An empty URL shows the failure layout at once without a request. Otherwise the thumbnail URL
     * is loaded as a bitmap, set on the PhotoView and cached when index is given.
     */
    fun loadImage(url: String?, image: PhotoView?, loadFailLayout: RelativeLayout?, loadingView: ProgressBar?, index: Int?) {
        loadingView?.visibility = View.VISIBLE
        if (TextUtils.isEmpty(url)) {
            loadingView?.visibility = View.GONE
            loadFailLayout?.visibility = View.VISIBLE
            return
        }
        GlideApp.with(this).asBitmap().load(ImageUrlUtil.getThumbUrl(url)).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageLoaded = true
                loadingView?.visibility = View.GONE
                index?.let { drawableCache[it] = resource }
                image?.setImageBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageLoaded = false
                loadingView?.visibility = View.GONE
                loadFailLayout?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Loads the origin-size image through ImageUrlUtil.getOriginUrl. On failure only the spinner
     * is hidden, so whatever image the page already shows stays in place.
     */
    fun loadOriginImage(url: String?, image: PhotoView?, loadFailLayout: RelativeLayout?, loadingView: ProgressBar?, isGif: Boolean, index: Int) {
        loadingView?.visibility = View.VISIBLE
        val originUrl = ImageUrlUtil.getOriginUrl(url)
        GlideApp.with(this).asBitmap().load(originUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                loadingView?.visibility = View.GONE
                drawableCache[index] = resource
                image?.setImageBitmap(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loadingView?.visibility = View.GONE
            }
        })
    }

    fun getDisplayMode(): Int? = displayMode

    fun setImageScale(gifImageScale: Float) {
        this.imageScale = gifImageScale
    }

    fun getTransitionDescs() = transitionDescs
    fun getTransitionHelper() = transitionHelper
    fun getDrawableCache() = drawableCache
    fun isLayoutsHidden() = layoutsHidden


    fun setAutoPlayed(autoPlayed: Boolean) {
        this.autoPlayed = autoPlayed
    }

    fun getVideoViews() = videoViews

    fun setLayoutsHidden(layoutsHidden: Boolean) {
        this.layoutsHidden = layoutsHidden
    }

    /**
     * Fades out only the overlay parts that are currently VISIBLE, so an already hidden part never
     * gets an animation. The layoutsHidden flag is not changed here.
     */
    fun hideLayoutsOnScroll() {
        if (operateLayout?.visibility == View.VISIBLE) {
            fadeOutView(operateLayout)
        }

        if (backRelativeLayout?.visibility == View.VISIBLE) {
            fadeOutView(backRelativeLayout)
        }

        if (themeContentView?.visibility == View.VISIBLE) {
            fadeOutView(themeContentView)
        }

        if (countTextView?.visibility == View.VISIBLE) {
            fadeOutView(countTextView)
        }
    }

    /**
     * Running fades are cleared before visibility is written, so a fade's end callback that sets
     * GONE cannot land after the state chosen here. When shown, the operate bar and theme title
     * appear only for page type 0, and the counter only for several items.
     */
    fun setLayoutsVisible(isShow: Boolean) {
        operateLayout?.clearAnimation()
        backRelativeLayout?.clearAnimation()
        themeContentView?.clearAnimation()
        countTextView?.clearAnimation()
        if (isShow) {
            if (pageType == 0) {
                operateLayout?.visibility = View.VISIBLE
                themeContentView?.visibility = View.VISIBLE
            } else {
                operateLayout?.visibility = View.GONE
                themeContentView?.visibility = View.GONE
            }

            backRelativeLayout?.visibility = View.VISIBLE
            if (mediaList?.size ?: 0 > 1) {
                countTextView?.visibility = View.VISIBLE
            } else {
                countTextView?.visibility = View.GONE
            }
        } else {
            operateLayout?.visibility = View.GONE
            backRelativeLayout?.visibility = View.GONE
            themeContentView?.visibility = View.GONE
            countTextView?.visibility = View.GONE
        }
    }

    /**
     * True only when currentPosition is inside the list and that item has type 2. isImagePage
     * below is its exact negation, so an out-of-range index counts as an image.
     */
    fun isVideoPage(): Boolean {
        return if (mediaList?.size ?: 0 > currentPosition && mediaList?.get(currentPosition)?.type == 2) {
            true
        } else {
            false
        }
    }

    /**
     * Passing true selects the video overlay: save hidden, the operate bar and theme title shown
     * for page type 0, and the caption refreshed. Passing false selects the image overlay with the
     * save button. The back area is always shown, and the counter is forced visible for lists of
     * several items.
     */
    fun setTitleVisible(isShowLayouts: Boolean) {
        backRelativeLayout?.visibility = View.VISIBLE
        if (isShowLayouts) {
            displayMode = TYPE_VIDEO
            saveImageView?.visibility = View.GONE

            if (pageType == 0) {
                operateLayout?.visibility = View.VISIBLE
                themeContentView?.visibility = View.VISIBLE
                refreshContentText()
            } else {
                operateLayout?.visibility = View.GONE
                themeContentView?.visibility = View.GONE
            }
        } else {
            displayMode = TYPE_IMAGE
            saveImageView?.visibility = View.VISIBLE
            operateLayout?.visibility = View.GONE
            themeContentView?.visibility = View.GONE
        }

        if (mediaList?.size ?: 0 > 1) {
            countTextView?.clearAnimation()
            countTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the player on an image page and the operate and save controls, then runs the exit
     * animation with the desc for this page. If currentPosition is past the descs, the last desc
     * is used instead; for example, with 3 descs and position 4, descs[2]. With no descs or no
     * helper, it returns without starting any exit.
     */
    fun finishWithTransition() {
        val isImagePage = isImagePage()
        if (isImagePage) {
            videoViews[currentPosition]?.visibility = View.INVISIBLE
        }

        operateLayout?.visibility = View.INVISIBLE
        saveImageView?.visibility = View.INVISIBLE

        var desc: ImageTransitionDesc? = null
        val helper: ImageTransitionHelper
        if (transitionDescs?.size ?: 0 > currentPosition) {
            helper = transitionHelper ?: return
            desc = transitionDescs?.get(currentPosition)
        } else {
            if (transitionDescs?.size ?: 0 <= 0) {
                return
            }
            helper = transitionHelper ?: return
            val descs = transitionDescs
            if (descs != null) {
                desc = descs[descs.size - 1]
            }
        }

        helper.exitTransition(desc, 0.0f, imageScale, drawableCache, currentPosition)
    }


    /**
     * String.contains and String.replace here work on plain text, so the marker they look for
     * includes the backslashes exactly as written. Only the else branch writes the converted text
     * back into contentText.
     */
    fun refreshContentText() {
        val text = contentText
        if (text != null && text.contains("\\{" + "全文" + "\\}")) {
            val removeFullText = contentText?.replace("\\{" + "全文" + "\\}", "")
            articleContentTextView?.setText(articleContentTextView?.addYouplayScheme(removeFullText))
        } else {
            contentText = articleContentTextView?.addYouplayScheme(contentText)
            articleContentTextView?.setText(contentText)
        }
    }

    fun isImagePage(): Boolean {
        return if (mediaList?.size ?: 0 > currentPosition && mediaList?.get(currentPosition)?.type == 2) {
            false
        } else {
            true
        }
    }

    /**
     * Runs on the main thread for each network change, but only after the pages exist and only on
     * a video page. Wi-Fi starts playback. A mobile connection sets the player up again with the
     * raw cover URL and shows the traffic tip. Both paths are skipped while the player's state is
     * 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netWorkChanged(netChangeEvent: NetChangeEvent) {
        if (pagerAdapter != null && !isDestroyed) {
            if (isVideoPage()) {
                val pageView = pageViews?.get(currentPosition)
                val video = pageView?.findViewById<View>(R.id.video) as AutoPlayShortVideo
                if (NetworkUtil.isWifiConnected() && video.currentState != 2) {
                    video.startPlayLogic()
                } else if (NetworkUtil.isMobileConnected() && video.currentState != 2) {
                    val urlStr = mediaList?.get(currentPosition)?.objectUrl
                    val coverImageUrl = mediaList?.get(currentPosition)?.coverUrl
                    CommonUtil.initVideo(video, this, urlStr, coverImageUrl, articleId.toLong(), mediaList?.get(currentPosition)?.videoDuration ?: 0L)
                    video.showTrafficTip(this)
                }
            }
        }
    }

    /**
     * super.onBackPressed is not called, so back always goes through finishWithTransition, which
     * can return without starting any exit.
     */
    override fun onBackPressed() {
        finishWithTransition()
    }

    /**
     * Serves the prebuilt page views. Each view is its own key object, so isViewFromObject
     * compares the view with it. destroyItem only detaches the view from the pager, so loaded
     * images and players survive being scrolled away.
     */
    inner class Adapter(private val views: ArrayList<View>) : PagerAdapter() {

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(views[position])
        }
    }

    /**
     * The new intent's articleId is only compared with the stored one, never stored. On a
     * difference, initData runs with the fields taken from the original intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val id = if (intent != null
                && intent.hasExtra("articleId")) {
            intent.getStringExtra("articleId")
        } else {
            null
        }
        if (!id.isNullOrEmpty() && !id.equals(articleId)) {
            initData()
        }
    }


    /**
     * Handles only request code 1001 from the save button. A denial opens a dialog whose confirm
     * button leads to this app's system settings page. A grant, or an empty result array, goes on
     * to save the current image.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (Build.VERSION.SDK_INT < 23) return

        //权限请求回调
        if (requestCode == 1001) {
            //判断权限是否通过
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val dialog = TipDialog(this, "为了能正常使用该功能\n需要打开应用存储权限", "取消", "去设置")
                dialog.show()
                //弹出设置引导弹窗
                dialog.setOnConfirmListener {
                    dialog.dismiss()
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
            } else {
                val view = pageViews?.get(currentPosition)
                val progressBar = view?.findViewById<View>(R.id.loadingView1) as ProgressBar
                val objectUrl = mediaList?.get(currentPosition)?.objectUrl
                objectUrl?.let { loadImageUrl(it, progressBar) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Every player is released whenever the activity leaves the foreground. onResume restarts
        // only the current video, from its saved progress.
        GSYVideoManager.releaseAllVideos()
    }


    /**
     * On a video page, seeks to the progress stored for its URL and resumes playback only if
     * autoPlayed was set earlier.
     */
    override fun onResume() {
        super.onResume()
        if (isVideoPage()) {
            val pageView = pageViews?.get(currentPosition)
            val video = pageView?.findViewById<View>(R.id.video) as AutoPlayShortVideo
            restoreVideoProgress(video)

            if (autoPlayed) {
                video.startPlayLogic()
            }
        }

    }

}
