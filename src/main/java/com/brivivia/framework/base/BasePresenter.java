package com.brivivia.framework.base;

/**
 * 所有 Presenter 的基类。页面（BaseMvpActivity、BaseSimpleDialog 等）在销毁时调用 onDestroy，
 * 子类在其中释放线程、请求等资源。
 */
public class BasePresenter {

    /**
     * 页面销毁时调用
     */
    public void onDestroy() {
    }
}
