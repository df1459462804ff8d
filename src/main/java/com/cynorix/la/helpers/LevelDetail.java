/*
 * Holds one level's settings as a plain record: the constructor stores eight values and the
 * getters return them unchanged, with no setters and no checks on range or null.
 */
package com.cynorix.la.helpers;

public class LevelDetail {



	/*
     * the purpose of this class is merely to enable storing the level
     * information into a single object for storage and utilization in an array.
     */
    private String arenaName;
    private String botName;
    private int rage;
    private String battleType;
    private String objective;
    private int levelNo;
    private int requirement;
    private int reward;
    
    /**
     * Arguments map by position, so callers must keep this order; battleStyle fills battleType and
     * levelType fills levelNo.
     */
    public LevelDetail(String arenaName, String botName, int rage, String battleStyle, String objective, int levelType, int requirement, int reward){
    	this.arenaName = arenaName;
    	this.botName = botName;
    	this.rage = rage;
    	this.battleType = battleStyle;
    	this.objective = objective;
    	this.levelNo = levelType;
    	this.requirement = requirement;
    	this.reward = reward;
    }
    
    public String getArenaName(){
    	return arenaName;
    }
    
    public String getBotName(){
    	return botName;
    }
    
    /**
     * Returns the rage value passed to the constructor.
     */
    public int getAgressionValue(){
    	return rage;
    }
    
    /**
     * Returns levelNo, which the constructor took as levelType.
     */
    public int getLevelType(){
    	return levelNo;
    }
    
    public String getBattleType(){
    	return battleType;
    }
    
    public String getObjective(){
    	return objective;
    }
    
    public int getRequirement(){
    	return requirement;
    }
    
    public int getReward(){
    	return reward;
    }
    
    
}
