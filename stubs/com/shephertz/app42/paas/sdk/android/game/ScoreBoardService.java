// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the leaderboard, kept by the
// local server (App42LocalServer). Calls answer synchronously.
//  - saveUserScore stores the score with the current time.
//  - getTopNRankers ranks each user by their best score, highest first (ties: the earlier score
//    first), and gives the page [offset, offset + max) where offset is the last setPageOffset
//    value. An empty page is a success with an empty list.
//  - getTopRankings gives every score saved between the two dates (inclusive), highest first.
package com.shephertz.app42.paas.sdk.android.game;

import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42LocalServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreBoardService {

	private static final Comparator<App42LocalServer.ScoreEntry> HIGHEST_FIRST =
			(a, b) -> {
				int byValue = b.value.compareTo(a.value);
				return byValue != 0 ? byValue : a.createdOn.compareTo(b.createdOn);
			};

	private final App42LocalServer server;
	private int pageOffset;

	public ScoreBoardService(App42LocalServer server) {
		this.server = server;
	}

	public void saveUserScore(String gameName, String userName, BigDecimal score, App42CallBack callBack) {
		if (blank(gameName) || blank(userName) || score == null) {
			callBack.onException(new Exception("App42 stand-in: game name, user name and score are required"));
			return;
		}
		ArrayList<Game.Score> saved = new ArrayList<>();
		saved.add(score(server.saveScore(gameName, userName, score)));
		callBack.onSuccess(new Game(gameName, saved));
	}

	public void setPageOffset(int offset) {
		pageOffset = Math.max(0, offset);
	}

	public void getTopNRankers(String gameName, int max, App42CallBack callBack) {
		if (blank(gameName) || max < 1) {
			callBack.onException(new Exception("App42 stand-in: a game name and a positive count are required"));
			return;
		}
		Map<String, App42LocalServer.ScoreEntry> best = new LinkedHashMap<>();
		for (App42LocalServer.ScoreEntry entry : server.scores(gameName)) {
			App42LocalServer.ScoreEntry current = best.get(entry.userName);
			if (current == null || HIGHEST_FIRST.compare(entry, current) < 0) best.put(entry.userName, entry);
		}
		List<App42LocalServer.ScoreEntry> ranked = new ArrayList<>(best.values());
		ranked.sort(HIGHEST_FIRST);
		ArrayList<Game.Score> page = new ArrayList<>();
		for (int i = pageOffset; i < ranked.size() && i < pageOffset + max; i++) page.add(score(ranked.get(i)));
		callBack.onSuccess(new Game(gameName, page));
	}

	public void getTopRankings(String gameName, Date startDate, Date endDate, App42CallBack callBack) {
		if (blank(gameName) || startDate == null || endDate == null) {
			callBack.onException(new Exception("App42 stand-in: a game name and two dates are required"));
			return;
		}
		List<App42LocalServer.ScoreEntry> inRange = new ArrayList<>();
		for (App42LocalServer.ScoreEntry entry : server.scores(gameName)) {
			if (!entry.createdOn.before(startDate) && !entry.createdOn.after(endDate)) inRange.add(entry);
		}
		inRange.sort(HIGHEST_FIRST);
		ArrayList<Game.Score> list = new ArrayList<>();
		for (App42LocalServer.ScoreEntry entry : inRange) list.add(score(entry));
		callBack.onSuccess(new Game(gameName, list));
	}

	private static Game.Score score(App42LocalServer.ScoreEntry entry) {
		return new Game.Score(entry.id, entry.userName, entry.value, entry.createdOn);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
