// Stand-in for the Play Games achievements client: unlocks are logged, the screen is an Intent.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {

    public void unlock(String achievementId) {
        Log.d("AchievementsClient", "unlock " + achievementId);
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
