/*
 * Stand-in for RxPermissions 2.x: request(...) emits true at once when every permission is already
 * granted, otherwise asks Android through a headless Fragment and emits whether all were granted.
 * Requests made while one is on screen wait their turn. Written from this app's callers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (allGranted(activity, permissions)) {
            return Observable.just(true);
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        getFragment().ask(permissions, result);
        return result;
    }

    private PermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Headless fragment that receives the answers; one request is on screen at a time.
     */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private final ArrayDeque<String[]> waitingPermissions = new ArrayDeque<>();
        private final ArrayDeque<AsyncSubject<Boolean>> waitingResults = new ArrayDeque<>();

        void ask(String[] permissions, AsyncSubject<Boolean> result) {
            waitingPermissions.add(permissions);
            waitingResults.add(result);
            if (waitingPermissions.size() == 1) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || waitingResults.isEmpty()) {
                return;
            }
            waitingPermissions.poll();
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            emit(waitingResults.poll(), granted);
            // Next waiting request: answer at once if an earlier grant already covers it.
            while (!waitingPermissions.isEmpty()) {
                if (!allGranted(requireContext(), waitingPermissions.peek())) {
                    requestPermissions(waitingPermissions.peek(), REQUEST_CODE);
                    return;
                }
                waitingPermissions.poll();
                emit(waitingResults.poll(), true);
            }
        }

        private static void emit(AsyncSubject<Boolean> result, boolean granted) {
            result.onNext(granted);
            result.onComplete();
        }
    }
}
