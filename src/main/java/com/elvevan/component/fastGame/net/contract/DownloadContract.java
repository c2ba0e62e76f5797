/*
 * Empty interface that declares no methods, and nothing shown here implements it.
 */
package com.elvevan.component.fastGame.net.contract;

public interface DownloadContract {
}
