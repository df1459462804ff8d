// Stand-in for the App42 backend SDK (ShepHertz App42 for Android): the answer of a scoreboard
// call, a game's name and a list of scores.
package com.shephertz.app42.paas.sdk.android.game;

import com.shephertz.app42.paas.sdk.android.App42Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class Game extends App42Response {

	public static class Score {
		private final String scoreId;
		private final String userName;
		private final BigDecimal value;
		private final Date createdOn;

		Score(String scoreId, String userName, BigDecimal value, Date createdOn) {
			this.scoreId = scoreId;
			this.userName = userName;
			this.value = value;
			this.createdOn = createdOn;
		}

		public String getUserName() {
			return userName;
		}

		public BigDecimal getValue() {
			return value;
		}

		public Date getCreatedOn() {
			return createdOn;
		}

		public String getScoreId() {
			return scoreId;
		}
	}

	private final String name;
	private final ArrayList<Score> scoreList;

	Game(String name, ArrayList<Score> scoreList) {
		super("Game " + name + ": " + scoreList.size() + " score(s)");
		this.name = name;
		this.scoreList = scoreList;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Score> getScoreList() {
		return scoreList;
	}
}
