/*
 * Receives each answer of the RxJava chain it subscribes to and passes it to the shared
 * ResponseParser. That parser holds the type that the routing depends on, and it also receives the
 * errors. Completion triggers nothing.
 */
package com.elvevan.optimal.component.gamecategory.net.observers;

import com.elvevan.optimal.component.gamecategory.net.api.ResponseParser;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Hands each answer to its parser: a carousel holder to parseLoopHolder, an app/game list (type
 * 112, a body or a GameResponseBean) to parse, any other body to dispatch. A failed request
 * reaches the parser's listener as an error string.
 */
public class GameProgressObserver extends DisposableObserver<Object> {

    public final ResponseParser parser;

    public GameProgressObserver(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public void onNext(Object value) {
        // This check comes first, so a carousel holder never reaches parse. A body goes to
        // dispatch, except when the type is 112, when it reaches parse instead.
        if (value instanceof GameListResponseBean) {
            parser.parseLoopHolder((GameListResponseBean) value);
        } else if (value instanceof ResponseBody && parser.getType() != 112) {
            parser.dispatch((ResponseBody) value);
        } else {
            parser.parse(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the exception's simple class name is passed, for example "SocketTimeoutException".
        // Its message and stack trace are dropped.
        parser.notifyError(e.getClass().getSimpleName());
    }

    @Override
    public void onComplete() {
    }
}
