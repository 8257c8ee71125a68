package com.jalledor.mall.basebusiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that all of them but one kind can be closed at once.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    /**
     * Keeps strong references until removeActivity is called.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity(Class<?> exceptCls) {
        // Iterates a copy, since finishing can lead to removeActivity changing the list.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match, so subclasses of exceptCls are finished too.
            if (!activity.getClass().equals(exceptCls)) {
                activity.finish();
            }
        }
    }
}
