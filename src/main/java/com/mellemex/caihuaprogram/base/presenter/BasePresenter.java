package com.mellemex.caihuaprogram.base.presenter;

import com.mellemex.caihuaprogram.entiy.BaseData;
import com.mellemex.caihuaprogram.model.DataModel;
import com.mellemex.caihuaprogram.model.https.NetworkHelperImpl;
import com.mellemex.caihuaprogram.model.https.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the screen and the data model. Every call runs on a background thread and reports on the
 * main thread; a reply is checked here, once, for all presenters.
 */
public class BasePresenter<V extends BaseView> {

    /** Shown when the server can't be reached or its reply can't be read. */
    public static final String NETWORK_ERROR = "网络连接失败，请稍后重试";

    protected V mView;
    protected DataModel mDataModel = new DataModel(new NetworkHelperImpl(RetrofitFactory.createRequest()));
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    /** Drops the calls still running, so none of them reaches a closed screen. */
    public void detachView() {
        mDisposable.clear();
        mView = null;
    }

    /** A failure shows the server's message on the screen. */
    protected <T> void request(Observable<BaseData<T>> call, Consumer<T> onSuccess) {
        request(call, onSuccess, msg -> mView.showToast(msg));
    }

    /**
     * Hands the data of a successful reply to onSuccess; a failed reply hands its message, and a
     * failed call {@link #NETWORK_ERROR}, to onFailure.
     */
    protected <T> void request(Observable<BaseData<T>> call, Consumer<T> onSuccess, Consumer<String> onFailure) {
        mDisposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        onSuccess.accept(result.getData());
                    } else {
                        onFailure.accept(result.getMsg() == null ? NETWORK_ERROR : result.getMsg());
                    }
                }, error -> onFailure.accept(NETWORK_ERROR)));
    }

    /** For a reply that carries no data; a failure shows the server's message. */
    protected void request(Observable<BaseData> call, Runnable onSuccess) {
        request(call, onSuccess, msg -> mView.showToast(msg));
    }

    /** For a reply that carries no data: checked like any other, then onSuccess runs. */
    @SuppressWarnings("unchecked")
    protected void request(Observable<BaseData> call, Runnable onSuccess, Consumer<String> onFailure) {
        request(call.map(result -> (BaseData<Object>) result), data -> onSuccess.run(), onFailure);
    }

    /** The part tools/upload takes: the file in the form field "file", typed by its name. */
    protected static MultipartBody.Part filePart(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(type != null ? type : "image/*"), file));
    }
}
