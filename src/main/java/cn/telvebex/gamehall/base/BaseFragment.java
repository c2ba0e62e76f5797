/*
 * Base fragment that stays registered with EventBus from onCreate to onDestroy and calls subclass
 * hooks at fixed points: initData in onCreate before any view exists, getLayoutId in onCreateView,
 * then initViews and initListeners once the view is created. The inflated view is kept in rootView
 * for subclasses. Most lifecycle callbacks log their name under getLogTag, which subclasses can
 * override to tell instances apart.
 */
package cn.telvebex.gamehall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.app.core.event.MessageEvent;
import lib.app.core.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set at the start of onDestroy.
     */
    public boolean isDestroyed = false;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListeners();

    /**
     * Null until onCreateView assigns it.
     */
    public View rootView;

    public String getLogTag() {
        return "BaseFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Runs after registering and before onCreateView, so it must not touch rootView or any
        // view.
        initData();
        Logger.debug(getLogTag(), "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(getLogTag(), "onCreateView");
        // Inflated without a parent; the view is returned unattached, and the fragment manager
        // adds it to the container.
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews comes first so initListeners can attach to views it prepared; rootView is
        // already set here.
        initViews();
        initListeners();
        Logger.debug(getLogTag(), "onViewCreated");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(getLogTag(), "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(getLogTag(), "onStart");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(getLogTag(), "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(getLogTag(), "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(getLogTag(), "onDestroyView");
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(getLogTag(), "onStop");
    }

    /**
     * Empty subscriber lets EventBus register subclasses that declare none; override it to handle
     * MessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {

    }

    /**
     * 得到基类Activity
     */
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while
        // detached.
        return (BaseActivity) getActivity();
    }

    /**
     * 跳转到其它Activity
     *
     * @param cls 需要跳转的Activity
     */
    public void openActivity(Class cls) {
        // Does nothing while detached, since there is no activity to build the Intent from, or
        // when cls is null.
        if (getActivity() != null && cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }
    }

}
