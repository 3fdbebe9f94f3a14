// Stand-in for the Play Games leaderboard client: scores are logged, the screen is an Intent naming its board.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {

    public void submitScore(String leaderboardId, long score) {
        Log.d("LeaderboardsClient", "submitScore " + leaderboardId + " " + score);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }
}
