/*
 * Empty interface with no methods, which DownloadPresenter implements as a type marker.
 */
package com.elvevan.component.fastGame.net.contract;

public interface DownloadPresenterContract {
}
