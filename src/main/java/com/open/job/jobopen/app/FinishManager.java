package com.open.job.jobopen.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that they can be closed together (log-out) or by class.
 */
public class FinishManager {

    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void removeActivity(Class<?> cls) {
        // Loops over a copy so that removing inside the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class only; a subclass of cls is left open.
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void removeAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
