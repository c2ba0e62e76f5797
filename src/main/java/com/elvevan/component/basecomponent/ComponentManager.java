/*
 * Keeps one process-wide registry through which modules reach each other's services without
 * depending on each other directly. Each slot starts as a do-nothing implementation, so a getter
 * never returns null before registration. A module's register call replaces the slot, and every
 * later getter call returns the new object. Overloads of one name are picked by the argument's
 * declared type, so an object that implements two of these interfaces must be cast to choose its
 * slot.
 */
package com.elvevan.component.basecomponent;

import com.elvevan.component.basecomponent.emptyservice.EmptyAdService;
import com.elvevan.component.basecomponent.emptyservice.EmptyBackNavigator;
import com.elvevan.component.basecomponent.emptyservice.EmptyCollectionService;
import com.elvevan.component.basecomponent.emptyservice.EmptyConfigReceiver;
import com.elvevan.component.basecomponent.emptyservice.EmptyContainerPage;
import com.elvevan.component.basecomponent.emptyservice.EmptyEventTracker;
import com.elvevan.component.basecomponent.emptyservice.EmptyFragmentHolder;
import com.elvevan.component.basecomponent.emptyservice.EmptyFragmentProvider;
import com.elvevan.component.basecomponent.emptyservice.EmptyInitService;
import com.elvevan.component.basecomponent.emptyservice.EmptyStatService;
import com.elvevan.component.basecomponent.emptyservice.EmptyTabFragments;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.service.AnalyticsTracker;
import com.elvevan.component.basecomponent.service.BackNavigator;
import com.elvevan.component.basecomponent.service.CollectionService;
import com.elvevan.component.basecomponent.service.ContextAction;
import com.elvevan.component.basecomponent.service.FragmentHolder;
import com.elvevan.component.basecomponent.service.FragmentProvider;
import com.elvevan.component.basecomponent.service.PageComponent;
import com.elvevan.component.basecomponent.service.PagerFragments;
import com.elvevan.component.basecomponent.service.ParamsCallback;
import com.elvevan.component.basecomponent.service.PlayerService;

/**
 * 组件管理器：各业务模块在初始化时注册自己的服务，其他模块通过它获取
 * <p>
 * Until a module registers, its getter returns the module's no-op stand-in from emptyservice.
 */
public class ComponentManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no check and always returns this
     * object.
     */
    private static final ComponentManager INSTANCE = new ComponentManager();

    private PlayerService downloadManager = new EmptyStatService();
    private PageComponent gameComponent = new EmptyContainerPage();
    private FragmentProvider experienceComponent = new EmptyFragmentProvider();
    private FragmentHolder fastGameComponent = new EmptyFragmentHolder();
    private PagerFragments appComponent = new EmptyTabFragments();
    private AdModuleService adModuleService = new EmptyAdService();
    private AnalyticsTracker analytics = new EmptyEventTracker();
    private ParamsCallback h5Analytics = new EmptyConfigReceiver();
    private BackNavigator trafficComponent = new EmptyBackNavigator();
    private ContextAction loginComponent = new EmptyInitService();
    private CollectionService collectionService = new EmptyCollectionService();

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    /**
     * 下载管理
     */
    public void register(PlayerService service) {
        // Replaces rather than adds: a second registration discards the first, and callers that
        // kept the old reference keep using it.
        downloadManager = service;
    }

    /**
     * 游戏搜索结果页与游戏历史
     */
    public void register(PageComponent component) {
        gameComponent = component;
    }

    /**
     * 5G新用法
     */
    public void register(FragmentProvider component) {
        experienceComponent = component;
    }

    /**
     * 小游戏
     */
    public void register(FragmentHolder component) {
        fastGameComponent = component;
    }

    /**
     * 应用与分类
     */
    public void registerService(PagerFragments service) {
        appComponent = service;
    }

    /**
     * 广告
     */
    public void registerService(AdModuleService service) {
        adModuleService = service;
    }

    /**
     * 数据统计
     */
    public void registerService(AnalyticsTracker service) {
        analytics = service;
    }

    /**
     * H5数据统计
     */
    public void registerService(ParamsCallback service) {
        h5Analytics = service;
    }

    /**
     * 流量大厅
     */
    public void registerHallService(BackNavigator service) {
        trafficComponent = service;
    }

    /**
     * 用户登录
     */
    public void addContextAction(ContextAction action) {
        // Keeps a single action; each call replaces the previous one.
        loginComponent = action;
    }

    /**
     * 我的收藏
     */
    public void registerService(CollectionService service) {
        collectionService = service;
    }

    /**
     * This getter and the six after it all read the same field, so every one of these names
     * returns the one PlayerService registered last.
     */
    public PlayerService getDownloadManager() {
        return downloadManager;
    }

    public PlayerService getDownloadService() {
        return downloadManager;
    }

    public PlayerService getDownloaderManager() {
        return downloadManager;
    }

    public PlayerService getPlayerService() {
        return downloadManager;
    }

    public PlayerService getPackageStatusProvider() {
        return downloadManager;
    }

    public PlayerService getContainerService() {
        return downloadManager;
    }

    public PlayerService getViewService() {
        return downloadManager;
    }

    public PageComponent getGameComponent() {
        return gameComponent;
    }

    /**
     * Same object as getGameComponent.
     */
    public PageComponent getGameHistoryProvider() {
        return gameComponent;
    }

    public FragmentProvider getExperienceComponent() {
        return experienceComponent;
    }

    public FragmentHolder getFastGameComponent() {
        return fastGameComponent;
    }

    public PagerFragments getAppComponent() {
        return appComponent;
    }

    /**
     * These six getters share the adModuleService slot; replacing it through
     * registerService(AdModuleService) changes what all of them return.
     */
    public AdModuleService getAdModuleService() {
        return adModuleService;
    }

    public AdModuleService getAdService() {
        return adModuleService;
    }

    public AdModuleService getViewLoader() {
        return adModuleService;
    }

    public AdModuleService getListService() {
        return adModuleService;
    }

    public AdModuleService getModuleService() {
        return adModuleService;
    }

    public AdModuleService getLoginStateComponent() {
        return adModuleService;
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    /**
     * Returns the same tracker as getAnalytics.
     */
    public AnalyticsTracker getStartupComponent() {
        return analytics;
    }

    /**
     * Filled either by registerService(ParamsCallback) or through ServiceManager, which forwards
     * to that method.
     */
    public ParamsCallback getH5Analytics() {
        return h5Analytics;
    }

    public BackNavigator getTrafficComponent() {
        return trafficComponent;
    }

    public ContextAction getLoginComponent() {
        return loginComponent;
    }

    public CollectionService getCollectionService() {
        // Until a real service registers, openCollection on the returned object does nothing.
        return collectionService;
    }
}
