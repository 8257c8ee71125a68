/*
 * A fragment with no UI that calls setRetainInstance in onCreate, so the fragment and the object
 * it holds survive configuration changes such as rotation.
 */
package com.bradeno.imagefetcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 无界面的 fragment，界面重建时保留所存的对象
 */
public class RetainFragment extends Fragment {

    private Object mObject;

    public RetainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }
}
