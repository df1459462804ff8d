/*
 * Pairs a level type number with the cleared-level requirement a player must reach before starting
 * that level.
 */
package com.cynorix.la.helpers;

public class OnlineLevelDetail {
    private int levelNo, requirement;

    public OnlineLevelDetail(int levelType, int requirement) {
        this.levelNo = levelType;
        this.requirement = requirement;
    }

    public int getLevelType() {
        return levelNo;
    }

    public int getRequirement() {
        return requirement;
    }
}
