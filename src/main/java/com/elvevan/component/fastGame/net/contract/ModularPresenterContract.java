/*
 * Empty interface with no methods, which ModularPresenter implements as a type marker.
 */
package com.elvevan.component.fastGame.net.contract;

public interface ModularPresenterContract {
}
