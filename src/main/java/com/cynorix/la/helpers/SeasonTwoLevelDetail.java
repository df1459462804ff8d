/*
 * Holds one level's snap number, story, type, requirement and reward, all set once by the
 * constructor and read through getters.
 */
package com.cynorix.la.helpers;

public class SeasonTwoLevelDetail {
    //Each level has a snap number, a story, a type, a requirement and a reward
    private int levelSnapNumber, levelNo, requirement, reward;
    private String  story;

    public SeasonTwoLevelDetail (int levelSnapNumber, String story, int levelType, int requirement,  int reward){
        this.levelSnapNumber = levelSnapNumber;
        this.story = story;
        this.levelNo = levelType;
        this.requirement = requirement;
        this.reward = reward;
    }

    public int getlevelSnapNumber(){
        return levelSnapNumber;
    }
    public int getLevelType(){
        return levelNo;
    }
    public String getStory(){
        return story;
    }
    public int getRequirement(){
        return requirement;
    }
    public int getReward(){
        return reward;
    }
}
